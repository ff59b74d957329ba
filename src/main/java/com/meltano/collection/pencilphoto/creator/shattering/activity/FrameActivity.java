/*
 * Loads every file in the assets "frames" folder as a Drawable, sorted by the number in its name,
 * and shows them in a three-column grid through StickerAdapter_Assets. A tap sets a new copy of
 * that drawable on MainActivity.frameimage and closes the screen, so MainActivity must already
 * have created that static view.
 */
package com.meltano.collection.pencilphoto.creator.shattering.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.coloreffect.adapter.StickerAdapter_Assets;
import com.meltano.collection.pencilphoto.creator.coloreffect.share.StickerModel_Assets;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/** The frames of the assets folder "frames" (frame_<n>.png, in number order); a tap puts one over the picture. */
public class FrameActivity extends AppCompatActivity {
    private final ArrayList<StickerModel_Assets> frames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        try {
            String[] names = getAssets().list("frames");
            // The sort is by number, not text, so frame_10 comes after frame_2 where a string sort
            // would put it before; every name must contain digits or number throws.
            Arrays.sort(names, new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    return Integer.compare(number(lhs), number(rhs));
                }
            });
            for (String name : names) {
                StickerModel_Assets frame = new StickerModel_Assets();
                frame.setDrawable(Drawable.createFromStream(getAssets().open("frames/" + name), null));
                frames.add(frame);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        RecyclerView list = findViewById(R.id.rv_frames);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        StickerAdapter_Assets adapter = new StickerAdapter_Assets(this, frames);
        adapter.setEventListener(new StickerAdapter_Assets.EventListener() {
            @Override
            public void onItemViewClicked(int position) {
                // newDrawable gives a separate Drawable sharing the same constant state, so bounds
                // and alpha set in MainActivity do not change the grid tile.
                MainActivity.frameimage.setImageDrawable(frames.get(position).getDrawable().getConstantState().newDrawable());
                finish();
            }

            @Override
            public void onDeleteMember(int position) {
            }
        });
        list.setAdapter(adapter);
    }

    /** The number in "frame_<n>.png". */
    private static int number(String name) {
        // All non-digits are stripped, so "frame_12.png" gives 12, and a name like "frame2_3.png"
        // gives 23.
        return Integer.parseInt(name.replaceAll("\\D", ""));
    }
}

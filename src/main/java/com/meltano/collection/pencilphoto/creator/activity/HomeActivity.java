package com.meltano.collection.pencilphoto.creator.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.photocollage.activity.PhotoPickupCollageActivity;
import com.meltano.collection.pencilphoto.creator.share.Share;
import com.meltano.collection.pencilphoto.creator.share.SharedPrefs;

/** The start: records the screen size that later screens read, and offers the app's jobs. */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Share.screenWidth = metrics.widthPixels;
        Share.screenHeight = metrics.heightPixels;
        SharedPrefs.saveclick(this, "screen_height", metrics.heightPixels);
        findViewById(R.id.btn_collage).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle(R.string.collage_photos)
                .setItems(new String[]{"2", "3", "4", "5", "6"}, (dialog, which) -> {
                    com.meltano.collection.pencilphoto.creator.photocollage.share.Share.SUB_FRAME_NO = which + 2;
                    com.meltano.collection.pencilphoto.creator.photocollage.share.Share.SUB_FRAME_NAME = "frame1";
                    com.meltano.collection.pencilphoto.creator.photocollage.share.Share.selected_image_list.clear();
                    com.meltano.collection.pencilphoto.creator.photocollage.share.Share.clickcount = 0;
                    startActivity(new Intent(this, PhotoPickupCollageActivity.class));
                })
                .show());
    }
}

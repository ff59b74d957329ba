/*
 * Shows the photo paths passed in the intent extras as a three-column grid, titled with the album
 * name. The list goes to PhoneAlbumImagesAdapter, which handles taps, and the static field keeps a
 * reference to the running screen.
 */
package com.meltano.collection.pencilphoto.creator.shattering.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.share.Share;
import com.meltano.collection.pencilphoto.creator.shattering.adapter.PhoneAlbumImagesAdapter;

/** The photos of one phone album (extras "album_name", "image_list"); a tap opens the crop screen. */
public class AlbumImagesActivity extends AppCompatActivity {
    /**
     * Set in onCreate only after the Share.RestartApp check passes, so it keeps its earlier value
     * when that check stops creation.
     */
    public static AlbumImagesActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the check returns false, onCreate returns before the layout is set, so none of the
        // views below exist.
        if (!Share.RestartApp(this)) {
            return;
        }
        setContentView(R.layout.activity_album_images);
        activity = this;
        ((TextView) findViewById(R.id.tv_album_title)).setText(getIntent().getStringExtra("album_name"));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        RecyclerView images = findViewById(R.id.rv_album_images);
        images.setLayoutManager(new GridLayoutManager(this, 3));
        // The list is passed as given, so a missing "image_list" extra reaches the adapter as
        // null.
        images.setAdapter(new PhoneAlbumImagesAdapter(this, getIntent().getStringArrayListExtra("image_list")));
    }
}

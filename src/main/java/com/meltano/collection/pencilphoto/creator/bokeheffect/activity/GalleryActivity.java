/*
 * Reuses the pixel effect gallery, with two changes: the bokeh MainFragment is the album list, and
 * a tapped photo goes to the bokeh crop screen.
 */
package com.meltano.collection.pencilphoto.creator.bokeheffect.activity;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.bokeheffect.fragment.MainFragment;
import com.meltano.collection.pencilphoto.creator.bokeheffect.share.Share;
import com.meltano.collection.pencilphoto.creator.pixeleffect.activity.GalleryPixelActivity;

import java.io.File;

/**
 * The bokeh gallery: MainFragment asks to read the photos, then lists the albums. A tapped photo
 * becomes Share.BG_GALLERY and opens the bokeh CropImageActivity.
 */
public class GalleryActivity extends GalleryPixelActivity {

    @Override
    protected Fragment albumList() {
        return new MainFragment();
    }

    @Override
    protected void openPhoto(String path) {
        // The file Uri goes into the shared static, which CropImageActivity reads in loadSource,
        // so it has to be set before the activity starts.
        Share.BG_GALLERY = Uri.fromFile(new File(path));
        startActivity(new Intent(this, CropImageActivity.class));
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}

/*
 * Plugs the pixel-effect source and result into the shared crop screen. The crop is taken from the
 * URI in Share.BG_GALLERY, and the cropped bitmap is written as a PNG under the app's image folder
 * before the full-screen viewer opens.
 */
package com.meltano.collection.pencilphoto.creator.pixeleffect.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.activity.FullScreenImageActivity;
import com.meltano.collection.pencilphoto.creator.pixeleffect.share.Share;
import com.meltano.collection.pencilphoto.creator.shattering.activity.CropImageActivity;

import java.io.File;

/** Crops the pixel-effect photo (Share.BG_GALLERY); Done saves the crop and shows it full screen. */
public class CropImagePixelActivity extends CropImageActivity {

    @Override
    protected Bitmap loadSource() {
        return decode(Share.BG_GALLERY.toString());
    }

    @Override
    protected void onCropped(Bitmap cropped) {
        // The millisecond timestamp gives each crop a new file name, so earlier crops are kept.
        File file = new File(com.meltano.collection.pencilphoto.creator.share.Share.IMAGE_PATH, "crop_" + System.currentTimeMillis() + ".png");
        if (!savePng(cropped, file)) {
            Toast.makeText(this, R.string.hub_not_saved, Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(this, FullScreenImageActivity.class));
        finish();
    }
}

/*
 * Inherits the shattering crop screen and changes three things. The source is decoded from the
 * colour effect Share.BG_GALLERY. The crop is written to a fixed cache file that is handed to
 * ColorEffectBlendActivity. Back from a gallery photo returns to GalleryActivity first.
 */
package com.meltano.collection.pencilphoto.creator.coloreffect.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.coloreffect.share.Share;

import java.io.File;

/**
 * Crops the photo in Share.BG_GALLERY and opens the colour blend screen with the crop (extra
 * "crop_image", a PNG path). The extra "isFromGallery" tells a gallery photo from a camera one:
 * back from a gallery photo returns to the gallery, which the social photo grids have closed.
 */
public class CropImageActivity extends com.meltano.collection.pencilphoto.creator.shattering.activity.CropImageActivity {

    @Override
    protected Bitmap loadSource() {
        // With no photo chosen the source is null, and the base screen is left to handle that.
        return Share.BG_GALLERY == null ? null : decode(Share.BG_GALLERY.toString());
    }

    @Override
    protected void onCropped(Bitmap cropped) {
        // The same cache file serves every crop, and each save replaces the one before.
        File file = new File(new File(getCacheDir(), "coloreffect"), "crop.png");
        // When the write fails, the message shows and the crop screen stays open.
        if (!savePng(cropped, file)) {
            Toast.makeText(this, R.string.shatter_no_image, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, ColorEffectBlendActivity.class);
        intent.putExtra("crop_image", file.getPath());
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
        // Closing the crop screen means back from the blend screen skips it.
        finish();
    }

    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("isFromGallery", false)) {
            // The gallery still below is brought back as it was; a closed one opens again.
            Intent gallery = new Intent(this, GalleryActivity.class);
            gallery.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(gallery);
        }
        super.onBackPressed();
    }
}

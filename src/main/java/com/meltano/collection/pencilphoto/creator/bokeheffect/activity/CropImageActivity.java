/*
 * Changes only where the inherited pixel crop screen gets its source: the bokeh photo, decoded
 * from its Uri string. Cropping and saving are inherited unchanged.
 */
package com.meltano.collection.pencilphoto.creator.bokeheffect.activity;

import android.graphics.Bitmap;

import com.meltano.collection.pencilphoto.creator.bokeheffect.share.Share;
import com.meltano.collection.pencilphoto.creator.pixeleffect.activity.CropImagePixelActivity;

/** Crops the bokeh photo (Share.BG_GALLERY); Done saves the crop as the pixel crop does. */
public class CropImageActivity extends CropImagePixelActivity {

    @Override
    protected Bitmap loadSource() {
        return decode(Share.BG_GALLERY.toString());
    }
}

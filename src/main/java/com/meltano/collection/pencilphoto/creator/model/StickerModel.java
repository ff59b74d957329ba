/*
 * Mutable holder of a single Drawable, which is null until setDrawable is called.
 */
package com.meltano.collection.pencilphoto.creator.model;

import android.graphics.drawable.Drawable;

/** One sticker offered in a sticker list. */
public class StickerModel {
    private Drawable drawable;

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}

/*
 * Wraps a Drawable as a sticker whose size is the drawable's intrinsic size, or 200 on a side that
 * has none. It draws the drawable through the sticker's matrix.
 */
package com.meltano.collection.pencilphoto.creator.shattering.StickerView;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** A sticker that shows a Drawable at its own size. */
public class DrawableSticker extends Sticker {
    private static final int DEFAULT_SIZE = 200;
    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getWidth() {
        int width = drawable.getIntrinsicWidth();
        return width > 0 ? width : DEFAULT_SIZE;
    }

    @Override
    public int getHeight() {
        int height = drawable.getIntrinsicHeight();
        return height > 0 ? height : DEFAULT_SIZE;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        // Bounds are set at every draw to the size used for hit tests and handles, so the picture
        // fills exactly the area the matrix maps.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }
}

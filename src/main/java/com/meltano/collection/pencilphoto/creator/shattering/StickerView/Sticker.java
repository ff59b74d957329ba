/*
 * Keeps one mutable matrix per sticker, which callers change in place through getMatrix. The
 * corner, centre and hit-test methods all map through that same matrix, so they follow every drag,
 * scale and turn.
 */
package com.meltano.collection.pencilphoto.creator.shattering.StickerView;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * A picture placed on a StickerView. Its matrix maps the picture's own size (getWidth x
 * getHeight) onto the view: where it stands, how large and how turned it is.
 */
public abstract class Sticker {
    private final Matrix matrix = new Matrix();
    private String tag;

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Drawable getDrawable();

    public abstract void draw(Canvas canvas);

    public Matrix getMatrix() {
        return matrix;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    /** The four corners in view coordinates: left-top, right-top, right-bottom, left-bottom. */
    public float[] getMappedCorners() {
        float[] points = {0, 0, getWidth(), 0, getWidth(), getHeight(), 0, getHeight()};
        // mapPoints writes the results back into the same array.
        matrix.mapPoints(points);
        return points;
    }

    /** The centre in view coordinates. */
    public float[] getMappedCenter() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return point;
    }

    /** Whether the view point (x, y) falls on the sticker. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix without an inverse, such as one scaled to zero, hits nothing.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        // Testing in the sticker's own coordinates makes a turned sticker hit only inside its
        // turned outline, not its bounding box.
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}

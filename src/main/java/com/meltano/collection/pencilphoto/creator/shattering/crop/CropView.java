/*
 * Fits a bitmap into the view's padded area and keeps two rectangles: imageRect, where the picture
 * is drawn, and cropRect, the selection. fitImage recomputes both for every new bitmap and every
 * size change, resetting the crop to the whole picture. onDraw paints the picture, shades the four
 * bands outside the crop, then draws the border and the handles. onTouchEvent edits cropRect by
 * dragging a corner or moving the whole rectangle, always inside imageRect, and getCroppedBitmap
 * maps cropRect back to bitmap pixels.
 */
package com.meltano.collection.pencilphoto.creator.shattering.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture fitted into the view with a crop rectangle over it, at first the whole picture.
 * Dragging a corner resizes the rectangle, dragging inside moves it; getCroppedBitmap returns
 * the part of the picture inside it, at the picture's own resolution.
 */
public class CropView extends View {
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A corner reacts to touches within twice this radius, is drawn at half of it, and crop sides
     * never go below four times it.
     */
    private final float handleRadius;
    /** Where the picture is drawn, and the crop rectangle, both in view coordinates. */
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    private Bitmap bitmap;
    /** The corner being dragged (0 left-top, 1 right-top, 2 right-bottom, 3 left-bottom), 4 for a move, -1 for none. */
    private int dragging = -1;
    private float lastX;
    private float lastY;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 10 * density;
        shadePaint.setColor(0xAA000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        handlePaint.setColor(Color.WHITE);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        fitImage();
        invalidate();
    }

    /** The picture inside the crop rectangle; the whole picture before the view is laid out. */
    public Bitmap getCroppedBitmap() {
        // An empty imageRect means there is no layout or no bitmap, so the bitmap is returned
        // uncropped.
        if (bitmap == null || imageRect.isEmpty()) {
            return bitmap;
        }
        // The fit keeps the aspect ratio, so one scale serves both axes. Example: a
        // 2000-pixel-wide bitmap shown 500 wide gives scale 4, and a crop from 50 to 300 px right
        // of the image's left edge becomes pixels 200 to 1200.
        float scale = bitmap.getWidth() / imageRect.width();
        int left = Math.max(0, Math.round((cropRect.left - imageRect.left) * scale));
        int top = Math.max(0, Math.round((cropRect.top - imageRect.top) * scale));
        int right = Math.min(bitmap.getWidth(), Math.round((cropRect.right - imageRect.left) * scale));
        int bottom = Math.min(bitmap.getHeight(), Math.round((cropRect.bottom - imageRect.top) * scale));
        // Width and height are held at least 1, because createBitmap rejects sizes of zero.
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change discards the user's crop and starts again from the whole picture.
        fitImage();
    }

    private void fitImage() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || width <= 0 || height <= 0) {
            imageRect.setEmpty();
            return;
        }
        // Example: a 1000 x 500 area showing a 2000 x 2000 bitmap takes scale min(0.5, 0.25) =
        // 0.25, giving a 500 x 500 image placed 250 from the left and 0 from the top.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        float left = getPaddingLeft() + (width - bitmap.getWidth() * scale) / 2;
        float top = getPaddingTop() + (height - bitmap.getHeight() * scale) / 2;
        imageRect.set(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
        cropRect.set(imageRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || imageRect.isEmpty()) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        // The top and bottom bands span the image width and the side bands only the crop's height,
        // so no area is shaded twice.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect, borderPaint);
        float[] corners = corners();
        for (int i = 0; i < 8; i += 2) {
            canvas.drawCircle(corners[i], corners[i + 1], handleRadius / 2, handlePaint);
        }
    }

    private float[] corners() {
        return new float[]{cropRect.left, cropRect.top, cropRect.right, cropRect.top,
                cropRect.right, cropRect.bottom, cropRect.left, cropRect.bottom};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (imageRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each press starts fresh; when two corners are in reach, as on a small rectangle,
                // the later one in the loop wins.
                dragging = -1;
                float[] corners = corners();
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(corners[2 * i] - x, corners[2 * i + 1] - y) <= handleRadius * 2) {
                        dragging = i;
                    }
                }
                if (dragging < 0 && cropRect.contains(x, y)) {
                    dragging = 4;
                }
                lastX = x;
                lastY = y;
                // Returning false for a press outside the crop makes the view receive none of the
                // rest of that gesture.
                return dragging >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 4) {
                    // The move is clamped so the rectangle stops at the image edges. Example: with
                    // the crop 10 px from the image's left and the finger moving -30, dx =
                    // max(-10, -30) = -10.
                    float dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, x - lastX));
                    float dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, y - lastY));
                    cropRect.offset(dx, dy);
                } else if (dragging >= 0) {
                    moveCorner(dragging, x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            // Up, cancel and any other action end the drag.
            default:
                dragging = -1;
                return true;
        }
    }

    /** Moves one corner within the picture, keeping the rectangle at least two handles wide. */
    private void moveCorner(int corner, float x, float y) {
        float min = handleRadius * 4;
        // The finger is first held inside the picture; then the moved side is kept at least min
        // away from the opposite side.
        x = Math.max(imageRect.left, Math.min(imageRect.right, x));
        y = Math.max(imageRect.top, Math.min(imageRect.bottom, y));
        // Corners 0 and 3 own the left side and 1 and 2 the right; 0 and 1 own the top and 2 and 3
        // the bottom.
        if (corner == 0 || corner == 3) {
            cropRect.left = Math.min(x, cropRect.right - min);
        } else {
            cropRect.right = Math.max(x, cropRect.left + min);
        }
        if (corner == 0 || corner == 1) {
            cropRect.top = Math.min(y, cropRect.bottom - min);
        } else {
            cropRect.bottom = Math.max(y, cropRect.top + min);
        }
    }
}

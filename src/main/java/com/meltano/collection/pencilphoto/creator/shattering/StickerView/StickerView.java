/*
 * Draws every sticker in the shared static list, then a border and two round handles around the
 * selected one. ACTION_DOWN picks the mode: delete, handle scale, or drag of the topmost sticker
 * hit. A second finger switches to pinch. Each move rebuilds the sticker's matrix from the copy
 * saved at the start of the gesture, so rounding does not pile up, and any lifted finger ends the
 * mode.
 */
package com.meltano.collection.pencilphoto.creator.shattering.StickerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the stickers over a picture. Touch drags a sticker; the handle at its lower right corner
 * (or two fingers) scales and turns it; the handle at its upper left corner deletes it. The
 * sticker touched last carries a border and the handles until setControlItemsHidden is called.
 */
public class StickerView extends View {
    /** The stickers shown, in drawing order; kept while the process lives. */
    public static List<Sticker> mStickers = new ArrayList<>();

    /**
     * Modes of the current gesture. A mode is set on ACTION_DOWN or on the second finger's down,
     * and reset to NONE when any finger lifts.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int SCALE_HANDLE = 2;
    private static final int PINCH = 3;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    /**
     * The selected sticker's matrix when the gesture started; every move rebuilds from it.
     */
    private final Matrix downMatrix = new Matrix();
    private Sticker current;
    private boolean locked;
    private int mode = NONE;
    private float downX;
    private float downY;
    private float downDistance;
    private float downAngle;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
        scalePaint.setColor(Color.BLUE);
        markPaint.setColor(Color.WHITE);
        markPaint.setStrokeWidth(2 * density);
    }

    /** Adds the sticker at the centre, half as large as the view, and selects it. */
    public void addSticker(final Sticker sticker) {
        // Before layout there is no size to centre in, so the call is posted again to the UI
        // thread until the view has one.
        if (getWidth() == 0 || getHeight() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    addSticker(sticker);
                }
            });
            return;
        }
        // Worked through: a 1000x800 view and a 200x100 sticker give scale 800 / 2 / 200 = 2, a
        // 400x200 sticker placed at (300, 300).
        float scale = Math.min(getWidth(), getHeight()) / 2f / Math.max(sticker.getWidth(), sticker.getHeight());
        sticker.getMatrix().setScale(scale, scale);
        sticker.getMatrix().postTranslate((getWidth() - sticker.getWidth() * scale) / 2f, (getHeight() - sticker.getHeight() * scale) / 2f);
        mStickers.add(sticker);
        current = sticker;
        invalidate();
    }

    /** Drops the border and handles, e.g. before the view is captured. */
    public void setControlItemsHidden() {
        current = null;
        invalidate();
    }

    /** A locked view ignores touches and shows no handles. */
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : mStickers) {
            sticker.draw(canvas);
        }
        // The selection may have been removed from the shared list, so membership is checked
        // before the border is drawn.
        if (current == null || locked || !mStickers.contains(current)) {
            return;
        }
        float[] c = current.getMappedCorners();
        Path border = new Path();
        border.moveTo(c[0], c[1]);
        border.lineTo(c[2], c[3]);
        border.lineTo(c[4], c[5]);
        border.lineTo(c[6], c[7]);
        border.close();
        canvas.drawPath(border, borderPaint);
        float d = handleRadius / 2;
        // The delete handle with a white cross sits on the left-top corner and the scale handle on
        // the right-bottom, where the touch code looks for them.
        canvas.drawCircle(c[0], c[1], handleRadius, deletePaint);
        canvas.drawLine(c[0] - d, c[1] - d, c[0] + d, c[1] + d, markPaint);
        canvas.drawLine(c[0] - d, c[1] + d, c[0] + d, c[1] - d, markPaint);
        canvas.drawCircle(c[4], c[5], handleRadius, scalePaint);
        canvas.drawLine(c[4] - d, c[5] - d, c[4] + d, c[5] + d, markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                mode = NONE;
                // Handles are checked before any hit test, since half of each lies outside the
                // sticker and a handle tap must not start a drag.
                if (current != null && mStickers.contains(current)) {
                    float[] c = current.getMappedCorners();
                    if (near(c[0], c[1], downX, downY)) {
                        // The sticker is removed from the shared static list, so every StickerView
                        // loses it.
                        mStickers.remove(current);
                        current = null;
                        invalidate();
                        return true;
                    }
                    if (near(c[4], c[5], downX, downY)) {
                        mode = SCALE_HANDLE;
                        startTransform(current.getMappedCenter(), downX, downY);
                        return true;
                    }
                }
                // Searching from the end picks the sticker drawn last, the one on top where
                // stickers overlap.
                current = null;
                for (int i = mStickers.size() - 1; i >= 0; i--) {
                    if (mStickers.get(i).contains(downX, downY)) {
                        current = mStickers.get(i);
                        mode = DRAG;
                        downMatrix.set(current.getMatrix());
                        break;
                    }
                }
                invalidate();
                // Returning false when nothing was hit means Android sends no further events of
                // this gesture to the view.
                return current != null;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Pinch starts only at exactly two fingers. The span is measured from the first
                // finger to the second, while the sticker scales and turns about its own centre.
                if (current != null && event.getPointerCount() == 2) {
                    mode = PINCH;
                    startTransform(new float[]{event.getX(0), event.getY(0)}, event.getX(1), event.getY(1));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current == null) {
                    return true;
                }
                Matrix matrix = current.getMatrix();
                if (mode == DRAG) {
                    matrix.set(downMatrix);
                    matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                } else if (mode == SCALE_HANDLE) {
                    // The centre does not move under a scale or turn about itself, so the span
                    // from it to the finger measures both.
                    float[] center = current.getMappedCenter();
                    transform(matrix, center[0], center[1], event.getX(), event.getY());
                } else if (mode == PINCH && event.getPointerCount() >= 2) {
                    transform(matrix, event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting either of two fingers ends the transform; the remaining finger does
                // nothing until a new down.
                mode = NONE;
                return true;
            default:
                return true;
        }
    }

    private boolean near(float px, float py, float x, float y) {
        // Worked through: at density 2 the radius is 24 px, so a touch within 36 px of a handle's
        // centre counts.
        return Math.hypot(px - x, py - y) <= handleRadius * 1.5;
    }

    /** Records the sticker's matrix and the span from the pivot to (x1, y1). */
    private void startTransform(float[] pivot, float x1, float y1) {
        downMatrix.set(current.getMatrix());
        downDistance = (float) Math.hypot(x1 - pivot[0], y1 - pivot[1]);
        downAngle = (float) Math.toDegrees(Math.atan2(y1 - pivot[1], x1 - pivot[0]));
    }

    /** Scales and turns the recorded matrix as the span from (x0, y0) to (x1, y1) has changed. */
    private void transform(Matrix matrix, float x0, float y0, float x1, float y1) {
        float distance = (float) Math.hypot(x1 - x0, y1 - y0);
        // A zero start span would make the ratio infinite, so the matrix is left as the last move
        // set it.
        if (downDistance == 0) {
            return;
        }
        float angle = (float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0));
        float[] center = {current.getWidth() / 2f, current.getHeight() / 2f};
        downMatrix.mapPoints(center);
        matrix.set(downMatrix);
        // Worked through: a start span of 100 that grows to 150 and turns from 0 to 90 degrees
        // gives scale 1.5 and a 90-degree turn, both about the sticker's starting centre.
        matrix.postScale(distance / downDistance, distance / downDistance, center[0], center[1]);
        matrix.postRotate(angle - downAngle, center[0], center[1]);
    }
}

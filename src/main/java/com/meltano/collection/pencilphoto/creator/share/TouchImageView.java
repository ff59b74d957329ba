/*
 * Keeps its own zoom and pan, and turns them into an image matrix in fitImage, which every input
 * runs through. A pinch multiplies the zoom, a drag adds to the pan, and a new drawable, size or
 * scale type recomputes the matrix. The view always draws with MATRIX; the requested scale type is
 * only stored as baseType.
 */
package com.meltano.collection.pencilphoto.creator.share;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose picture is pinch-zoomed (1x to 4x) and dragged with the finger. Zoom 1 shows
 * the picture as the scale type says (CENTER_CROP unless set otherwise), centred.
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 4f;
    private Matrix matrix;
    private ScaleType baseType;
    private float zoom = MIN_ZOOM;
    private float panX, panY;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        matrix = new Matrix();
        // XML attributes may call setScaleType during the super constructor, before this body
        // runs. baseType has no initializer, so a value stored then survives and is only defaulted
        // here when none was given.
        if (baseType == null) {
            baseType = ScaleType.CENTER_CROP;
        }
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Factors multiply, so two pinches of 1.5 reach 2.25. The result is clamped to 1
                // through 4 before fitting.
                zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                fitImage();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // GestureDetector reports distance as previous minus current position, so
                // subtracting moves the picture with the finger.
                panX -= distanceX;
                panY -= distanceY;
                fitImage();
                return true;
            }
        });
        fitImage();
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        gestureDetector.setOnDoubleTapListener(listener);
    }

    /** Zooms to the given factor (kept within 1 to 4) and centres the picture again. */
    public void setZoom(float scale) {
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, scale));
        panX = 0;
        panY = 0;
        fitImage();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // matrix is null while the super constructor runs. In that case, and for MATRIX itself,
        // the request goes to the view, and MATRIX never replaces baseType.
        if (scaleType == ScaleType.MATRIX || matrix == null) {
            super.setScaleType(scaleType);
            baseType = scaleType == ScaleType.MATRIX ? baseType : scaleType;
            return;
        }
        baseType = scaleType;
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always consuming the touch keeps the rest of each gesture coming to this view.
        return true;
    }

    // Scales the picture to the base scale type times the zoom, keeps the drag within the picture's
    // overhang and centres it on that offset.
    private void fitImage() {
        Drawable drawable = getDrawable();
        // Without a drawable, a laid-out size or a positive intrinsic size there is nothing to
        // scale against, so the matrix stays as it was.
        if (matrix == null || drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float fitX = viewWidth / drawable.getIntrinsicWidth();
        float fitY = viewHeight / drawable.getIntrinsicHeight();
        float scale = (baseType == ScaleType.CENTER_CROP ? Math.max(fitX, fitY) : Math.min(fitX, fitY)) * zoom;
        // Worked through: a 400x400 view and a 200x100 picture with CENTER_CROP give fitX 2, fitY
        // 4 and scale 4 at zoom 1. The picture becomes 800x400, with spareX 200 and spareY 0. The
        // abs also lets a fitted picture smaller than the view slide within its margin.
        float spareX = Math.abs(drawable.getIntrinsicWidth() * scale - viewWidth) / 2;
        float spareY = Math.abs(drawable.getIntrinsicHeight() * scale - viewHeight) / 2;
        panX = Math.max(-spareX, Math.min(spareX, panX));
        panY = Math.max(-spareY, Math.min(spareY, panY));
        matrix.setScale(scale, scale);
        // This centres the scaled picture, then shifts it by the clamped pan; in the example, x is
        // -200 + panX.
        matrix.postTranslate((viewWidth - drawable.getIntrinsicWidth() * scale) / 2 + panX,
                (viewHeight - drawable.getIntrinsicHeight() * scale) / 2 + panY);
        setImageMatrix(matrix);
    }
}

/*
 * Builds the sketch on a threshold of the scaled photo. The sketch_3 texture is screened onto it,
 * then a levelled simple sketch of the unscaled photo is multiplied in. That threshold bitmap is
 * what is returned.
 */
package com.meltano.collection.pencilphoto.creator.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Handler;

import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.activity.ImageFilterActivity;

/**
 * A charcoal sketch: one threshold pass, its dark areas filled with the sketch_3 texture, with a
 * simple sketch's lines multiplied in.
 */
public class CSketchFilter extends BitmapHelper {

	/** The blur radius of the simple sketch that draws the lines. */
	int lineRadius = 4;

	private Context context;

	public CSketchFilter(Activity act, Handler handler) {
		super(act, handler);
		// Kept here because the base constructor stores nothing, and mergeLayerOnto needs it.
		this.context = act;
	}

	@Override
	public Bitmap getSketch(Bitmap bitmap) {
		Bitmap scaledBitmap = GalleryFileSizeHelper.scaleBitmap(bitmap, 1.0);

		// The threshold is the third seek bar's value, read at call time.
		ThresoldHelper ths = new ThresoldHelper();
		ths.setThresholdValue(ImageFilterActivity.thirdValue);
		Bitmap bitmapTh = ths.getThresholdBitmap(scaledBitmap);
		Bitmap bitmapTexture = FilterSizeHelper.getSizedTexture(bitmapTh, R.drawable.sketch_3, R.drawable.sketch_3);
		GalleryFileSizeHelper.mergeLayerOnto(context, bitmapTh, bitmapTexture, PorterDuff.Mode.SCREEN);

		SecondSketchFilter sketch = new SecondSketchFilter();
		sketch.setSketchValue(lineRadius);
		// The lines come from bitmap, not scaledBitmap; ColorLevels whitens the paper and darkens
		// the strokes before the merge.
		Bitmap bitmapLines = new ColorLevels().getColorLevelBitmap(sketch.getSimpleSketch(bitmap));
		// MULTIPLY leaves bitmapTh unchanged where the lines are white and darkens it where they
		// are dark.
		GalleryFileSizeHelper.mergeBitmapWithPorterMode(bitmapLines, bitmapTh, PorterDuff.Mode.MULTIPLY);
		// Recycled once merged, so it must not be used after this.
		bitmapLines.recycle();
		return bitmapTh;
	}
}

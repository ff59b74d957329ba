/*
 * Takes a simple sketch at lineRadius and passes it through ColorLevels. It then washes a copy of
 * the photo with 40% white and multiplies the lines onto that copy, which is returned.
 */
package com.meltano.collection.pencilphoto.creator.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Handler;

/**
 * A colour pencil drawing: the photo's colours washed pale, with a simple sketch's lines
 * multiplied in.
 */
public class SketchColorFilter extends BitmapHelper {

	/** The blur radius of the simple sketch that draws the lines. */
	int lineRadius = 3;

	public SketchColorFilter(Activity act, Handler handler) {
		super(act, handler);
	}

	@Override
	public Bitmap getSketch(Bitmap bitmap) {
		SecondSketchFilter sketch = new SecondSketchFilter();
		sketch.setSketchValue(lineRadius);
		Bitmap bitmapLines = new ColorLevels().getColorLevelBitmap(sketch.getSimpleSketch(bitmap));

		// Brightness 100 only yields a mutable copy, so the wash and the merge leave the input
		// bitmap untouched.
		Bitmap bitmapColor = GalleryFileSizeHelper.getBrightnessBitmap(bitmap, 100);
		GalleryFileSizeHelper.DrawRectToBitmap(bitmapColor, 40.0F);
		GalleryFileSizeHelper.mergeBitmapWithPorterMode(bitmapLines, bitmapColor, PorterDuff.Mode.MULTIPLY);
		// The line bitmap is recycled once merged; only bitmapColor leaves the method.
		bitmapLines.recycle();
		return bitmapColor;
	}
}

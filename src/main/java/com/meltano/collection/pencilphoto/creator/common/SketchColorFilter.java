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
	int filterIndex = 3;

	public SketchColorFilter(Activity act, Handler handler) {
		super(act, handler);
	}

	@Override
	public Bitmap getSketchFromBH(Bitmap bitmap) {
		SecondSketchFilter sketch = new SecondSketchFilter();
		sketch.getSimpleSketchValue(filterIndex);
		Bitmap bitmapLines = new ColorLevels().getColorLevelBitmap(sketch.getSimpleSketch(bitmap));

		Bitmap bitmapColor = GalleryFileSizeHelper.getFilterBitmapMine(bitmap, 100);
		GalleryFileSizeHelper.DrawRectToBitmap(bitmapColor, 40.0F);
		GalleryFileSizeHelper.mergeBitmapWithPorterMode(bitmapLines, bitmapColor, PorterDuff.Mode.MULTIPLY);
		bitmapLines.recycle();
		return bitmapColor;
	}
}

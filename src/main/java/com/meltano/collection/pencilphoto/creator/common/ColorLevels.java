/*
 * Applies the level stretch in one ColorMatrix pass through a Paint, drawing the input onto a
 * bitmap of the same size.
 */
package com.meltano.collection.pencilphoto.creator.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Input levels: each channel at or below INPUT_BLACK turns black, at or above INPUT_WHITE turns
 * white, linear between. It makes a pencil background's paper white and its lines darker.
 */
public class ColorLevels {

	private static final int INPUT_BLACK = 30;
	private static final int INPUT_WHITE = 225;

	/** A new mutable ARGB_8888 bitmap; the input is unchanged. */
	public Bitmap getColorLevelBitmap(Bitmap bitmap) {
		// scale = 255 / 195 ≈ 1.308 and offset ≈ -39.2, so 30 maps to 0, 225 to 255 and 128 to
		// about 128.2; results are clamped to 0..255.
		float scale = 255f / (INPUT_WHITE - INPUT_BLACK);
		float offset = -INPUT_BLACK * scale;
		// The fourth row leaves alpha unchanged.
		ColorMatrix cm = new ColorMatrix(new float[]{
				scale, 0, 0, 0, offset,
				0, scale, 0, 0, offset,
				0, 0, scale, 0, offset,
				0, 0, 0, 1, 0});
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(cm));
		Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
		return result;
	}
}

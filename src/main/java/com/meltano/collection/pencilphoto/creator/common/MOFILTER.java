/*
 * Runs the simple sketch with blur radius LINE_RADIUS for the lines. It then multiplies each line
 * value by a tone picked from the photo's gray level in steps of 64.
 */
package com.meltano.collection.pencilphoto.creator.common;

import android.graphics.Bitmap;

/**
 * A shaded pencil drawing: the simple sketch's lines over four flat tones of gray taken from the
 * photo, as pencil shading fills the darker areas.
 */
public class MOFILTER {

	private static final int LINE_RADIUS = 3;

	/** A new mutable gray ARGB_8888 bitmap of the input's size; the input is unchanged. */
	public static Bitmap getBitmapFilter(Bitmap bitmap) {
		SecondSketchFilter sketch = new SecondSketchFilter();
		sketch.setSketchValue(LINE_RADIUS);
		Bitmap result = sketch.getSimpleSketch(bitmap);
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] photo = new int[w * h];
		int[] lines = new int[w * h];
		bitmap.getPixels(photo, 0, w, 0, 0, w, h);
		result.getPixels(lines, 0, w, 0, 0, w, h);
		for (int i = 0; i < photo.length; i++) {
			int gray = SecondSketchFilter.gray(photo[i]);
			// Tones 128, 170, 213 and 255 (paper) from the darkest quarter to the lightest.
			int tone = 255 - (255 - (gray / 64) * 85) / 2;
			// Multiplying darkens the line by the tone: white (255) becomes the tone itself, and a
			// line of 200 on tone 170 gives 133.
			int v = (lines[i] & 0xff) * tone / 255;
			lines[i] = 0xff000000 | (v << 16) | (v << 8) | v;
		}
		result.setPixels(lines, 0, w, 0, 0, w, h);
		return result;
	}
}

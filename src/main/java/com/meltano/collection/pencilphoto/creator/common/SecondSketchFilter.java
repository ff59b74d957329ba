/*
 * Makes the gray negative and blurs it in place with FastBlur at the sketch value's radius. It
 * then colour-dodges the stored gray by that blur: v = gray × 256 / (255 − blurred), capped at
 * 255.
 */
package com.meltano.collection.pencilphoto.creator.common;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.meltano.collection.pencilphoto.creator.activity.ImageFilterActivity;

/**
 * The simple pencil sketch: the gray photo colour-dodged with its blurred negative, so flat areas
 * turn white and edges stay as gray lines. The value is the blur radius; a wider blur gives
 * broader, darker lines.
 */
public class SecondSketchFilter {

	/** Defaults to the sixth seek bar's value, read when the filter is made. */
	private int sketchValue = ImageFilterActivity.sixthValue;

	public void setSketchValue(int value) {
		sketchValue = value;
	}

	/** The pixel's luminance, 0 to 255 (weights 77, 151, 28 of 256 for red, green, blue). */
	static int gray(int p) {
		// The weights sum to 256, so white (255, 255, 255) maps to exactly 255.
		return (((p >> 16) & 0xff) * 77 + ((p >> 8) & 0xff) * 151 + (p & 0xff) * 28) >> 8;
	}

	/** A new mutable gray ARGB_8888 sketch of the bitmap's size. */
	public Bitmap getSimpleSketch(Bitmap bitmap) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		int[] gray = new int[w * h];
		for (int i = 0; i < pixels.length; i++) {
			gray[i] = gray(pixels[i]);
			pixels[i] = Color.rgb(255 - gray[i], 255 - gray[i], 255 - gray[i]);
		}
		Bitmap sketch = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		sketch.setPixels(pixels, 0, w, 0, 0, w, h);
		FastBlur.doBlur(sketch, sketchValue, true);
		sketch.getPixels(pixels, 0, w, 0, 0, w, h);
		for (int i = 0; i < pixels.length; i++) {
			// Only the low byte is read; the sketch is gray, so it equals red and green.
			int blurred = pixels[i] & 0xff;
			// Blurred 255 is handled apart to avoid dividing by zero. Example: flat gray 200 has
			// negative 55, so 200 × 256 / 200 = 256, capped to white. A radius below 1 skips the
			// blur and turns every pixel white.
			int v = blurred == 255 ? 255 : Math.min(255, (gray[i] << 8) / (255 - blurred));
			pixels[i] = Color.rgb(v, v, v);
		}
		sketch.setPixels(pixels, 0, w, 0, 0, w, h);
		return sketch;
	}
}

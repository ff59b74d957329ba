/*
 * Builds an edge map from gray differences between each pixel and its right and lower neighbours.
 * The last column and last row compare with themselves in that direction and add nothing.
 */
package com.meltano.collection.pencilphoto.creator.common;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * An outline sketch: each pixel is darkened by how much the gray photo changes towards its right
 * and lower neighbours, times the sketch value.
 */
public class FirstSketchFilter {

	private int sketchValue = 1;

	public void setSketchValue(int value) {
		sketchValue = value;
	}

	/** A new mutable gray ARGB_8888 outline of the bitmap's size. */
	public Bitmap getFirstSketch(Bitmap bitmap) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		int[] gray = new int[w * h];
		for (int i = 0; i < pixels.length; i++) {
			gray[i] = SecondSketchFilter.gray(pixels[i]);
		}
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int i = y * w + x;
				int right = x + 1 < w ? gray[i + 1] : gray[i];
				int below = y + 1 < h ? gray[i + w] : gray[i];
				// Example: gray 100, right 130, below 110 gives 40; times 1 that is 215, while
				// times 8 it is capped at 255 and the pixel turns black.
				int v = 255 - Math.min(255, (Math.abs(right - gray[i]) + Math.abs(below - gray[i])) * sketchValue);
				pixels[i] = Color.rgb(v, v, v);
			}
		}
		Bitmap sketch = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		sketch.setPixels(pixels, 0, w, 0, 0, w, h);
		return sketch;
	}
}

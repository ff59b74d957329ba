/*
 * Blurs a bitmap's red, green and blue channels by box filtering rows, then columns, three times
 * over, and copies alpha back untouched. doBlur unpacks the pixels into three channel arrays and
 * runs boxLine over every row and column of each. It then repacks them. boxLine reuses one scratch
 * buffer sized to the longer side.
 */
package com.meltano.collection.pencilphoto.creator.common;

import android.graphics.Bitmap;

/**
 * Blur by three box passes in each direction, which comes close to a Gaussian. Edge pixels are
 * repeated beyond the border; alpha is kept.
 */
public class FastBlur {

	/**
	 * Blurs the bitmap in place when canReuseInBitmap (it must then be mutable), else a mutable
	 * ARGB_8888 copy, and returns it. A radius below 1 leaves the pixels as they are.
	 */
	public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
		Bitmap bitmap = canReuseInBitmap ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
		if (radius < 1) {
			return bitmap;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		// Each channel gets its own array, so every pass averages plain 0-255 values, while alpha
		// stays in pixels.
		int[][] channels = new int[3][w * h];
		for (int i = 0; i < pixels.length; i++) {
			channels[0][i] = (pixels[i] >> 16) & 0xff;
			channels[1][i] = (pixels[i] >> 8) & 0xff;
			channels[2][i] = pixels[i] & 0xff;
		}
		int[] line = new int[Math.max(w, h)];
		for (int[] channel : channels) {
			for (int pass = 0; pass < 3; pass++) {
				for (int y = 0; y < h; y++) {
					boxLine(channel, y * w, 1, w, radius, line);
				}
				for (int x = 0; x < w; x++) {
					boxLine(channel, x, w, h, radius, line);
				}
			}
		}
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = (pixels[i] & 0xff000000) | (channels[0][i] << 16) | (channels[1][i] << 8) | channels[2][i];
		}
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/** Replaces one row or column (start, step, length) with the mean of its 2 * radius + 1 window. */
	private static void boxLine(int[] values, int start, int step, int length, int radius, int[] line) {
		// The line is copied out first because the loop below overwrites values while its window
		// still reads ahead.
		for (int i = 0; i < length; i++) {
			line[i] = values[start + i * step];
		}
		int sum = 0;
		for (int k = -radius; k <= radius; k++) {
			sum += line[Math.min(length - 1, Math.max(0, k))];
		}
		int window = 2 * radius + 1;
		for (int i = 0; i < length; i++) {
			values[start + i * step] = sum / window;
			sum += line[Math.min(length - 1, i + radius + 1)] - line[Math.max(0, i - radius)];
		}
	}
}

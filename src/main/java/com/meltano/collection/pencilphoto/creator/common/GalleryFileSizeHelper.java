/*
 * Static drawing steps built on Android Canvas and Paint. Scaling and brightness return new
 * ARGB_8888 bitmaps. The merge and white-wash steps paint into the bitmap they are given, which
 * must be mutable for Canvas to accept it.
 */
package com.meltano.collection.pencilphoto.creator.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * Bitmap steps shared by the sketch filters. The merge steps draw into a mutable bitmap in place.
 */
public class GalleryFileSizeHelper {

	/** A new mutable ARGB_8888 copy scaled by the factor (1.0 keeps the size). */
	public static Bitmap scaleBitmap(Bitmap bitmap, double scale) {
		// Each side is kept at one pixel at least, since createBitmap rejects zero: 1000 × 0.25
		// gives 250, while 3 × 0.1 rounds to 0 and becomes 1.
		int width = Math.max(1, (int) Math.round(bitmap.getWidth() * scale));
		int height = Math.max(1, (int) Math.round(bitmap.getHeight() * scale));
		Bitmap scaled = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		new Canvas(scaled).drawBitmap(bitmap, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
		return scaled;
	}

	/** Draws the layer, stretched to the base's size, onto the base with the given mode. */
	public static void mergeLayerOnto(Context context, Bitmap base, Bitmap layer, PorterDuff.Mode mode) {
		// The arguments go in swapped order: the layer is the source and the base is the
		// destination that keeps the result.
		mergeBitmapWithPorterMode(layer, base, mode);
	}

	/** Draws src, stretched to dst's size, onto dst with the given mode; dst keeps the result. */
	public static void mergeBitmapWithPorterMode(Bitmap src, Bitmap dst, PorterDuff.Mode mode) {
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setXfermode(new PorterDuffXfermode(mode));
		new Canvas(dst).drawBitmap(src, null, new Rect(0, 0, dst.getWidth(), dst.getHeight()), paint);
	}

	/** Lays white over the whole bitmap at the given opacity in percent, which lightens it. */
	public static void DrawRectToBitmap(Bitmap bitmap, float opacity) {
		Paint paint = new Paint();
		// Percent to alpha: 40 gives round(102.0) = 102 of 255.
		paint.setARGB(Math.round(opacity * 255 / 100), 255, 255, 255);
		new Canvas(bitmap).drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
	}

	/** A new mutable ARGB_8888 copy with its brightness at the given percent (100 keeps it). */
	public static Bitmap getBrightnessBitmap(Bitmap bitmap, int brightness) {
		float scale = brightness / 100f;
		ColorMatrix cm = new ColorMatrix();
		// Red, green and blue are multiplied by the factor and alpha by 1; 50 halves each channel,
		// and results past 255 are clamped.
		cm.setScale(scale, scale, scale, 1.0f);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(cm));
		Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
		return result;
	}
}

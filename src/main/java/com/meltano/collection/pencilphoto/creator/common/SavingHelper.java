/*
 * Decodes a drawable resource and stretches it to a size × size square, so a non-square drawable
 * is distorted; a null id returns before any decoding.
 */
package com.meltano.collection.pencilphoto.creator.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class SavingHelper {

	/**
	 * The drawable scaled to a square of size pixels; null when there is none (drawableId null).
	 */
	public static Bitmap getBitmapScale(Context context, Integer drawableId, int size) {
		if (drawableId == null) {
			return null;
		}
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
		return Bitmap.createScaledBitmap(bitmap, size, size, true);
	}
}

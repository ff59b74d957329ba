/*
 * Picks a drawable texture by the bitmap's orientation and stretches it to exactly the bitmap's
 * width and height, ignoring aspect ratio. The two maps are static lookup tables shared by every
 * caller.
 */
package com.meltano.collection.pencilphoto.creator.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meltano.collection.pencilphoto.creator.share.MainApplication;

import java.util.HashMap;

/**
 * Pencil textures sized to the bitmap they are laid on.
 */
public class FilterSizeHelper {

	/**
	 * Paper backgrounds (drawable ids) by filter index. None ship, so the filters fall back to a
	 * background made from the photo.
	 */
	public static final HashMap<Integer, Integer> firstSketchBackgrounds = new HashMap<>();
	public static final HashMap<Integer, Integer> secondSketchBackgrounds = new HashMap<>();

	/**
	 * The texture stretched to the bitmap's size: landscapeId for a bitmap at least as wide as it is
	 * high, portraitId otherwise.
	 */
	public static Bitmap getSizedTexture(Bitmap bitmap, int landscapeId, int portraitId) {
		int id = bitmap.getWidth() >= bitmap.getHeight() ? landscapeId : portraitId;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decoding without density scaling keeps the resource's own pixel size, so only the final
		// stretch resamples it.
		options.inScaled = false;
		Bitmap texture = BitmapFactory.decodeResource(MainApplication.getInstance().getResources(), id, options);
		return Bitmap.createScaledBitmap(texture, bitmap.getWidth(), bitmap.getHeight(), true);
	}
}

/*
 * An abstract type whose constructor discards its arguments, so each subclass keeps whatever it
 * needs itself.
 */
package com.meltano.collection.pencilphoto.creator.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;

/**
 * Base of the sketch filters: each turns a photo into a new sketched bitmap of the same size and
 * leaves the photo unchanged.
 */
public abstract class BitmapHelper {

	/**
	 * The filters run off the UI thread; subclasses keep the activity as their context.
	 */
	public BitmapHelper(Activity act, Handler handler) {
	}

	/**
	 * CSketchFilter implements this by building on a thresholded copy of the photo.
	 */
	public abstract Bitmap getSketch(Bitmap bitmap);
}

/*
 * A Handler whose constructor discards both the activity and the context; it adds no fields and no
 * message handling.
 */
package com.meltano.collection.pencilphoto.creator.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

public class ActivityHandler extends Handler {

	/**
	 * Uses Handler's no-argument constructor, so it binds to the constructing thread's Looper.
	 */
	public ActivityHandler(Activity activity, Context context) {
	}

}

package com.meltano.collection.pencilphoto.creator.common;

import android.app.Activity;
import android.os.Handler;

import java.lang.ref.WeakReference;

public class WeakRefHandler extends Handler {

	/**
	 * Uses Handler's no-argument constructor, so it binds to the constructing thread's Looper.
	 */
	public WeakRefHandler(Activity activity) {
		new WeakReference<Activity>(activity);		
	}

}

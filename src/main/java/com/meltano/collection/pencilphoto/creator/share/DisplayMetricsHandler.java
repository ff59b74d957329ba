/*
 * Returns the whole display's width in pixels, read from the system resources.
 */
package com.meltano.collection.pencilphoto.creator.share;

import android.content.res.Resources;

public class DisplayMetricsHandler {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}

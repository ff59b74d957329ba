/*
 * Static fields pass the chosen photo between the pixel-effect screens for as long as the process
 * lives.
 */
package com.meltano.collection.pencilphoto.creator.pixeleffect.share;

import android.net.Uri;

/** State the pixel-effect screens hand on to each other. */
public class Share {
    /** The photo to crop, from the camera or the gallery; CropImagePixelActivity reads it. */
    public static Uri BG_GALLERY;
    public static boolean SPLASH_GALLERY_FLAG;
}

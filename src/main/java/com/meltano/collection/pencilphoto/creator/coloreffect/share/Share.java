/*
 * A static Uri and two flags shared by the colour effect screens; nothing here resets them between
 * photos.
 */
package com.meltano.collection.pencilphoto.creator.coloreffect.share;

import android.net.Uri;

/** State the colour effect screens hand on to each other. */
public class Share {
    /** The photo chosen for cropping: a file or content Uri, or a URL. */
    public static Uri BG_GALLERY;
    public static boolean isStickerAvail;
    public static boolean isStickerTouch;
}

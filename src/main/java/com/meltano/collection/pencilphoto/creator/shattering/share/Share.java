/*
 * Holds, in static fields, the state that the shattering screens pass to each other; there are no
 * instances, so every value lasts as long as the process and each screen reads what the previous
 * one left.
 */
package com.meltano.collection.pencilphoto.creator.shattering.share;

import android.graphics.Bitmap;

import com.meltano.collection.pencilphoto.creator.shattering.StickerView.Sticker;

/** State the shattering screens hand on to each other. */
public class Share {
    public enum MODE_BACKGROUND {CAMETA}

    /**
     * Null until some screen assigns it; CAMETA is the only other value it can take.
     */
    public static MODE_BACKGROUND modeBackground;
    /** The photo chosen last, a path or a URL. */
    public static String imageUrl;
    public static boolean isFromHomeForChange;
    public static boolean isFromHomeAgain;
    public static boolean is_social;
    public static boolean is_camera_backgroud;
    /** Set when a newly cropped photo goes to MainActivity, which then clears the old stickers. */
    public static boolean photochangeflag;
    /** Set with TEXT_DRAWABLE by FontActivity; MainActivity adds the text sticker once. */
    public static boolean FONT_FLAG;
    public static Sticker TEXT_DRAWABLE;
    public static boolean isStickerAvail;
    public static boolean isStickerTouch;
    /** The edited picture as captured for saving. */
    public static Bitmap EDITED_IMAGE;
}

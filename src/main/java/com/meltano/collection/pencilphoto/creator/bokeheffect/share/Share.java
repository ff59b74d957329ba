package com.meltano.collection.pencilphoto.creator.bokeheffect.share;

import android.net.Uri;

/** State the bokeh screens and the effects hub hand on to each other. */
public class Share {
    /** The photo to crop, from the camera or the gallery; the bokeh CropImageActivity reads it. */
    public static Uri BG_GALLERY;
    /** 1 when the bokeh photo comes from the camera, 0 from the gallery. */
    public static int fromCamera;
    /** Which effect a camera result goes to: 0 pixel, 1 bokeh, 2 colour, 3 shattering. */
    public static int isfrom;
}

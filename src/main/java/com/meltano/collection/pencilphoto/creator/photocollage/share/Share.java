/*
 * Holds the collage screens' state in static fields, so it lives as long as the process and every
 * screen reads and writes the same values. free_effect clears only the overlay and texture choice;
 * the picks and the frame stay.
 */
package com.meltano.collection.pencilphoto.creator.photocollage.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;

import java.util.ArrayList;

/** The collage screens' shared state: the picks, the chosen frame, overlay and texture. */
public class Share {
    /** How many photos the collage takes (2 to 6), and the two-photo frame shown ("frame1" to "frame15"). */
    public static int SUB_FRAME_NO;
    public static String SUB_FRAME_NAME;
    /** The picked photo paths, in pick order, and how many picks the album screen counted. */
    public static ArrayList<String> selected_image_list = new ArrayList<>();
    public static int clickcount;
    /** The picker screen that hosts the album list; the album screen finishes it on Done. */
    public static Activity Activity_context;
    /** "PhotoPickupCollageActivity" when the picker went back to the editor without new picks. */
    public static String from_activity = "";
    /** Activity_Flag: the picker was opened from the editor (change images). */
    public static boolean Activity_Flag, Flag_on_CHANGE, Flag_resume, Reset_zoom, select_frame;
    public static int flag, photos, de_allcoate;
    public static int screenWidth, screenHeight;
    /** EFFECT_BITMAP: the texture behind the cells; EFFECT_BITMAP1: the overlay over them. */
    public static Bitmap EFFECT_BITMAP, EFFECT_BITMAP1, IMAGE_BITMAP, SAVED_BITMAP;
    /** Chosen overlay (clicked, overlayj), frame (clicked1) and texture (clicked2, texturej). */
    public static int clicked, clicked1, clicked2, overlayj, texturej;
    public static String clicked_framelayout, clicked_subframe;

    /** A shown "Please wait..." dialog. */
    public static ProgressDialog createProgressDialog1(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Please wait...");
        dialog.show();
        return dialog;
    }

    /** Drops the chosen overlay and texture, so the next collage starts plain. */
    public static void free_effect() {
        EFFECT_BITMAP = null;
        EFFECT_BITMAP1 = null;
        clicked = 0;
        clicked1 = 0;
        clicked2 = 0;
        overlayj = 0;
        texturej = 0;
    }
}

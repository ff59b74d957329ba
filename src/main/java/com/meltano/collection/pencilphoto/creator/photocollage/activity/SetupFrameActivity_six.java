/*
 * Fixes the collage at six cells, three in each row.
 */
package com.meltano.collection.pencilphoto.creator.photocollage.activity;

/** The collage of 6 photos. */
public class SetupFrameActivity_six extends SetupFrameActivity {
    public SetupFrameActivity_six() {
        super(6);
    }
}

/*
 * Fixes the collage at four cells, two in each row.
 */
package com.meltano.collection.pencilphoto.creator.photocollage.activity;

/** The collage of 4 photos. */
public class SetupFrameActivity_four extends SetupFrameActivity {
    public SetupFrameActivity_four() {
        super(4);
    }
}

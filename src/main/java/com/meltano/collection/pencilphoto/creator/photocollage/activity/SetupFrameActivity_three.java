/*
 * Fixes the collage at three cells: one on top, two below.
 */
package com.meltano.collection.pencilphoto.creator.photocollage.activity;

/** The collage of 3 photos. */
public class SetupFrameActivity_three extends SetupFrameActivity {
    public SetupFrameActivity_three() {
        super(3);
    }
}

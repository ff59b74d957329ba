/*
 * Fixes the collage at five cells: two in the top row, three below.
 */
package com.meltano.collection.pencilphoto.creator.photocollage.activity;

/** The collage of 5 photos. */
public class SetupFrameActivity_five extends SetupFrameActivity {
    public SetupFrameActivity_five() {
        super(5);
    }
}

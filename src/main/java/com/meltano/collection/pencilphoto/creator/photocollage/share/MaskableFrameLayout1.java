/*
 * Gives the masked collage cell a second class name; it behaves exactly as MaskableFrameLayout,
 * and both constructors pass straight through.
 */
package com.meltano.collection.pencilphoto.creator.photocollage.share;

import android.content.Context;
import android.util.AttributeSet;

/** The second cell of frames 8 to 15: a MaskableFrameLayout under its own name. */
public class MaskableFrameLayout1 extends MaskableFrameLayout {

    public MaskableFrameLayout1(Context context) {
        super(context);
    }

    public MaskableFrameLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

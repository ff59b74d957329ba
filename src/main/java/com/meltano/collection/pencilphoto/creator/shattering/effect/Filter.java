/*
 * Base for effects: the parameter arrays are empty by default, set by a subclass constructor and
 * read by Apply. Every parameter field is final, so changing a value means replacing its entry in
 * the array.
 */
package com.meltano.collection.pencilphoto.creator.shattering.effect;

import android.graphics.Bitmap;

/** An effect with named parameters that the editor sets; Apply renders it on a new bitmap. */
public abstract class Filter {
    public IntParameter[] intPar = new IntParameter[0];
    public BoolParameter[] boolPar = new BoolParameter[0];
    public BackColorParameter[] colorPar = new BackColorParameter[0];

    /** The effect on a copy of the source; null for a null source. */
    public abstract Bitmap Apply(Bitmap source);

    /** A whole number kept within min and max. */
    public static class IntParameter {
        public final String name;
        public final String unit;
        public final int value;
        public final int min;
        public final int max;

        public IntParameter(String name, int value, int min, int max) {
            this(name, "", value, min, max);
        }

        public IntParameter(String name, String unit, int value, int min, int max) {
            this.name = name;
            this.unit = unit;
            // Values outside the range are clamped, so IntParameter("X", 150, 0, 100) holds 100;
            // if min exceeds max, the value is min.
            this.value = Math.max(min, Math.min(max, value));
            this.min = min;
            this.max = max;
        }
    }

    public static class BoolParameter {
        public final String name;
        public final boolean value;

        /**
         * The Boolean is unboxed, so passing null throws a NullPointerException.
         */
        public BoolParameter(String name, Boolean value) {
            this.name = name;
            this.value = value;
        }
    }

    public static class BackColorParameter {
        public final int color;

        public BackColorParameter(int color) {
            this.color = color;
        }
    }
}

// Stand-in for the colour-picker library's ColorPickerView: only the wheel type the app names.
package com.flask.colorpicker;

public final class ColorPickerView {
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private ColorPickerView() {
    }
}

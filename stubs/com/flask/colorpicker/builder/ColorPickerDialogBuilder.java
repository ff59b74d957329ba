// Stand-in for the colour-picker library's dialog builder: a dialog that offers `density`
// colours spread over the hue circle as a row of swatches; OK hands the chosen colour on.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private int density = 10;
    private int selected;
    private OnColorSelectedListener selectedListener;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        // The wheel type is ignored, and this stub always shows a row of swatches, where the
        // library draws its picker as the chosen flower or circle wheel.
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        selectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, (dialog, which) -> listener.onClick(dialog, colors()[selected], colors()));
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    private Integer[] colors() {
        Integer[] colors = new Integer[density];
        for (int i = 0; i < density; i++) {
            colors[i] = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
        }
        return colors;
    }

    /**
     * Builds a row of tappable swatches in place of the library's colour wheel.
     */
    public AlertDialog build() {
        Context context = builder.getContext();
        LinearLayout row = new LinearLayout(context);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        Integer[] colors = colors();
        for (int i = 0; i < density; i++) {
            final int index = i;
            View swatch = new View(context);
            swatch.setBackgroundColor(colors[i]);
            swatch.setAlpha(i == selected ? 1f : 0.4f);
            swatch.setOnClickListener(v -> {
                row.getChildAt(selected).setAlpha(0.4f);
                selected = index;
                v.setAlpha(1f);
                if (selectedListener != null) {
                    selectedListener.onColorSelected(colors[index]);
                }
            });
            row.addView(swatch, new LinearLayout.LayoutParams(0, size, 1f));
        }
        builder.setView(row);
        return builder.create();
    }
}

/*
 * Builds a row of font names and a row of colour swatches at runtime; each tap stores the choice
 * in typeface or color and previews it on the EditText. Done runs addText, which renders the
 * trimmed text into a bitmap with those settings. It then wraps the bitmap as a DrawableSticker in
 * Share.TEXT_DRAWABLE and sets Share.FONT_FLAG before finishing.
 */
package com.meltano.collection.pencilphoto.creator.shattering.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.shattering.StickerView.DrawableSticker;
import com.meltano.collection.pencilphoto.creator.shattering.share.Share;

/**
 * Typed text in a chosen font and colour becomes a text sticker: Done leaves it in
 * Share.TEXT_DRAWABLE with FONT_FLAG set, and MainActivity adds it when it resumes.
 */
public class FontActivity extends AppCompatActivity {
    /**
     * FONT_NAMES[i] labels FONTS[i], and the loop indexes both arrays up to FONTS.length, so they
     * must stay the same length.
     */
    private static final String[] FONT_NAMES = {"Sans", "Serif", "Mono", "Bold"};
    private static final Typeface[] FONTS = {Typeface.SANS_SERIF, Typeface.SERIF, Typeface.MONOSPACE,
            Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC)};
    private static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, Color.MAGENTA};
    /**
     * Paint takes text size in pixels, so the sticker has the same pixel resolution on every
     * screen.
     */
    private static final float TEXT_SIZE = 96;
    private EditText text;
    /**
     * These defaults match the first font and colour, but the EditText is not set to them here, so
     * its preview shows the layout's own style until a tap.
     */
    private Typeface typeface = FONTS[0];
    private int color = COLORS[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font);
        text = findViewById(R.id.et_text);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addText();
            }
        });
        LinearLayout fonts = findViewById(R.id.ll_fonts);
        for (int i = 0; i < FONTS.length; i++) {
            final Typeface font = FONTS[i];
            TextView name = new TextView(this);
            name.setText(FONT_NAMES[i]);
            name.setTypeface(font);
            name.setTextColor(Color.WHITE);
            // On a TextView, setTextSize uses sp units, unlike the pixel size Paint uses in
            // addText.
            name.setTextSize(20);
            name.setPadding(8, 8, 8, 8);
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    typeface = font;
                    text.setTypeface(font);
                }
            });
            // A width of 0 with weight 1 shares the row equally among the font names.
            fonts.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        LinearLayout colors = findViewById(R.id.ll_colors);
        for (final int swatchColor : COLORS) {
            View swatch = new View(this);
            swatch.setBackgroundColor(swatchColor);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    color = swatchColor;
                    text.setTextColor(swatchColor);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.setMargins(4, 0, 4, 0);
            colors.addView(swatch, params);
        }
    }

    /** Draws the text, line by line, on a clear bitmap just large enough, as a sticker. */
    private void addText() {
        // Trimming drops leading and trailing whitespace, so whitespace-only input counts as
        // empty.
        String typed = text.getText().toString().trim();
        if (typed.isEmpty()) {
            Toast.makeText(this, R.string.shatter_type_text, Toast.LENGTH_SHORT).show();
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setColor(color);
        paint.setTextSize(TEXT_SIZE);
        // Lines are split only on \n; blank lines inside the text remain and still take up height.
        String[] lines = typed.split("\n");
        float width = 0;
        for (String line : lines) {
            // The widest line sets the bitmap width.
            width = Math.max(width, paint.measureText(line));
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative, so descent minus ascent is the full line height.
        float lineHeight = metrics.descent - metrics.ascent;
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(width) + 1, (int) Math.ceil(lineHeight * lines.length), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < lines.length; i++) {
            // The baseline of line i is i * lineHeight - ascent, so the first line's ascent
            // touches the top edge.
            canvas.drawText(lines[i], 0, i * lineHeight - metrics.ascent, paint);
        }
        // The result is left in static Share fields because the activity finishes without
        // returning a result intent.
        Share.TEXT_DRAWABLE = new DrawableSticker(new BitmapDrawable(getResources(), bitmap));
        Share.FONT_FLAG = true;
        finish();
    }
}

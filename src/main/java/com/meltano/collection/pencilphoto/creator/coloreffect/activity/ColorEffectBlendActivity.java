/*
 * Decodes the crop into photo, shows it, and fits the blend frame to the free area once layout has
 * measured that area. Each colour swatch rebuilds blended from the unchanged photo, so a new
 * colour replaces the last one instead of piling on it. Stickers live in the static
 * StickerView.mStickers, which is cleared for each new photo. saveImage copies blended, scales the
 * canvas from the sticker view's size up to the bitmap's, draws every sticker, writes a
 * timestamped PNG and has it media-scanned before opening the full-screen view.
 */
package com.meltano.collection.pencilphoto.creator.coloreffect.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.activity.FullScreenImageActivity;
import com.meltano.collection.pencilphoto.creator.coloreffect.adapter.StickerAdapter;
import com.meltano.collection.pencilphoto.creator.model.StickerModel;
import com.meltano.collection.pencilphoto.creator.share.Share;
import com.meltano.collection.pencilphoto.creator.shattering.StickerView.Sticker;
import com.meltano.collection.pencilphoto.creator.shattering.StickerView.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The cropped photo (extra "crop_image", a PNG path) with a chosen colour blended over it, and
 * stickers from the assets folder "stickers" on top. Save writes the photo at its own size as a
 * PNG into Share.IMAGE_PATH and opens FullScreenImageActivity.
 */
public class ColorEffectBlendActivity extends AppCompatActivity {
    /**
     * Public and static, so code outside this activity can reach it; each onCreate points it at
     * the new layout's view.
     */
    public static StickerView stickerView;
    /**
     * Cleared together with StickerView.mStickers for each new photo.
     */
    public static List<Sticker> drawables_sticker = new ArrayList<>();
    /** The colours offered; each is laid over the photo at BLEND_ALPHA. */
    private static final int[] BLEND_COLORS = {Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.MAGENTA};
    /**
     * Out of 255, so a colour covers about half of each pixel: red over a pure blue pixel gives
     * roughly (128, 0, 127).
     */
    private static final int BLEND_ALPHA = 128;
    /**
     * The decoded crop, never changed after onCreate; it is the base of every blend and of the fit
     * computed after layout.
     */
    private Bitmap photo;
    /**
     * Both what is shown and what is saved; it is photo itself until a swatch is tapped.
     */
    private Bitmap blended;
    private ImageView blendImage;
    private View blendLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When Share.RestartApp returns false, onCreate stops before any layout is set.
        if (!Share.RestartApp(this)) {
            return;
        }
        photo = BitmapFactory.decodeFile(getIntent().getStringExtra("crop_image"));
        // A missing or undecodable crop file gives null, and the screen closes with a message
        // instead of failing later on photo's size.
        if (photo == null) {
            Toast.makeText(this, R.string.shatter_no_image, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setContentView(R.layout.activity_color_effect_blend);
        blendLayout = findViewById(R.id.fl_blend);
        blendImage = findViewById(R.id.iv_blend);
        stickerView = findViewById(R.id.stickerView);
        // A new photo starts without the stickers of the one before.
        StickerView.mStickers.clear();
        drawables_sticker.clear();
        blended = photo;
        blendImage.setImageBitmap(blended);

        // The photo, and the stickers over it, are fitted into the space between the bars.
        final View area = findViewById(R.id.fl_blend_area);
        // post runs after the layout pass, when area has its size. Example: an area of 1080x1500
        // and a photo of 2000x1000 give scale min(0.54, 1.5) = 0.54, so the frame becomes
        // 1080x540.
        area.post(new Runnable() {
            @Override
            public void run() {
                float scale = Math.min((float) area.getWidth() / photo.getWidth(), (float) area.getHeight() / photo.getHeight());
                blendLayout.getLayoutParams().width = Math.round(photo.getWidth() * scale);
                blendLayout.getLayoutParams().height = Math.round(photo.getHeight() * scale);
                blendLayout.requestLayout();
            }
        });

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
            }
        });

        LinearLayout colors = findViewById(R.id.ll_colors);
        // 40 dp in pixels: at density 2.625 that is 105, with margins of 105 / 8 = 13 on each
        // side.
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        for (final int color : BLEND_COLORS) {
            View swatch = new View(this);
            swatch.setBackgroundColor(color);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            colors.addView(swatch, params);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Always blended from photo, so choosing blue after red shows only blue.
                    blended = blend(color);
                    blendImage.setImageBitmap(blended);
                }
            });
        }

        RecyclerView stickers = findViewById(R.id.rv_sticker);
        stickers.setLayoutManager(new GridLayoutManager(this, 5));
        stickers.setAdapter(new StickerAdapter(this, loadStickers()));
    }

    /** The photo with the colour laid over it, half see-through. */
    private Bitmap blend(int color) {
        // A mutable ARGB_8888 copy, because a Canvas needs a writable bitmap and photo must stay
        // as it was.
        Bitmap result = photo.copy(Bitmap.Config.ARGB_8888, true);
        // drawColor's default mode lays the colour over each pixel, weighted by BLEND_ALPHA / 255.
        new Canvas(result).drawColor(Color.argb(BLEND_ALPHA, Color.red(color), Color.green(color), Color.blue(color)));
        return result;
    }

    private ArrayList<StickerModel> loadStickers() {
        ArrayList<StickerModel> list = new ArrayList<>();
        try {
            // An IOException while listing or opening stops the loop; the stickers loaded before
            // it are kept and the rest are skipped.
            for (String name : getAssets().list("stickers")) {
                StickerModel model = new StickerModel();
                model.setDrawable(Drawable.createFromStream(getAssets().open("stickers/" + name), name));
                list.add(model);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    /** Draws the stickers over the blended photo at the photo's size and saves it as a PNG. */
    private void saveImage() {
        stickerView.setControlItemsHidden();
        // A copy, so the stickers are drawn into the saved image and not into the one on screen.
        Bitmap result = blended.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        // Stickers are placed in sticker view pixels, and this scales them up to the bitmap.
        // Example: a 2000x1000 blend and a 1080x540 view give about 1.85 on both axes.
        canvas.scale((float) result.getWidth() / stickerView.getWidth(), (float) result.getHeight() / stickerView.getHeight());
        for (Sticker sticker : StickerView.mStickers) {
            sticker.draw(canvas);
        }
        File folder = new File(Share.IMAGE_PATH);
        // The result of mkdirs isn't checked; a folder that can't be made shows up as an
        // IOException from the stream, which leads to the failure message.
        folder.mkdirs();
        // Names have one-second resolution, so two saves in the same second write the same file,
        // and the later save replaces the earlier one.
        File file = new File(folder, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            result.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.colour_not_saved, Toast.LENGTH_SHORT).show();
            return;
        }
        // The new file is scanned so the device gallery picks it up.
        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getPath()}, null, null);
        Share.Fragment = "MyPhotosFragment";
        Toast.makeText(this, R.string.colour_saved, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, FullScreenImageActivity.class);
        intent.putExtra("avairy", "");
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}

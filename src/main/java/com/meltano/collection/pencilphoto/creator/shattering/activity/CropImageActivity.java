/*
 * Turns a path or URL into a downscaled bitmap, shows it in CropView, and on Done hands the
 * cropped bitmap to onCropped. In onCreate the listeners are set before loadSource runs, and a
 * null source ends the activity with a toast before the view ever gets a picture. Decoding reads
 * the source twice, once for its size and once for its pixels. Each read opens a fresh stream
 * through open, which picks a file, HTTP or content-resolver stream by the Uri scheme.
 */
package com.meltano.collection.pencilphoto.creator.shattering.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.shattering.crop.CropView;
import com.meltano.collection.pencilphoto.creator.shattering.share.Share;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Crops the chosen photo: the extra "selected_phone_image" (a path) or "selected_image" (a URL).
 * Done writes the crop as profile.png and opens the shatter editor with that folder as
 * "cropfile". The other crop screens extend this one and override loadSource (where the photo
 * comes from) and onCropped (what becomes of the crop).
 */
public class CropImageActivity extends AppCompatActivity {
    /** Photos are read scaled down by powers of two until no side is longer. */
    private static final int MAX_SIZE = 2048;
    /**
     * Protected so that subclasses overriding loadSource or onCropped can reach the view.
     */
    protected CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        cropView = findViewById(R.id.crop_view);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before layout, getCroppedBitmap returns the whole picture, so Done still yields
                // a bitmap.
                onCropped(cropView.getCroppedBitmap());
            }
        });
        Bitmap source = loadSource();
        if (source == null) {
            Toast.makeText(this, R.string.shatter_no_image, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        cropView.setImageBitmap(source);
    }

    /** The photo to crop, or null when it cannot be read. */
    protected Bitmap loadSource() {
        String path = getIntent().getStringExtra("selected_phone_image");
        // A non-null "selected_phone_image" wins even when "selected_image" is also present.
        return decode(path != null ? path : getIntent().getStringExtra("selected_image"));
    }

    /** Writes the crop as profile.png and opens MainActivity with it. */
    protected void onCropped(Bitmap cropped) {
        // This cache folder is the one MainActivity receives as "cropfile"; savePng creates it
        // when it is absent.
        File folder = new File(getCacheDir(), "shattering");
        if (!savePng(cropped, new File(folder, "profile.png"))) {
            Toast.makeText(this, R.string.shatter_no_image, Toast.LENGTH_SHORT).show();
            return;
        }
        // Set only after a successful save, before MainActivity is started.
        Share.photochangeflag = true;
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("cropfile", folder.getPath());
        // An editor left below from an earlier photo is replaced by the new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /** Writes the bitmap as a PNG, making its folder; false when that fails. */
    protected static boolean savePng(Bitmap bitmap, File file) {
        // The result of mkdirs is ignored; if the folder still does not exist, FileOutputStream
        // throws and the catch below returns false.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect; compress returns false when
            // encoding fails.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Reads a photo from a path, a file or content Uri, or a URL; null when that fails. */
    protected Bitmap decode(String source) {
        if (source == null) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
            // are allocated; this consumes the stream, so the source is opened again for the real
            // decode.
            try (InputStream in = open(source)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Example: a 5000 x 3000 photo fails the test at 1 (5000 > 2048) and at 2 (2500 >
            // 2048), then passes at 4 (1250), so the decode comes out about 1250 x 750. When the
            // size is unknown and non-positive, the sample size stays 1.
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIZE) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = open(source)) {
                // decodeStream returns null for data it cannot decode, and loadSource passes that
                // null on.
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private InputStream open(String source) throws IOException {
        // A bare path such as /sdcard/a.jpg has no scheme and is read as a file. Both "http" and
        // "https" start with "http" and are read as URLs. Any other scheme, such as content or
        // file, goes to the content resolver.
        String scheme = Uri.parse(source).getScheme();
        if (scheme == null) {
            return new FileInputStream(source);
        }
        if (scheme.startsWith("http")) {
            return new URL(source).openStream();
        }
        return getContentResolver().openInputStream(Uri.parse(source));
    }
}

/*
 * Picks the plain file in Share.IMAGE_PATH with the latest lastModified and decodes it into the
 * full-screen image. When the folder is missing or empty, the image is left blank. The back button
 * does the same as system back.
 */
package com.meltano.collection.pencilphoto.creator.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.share.Share;

import java.io.File;

/** The end of every save: shows the newest image in Share.IMAGE_PATH. */
public class FullScreenImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        // listFiles returns null when the folder is missing or can't be read, and the loop below
        // treats that as no files.
        File[] files = new File(Share.IMAGE_PATH).listFiles(File::isFile);
        File newest = null;
        for (File file : files == null ? new File[0] : files) {
            // On equal times the file listed first is kept.
            if (newest == null || file.lastModified() > newest.lastModified()) {
                newest = file;
            }
        }
        if (newest != null) {
            ((ImageView) findViewById(R.id.iv_image)).setImageBitmap(BitmapFactory.decodeFile(newest.getPath()));
        }
    }
}

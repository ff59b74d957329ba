/*
 * Stores the display's pixel size in Share.screenWidth, Share.screenHeight and the preference
 * "screen_height", then wires three buttons. btn_effects opens PhotoEditorActivity. The pencil
 * button goes through the camera permission to ImagePicker, and onActivityResult moves the picked
 * file into the cache for ImageFilterActivity. The collage button asks how many photos to use,
 * resets the photocollage Share state and opens PhotoPickupCollageActivity.
 */
package com.meltano.collection.pencilphoto.creator.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.image.ImagePicker;
import com.meltano.collection.pencilphoto.creator.photocollage.activity.PhotoPickupCollageActivity;
import com.meltano.collection.pencilphoto.creator.photocollage.activity.SetupTwoFrameActivity;
import com.meltano.collection.pencilphoto.creator.share.Share;
import com.meltano.collection.pencilphoto.creator.share.SharedPrefs;

import java.io.File;

/** The start: records the screen size that later screens read, and offers the app's jobs. */
public class HomeActivity extends AppCompatActivity {
    /**
     * Request code that lets onRequestPermissionsResult recognise the answer to the pencil
     * button's camera request.
     */
    private static final int PENCIL_CAMERA_PERMISSION = 31;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Share.screenWidth = metrics.widthPixels;
        Share.screenHeight = metrics.heightPixels;
        SharedPrefs.saveclick(this, "screen_height", metrics.heightPixels);
        findViewById(R.id.btn_effects).setOnClickListener(v -> startActivity(new Intent(this, PhotoEditorActivity.class)));
        findViewById(R.id.btn_pencil).setOnClickListener(v -> {
            // The picker offers the camera only with its permission; the gallery needs none.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                ImagePicker.pickImage(this);
            } else {
                // The answer arrives in onRequestPermissionsResult under PENCIL_CAMERA_PERMISSION.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PENCIL_CAMERA_PERMISSION);
            }
        });
        findViewById(R.id.btn_collage).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle(R.string.collage_photos)
                .setItems(new String[]{"2", "3", "4", "5", "6"}, (dialog, which) -> {
                    // The item index maps to a frame count: index 0 ("2") gives 2 frames, and
                    // index 4 ("6") gives 6.
                    com.meltano.collection.pencilphoto.creator.photocollage.share.Share.SUB_FRAME_NO = which + 2;
                    com.meltano.collection.pencilphoto.creator.photocollage.share.Share.SUB_FRAME_NAME = "frame1";
                    // The picks and click count of a previous collage are cleared so the picker
                    // starts empty.
                    com.meltano.collection.pencilphoto.creator.photocollage.share.Share.selected_image_list.clear();
                    com.meltano.collection.pencilphoto.creator.photocollage.share.Share.clickcount = 0;
                    SetupTwoFrameActivity.selected_frame_no = 20;
                    startActivity(new Intent(this, PhotoPickupCollageActivity.class));
                })
                .show());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The picker opens whatever grantResults holds; by the rule above, a refusal only leaves
        // out the camera.
        if (requestCode == PENCIL_CAMERA_PERMISSION) {
            ImagePicker.pickImage(this);
        }
    }

    /** A photo picked for the pencil sketch becomes profile.png in the folder the sketch screen reads. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Uri skips the rest, so no sketch screen opens.
        Uri picked = ImagePicker.getImageFromResult(this, requestCode, resultCode, data);
        File folder = new File(getCacheDir(), "pencil");
        // The Uri's path is treated as a file path and moved, not copied, to profile.png. The
        // sketch screen opens only when the folder exists or is made and the move succeeds.
        // renameTo returns false, so nothing opens, when the move can't be done, for example
        // across file systems.
        if (picked != null && (folder.isDirectory() || folder.mkdirs())
                && new File(picked.getPath()).renameTo(new File(folder, "profile.png"))) {
            // The extra "cropfile" carries the folder, not the file, and ImageFilterActivity looks
            // for profile.png inside it.
            startActivity(new Intent(this, ImageFilterActivity.class).putExtra("cropfile", folder.getPath()));
        }
    }
}

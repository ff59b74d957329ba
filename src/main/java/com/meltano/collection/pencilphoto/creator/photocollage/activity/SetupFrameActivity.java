/*
 * Builds cellCount TouchImageView cells in two rows inside ll_frame and fills them in order from
 * Share.selected_image_list. Save renders the frame as shown into Share.SAVED_BITMAP, and SaveTask
 * writes it off the main thread once storage permission is held. After a good save, the next
 * screen waits for the interstitial to close when one was requested. Back asks first, and on yes
 * clears the shared picks.
 */
package com.meltano.collection.pencilphoto.creator.photocollage.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.activity.FullScreenImageActivity;
import com.meltano.collection.pencilphoto.creator.photocollage.share.Share;
import com.meltano.collection.pencilphoto.creator.share.MainApplication;
import com.meltano.collection.pencilphoto.creator.share.TouchImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The collage of 3 to 6 photos: the picks in Share.selected_image_list fill a square frame of two
 * rows (the top row takes half the cells, rounded down), each cell zoomable; saved as a PNG in
 * IMAGE_PATH like SetupTwoFrameActivity saves. SetupFrameActivity_three ... _six set the count.
 */
public abstract class SetupFrameActivity extends AppCompatActivity implements View.OnClickListener {
    private static final int STORAGE_PERMISSION_CODE = 23;
    /**
     * Set once by the subclass constructor and read only while onCreate builds the rows.
     */
    private final int cellCount;
    LinearLayout frameLayout;

    SetupFrameActivity(int cellCount) {
        this.cellCount = cellCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_frame);
        // When RestartApp returns false, onCreate stops here and neither the cells nor the click
        // listeners are set up.
        if (!com.meltano.collection.pencilphoto.creator.share.Share.RestartApp(this)) {
            return;
        }
        frameLayout = findViewById(R.id.ll_frame);
        int side = com.meltano.collection.pencilphoto.creator.share.Share.screenWidth;
        // The height is set to the screen width, so the frame is square when it spans the screen.
        frameLayout.getLayoutParams().height = side;
        // Cells in the top row. Example: 5 gives 2 on top and 3 below, 3 gives 1 and 2, and 6
        // gives 3 and 3.
        int top = cellCount / 2;
        for (int row = 0; row < 2; row++) {
            LinearLayout rowLayout = new LinearLayout(this);
            // Zero height with weight 1 splits the frame height evenly between the two rows.
            frameLayout.addView(rowLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            int first = row == 0 ? 0 : top;
            int last = row == 0 ? top : cellCount;
            for (int i = first; i < last; i++) {
                TouchImageView cell = new TouchImageView(this);
                // Zero width with weight 1 gives each cell in a row an equal share, less the
                // 4-pixel margins.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.setMargins(4, 4, 4, 4);
                // If there are fewer picks than cells, the remaining cells stay empty.
                if (i < Share.selected_image_list.size()) {
                    // side / 2 is the decode target for every cell, whatever the row's cell count.
                    cell.setImageBitmap(decode(Share.selected_image_list.get(i), side / 2));
                }
                rowLayout.addView(cell, params);
            }
        }
        findViewById(R.id.back_icon).setOnClickListener(this);
        findViewById(R.id.iv_save).setOnClickListener(this);
    }

    // Decodes the photo at about the given size, halving it while it is twice as large.
    private static Bitmap decode(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds only outWidth and outHeight are filled; no pixels are allocated.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles while both sides would still reach size. Example: 4000 × 3000 at size 540 goes
        // to 2, then 4, then stops because 4000 / 8 = 500 is below 540, decoding 1000 × 750.
        while (options.outWidth / (options.inSampleSize * 2) >= size && options.outHeight / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_save) {
            saveImage();
        } else if (view.getId() == R.id.back_icon) {
            onBackPressed();
        }
    }

    private void saveImage() {
        // The frame must be laid out, since createBitmap rejects a zero width or height; drawing
        // it captures the cells as currently displayed.
        Share.SAVED_BITMAP = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
        frameLayout.draw(new Canvas(Share.SAVED_BITMAP));
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            new SaveTask().execute();
        } else {
            // While permission is missing, the bitmap waits in Share.SAVED_BITMAP until
            // onRequestPermissionsResult runs the save.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked; the permission itself is read again, so a denial just
        // leaves the frame unsaved.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            new SaveTask().execute();
        }
    }

    private class SaveTask extends AsyncTask<Void, Void, Boolean> {
        Dialog dialog;
        Bitmap bitmap;

        @Override
        protected void onPreExecute() {
            dialog = com.meltano.collection.pencilphoto.creator.share.Share.showProgress(SetupFrameActivity.this, "Saving...");
            dialog.show();
            bitmap = Share.SAVED_BITMAP;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            File folder = new File(com.meltano.collection.pencilphoto.creator.share.Share.IMAGE_PATH);
            // The mkdirs result is not checked; if the folder is missing the stream throws and the
            // task returns false.
            folder.mkdirs();
            // Named by the second, so two saves within one second use the same name and the later
            // replaces the earlier.
            File file = new File(folder, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean saved) {
            dialog.dismiss();
            // A failed save closes the dialog with no message and stays on this screen.
            if (!saved) {
                return;
            }
            Toast.makeText(SetupFrameActivity.this, "Image save sucessfully", Toast.LENGTH_LONG).show();
            // When requestNewInterstitial returns false the next screen opens at once; otherwise
            // it opens from onAdClosed.
            if (!MainApplication.getInstance().requestNewInterstitial()) {
                nextActivity();
                return;
            }
            MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // The listener is cleared and ads are reloaded before moving on, so a later ad
                    // close does not call nextActivity again.
                    MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                    MainApplication.getInstance().LoadAds();
                    nextActivity();
                }
            });
        }
    }

    private void nextActivity() {
        // Set before the start, so the value is in place when the next screen is created.
        com.meltano.collection.pencilphoto.creator.share.Share.Fragment = "MyPhotosFragment";
        startActivity(new Intent(this, FullScreenImageActivity.class).putExtra("avairy", ""));
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.findViewById(R.id.btn_rate).setVisibility(View.GONE);
        dialog.findViewById(R.id.btn_no).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.btn_yes).setOnClickListener(v -> {
            dialog.dismiss();
            // Clearing the shared picks and the click count means the next collage starts with
            // none.
            Share.selected_image_list.clear();
            Share.clickcount = 0;
            finish();
        });
        dialog.show();
    }
}

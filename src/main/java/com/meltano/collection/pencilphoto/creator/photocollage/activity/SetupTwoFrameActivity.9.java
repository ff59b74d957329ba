package com.meltano.collection.pencilphoto.creator.photocollage.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.model.DimensionsModel;
import com.meltano.collection.pencilphoto.creator.photocollage.share.Share;
import com.meltano.collection.pencilphoto.creator.share.MainApplication;
import com.meltano.collection.pencilphoto.creator.share.TouchImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Screen that hosts the two-image collage frames. Touch drags scroll the touched view, and the
 * finished collage is saved from here as a PNG.
 */
public class SetupTwoFrameActivity extends AppCompatActivity implements View.OnClickListener,
        View.OnTouchListener, GestureDetector.OnDoubleTapListener {

    private static int dvcheight, dvcwidth;
    private boolean isInForeGround = true;
    /**
     * There is one static pair per frame layout, "frame1" to "frame15". Because they are static,
     * they are shared by every instance of this activity. onResume touches only the pair named by
     * Share.SUB_FRAME_NAME, so that pair must be set before a zoom reset.
     */
    public static TouchImageView subframe1_1;
    public static TouchImageView subframe1_2;
    public static TouchImageView subframe2_1;
    public static TouchImageView subframe2_2;
    public static TouchImageView subframe3_1;
    public static TouchImageView subframe3_2;
    public static TouchImageView subframe4_1;
    public static TouchImageView subframe4_2;
    public static TouchImageView subframe5_1;
    public static TouchImageView subframe5_2;
    public static TouchImageView subframe6_1;
    public static TouchImageView subframe6_2;
    public static TouchImageView subframe7_1;
    public static TouchImageView subframe7_2;
    public static TouchImageView subframe8_1;
    public static TouchImageView subframe8_2;
    public static TouchImageView subframe9_1;
    public static TouchImageView subframe9_2;
    public static TouchImageView subframe10_1;
    public static TouchImageView subframe10_2;
    public static TouchImageView subframe11_1;
    public static TouchImageView subframe11_2;
    public static TouchImageView subframe12_1;
    public static TouchImageView subframe12_2;
    public static TouchImageView subframe13_1;
    public static TouchImageView subframe13_2;
    public static TouchImageView subframe14_1;
    public static TouchImageView subframe14_2;
    public static TouchImageView subframe15_1;
    public static TouchImageView subframe15_2;
    ImageView eighthImageView;
    Dialog permissionDialog;
    Activity activity;
    float lastTouchX;
    float lastTouchY;
    float scaleFactor;
    float rotation;
    float measureX;
    float measureY2;
    float measureT;
    float frameRatio;
    int frameIndex;
    float densityScale;
    float iconSize;
    ArrayList<DimensionsModel> dimensionsList = new ArrayList<>();

    /**
     * When returning from "PhotoPickupCollageActivity", these paths are appended to
     * Share.selected_image_list. They are cleared in onDestroy only when RestartApp returns true.
     */
    public static ArrayList<String> selected_image_list_new = new ArrayList<>();
    public static ArrayList<Drawable> selected_image_list_2_Drawable = new ArrayList<Drawable>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_two_frame);
        activity = SetupTwoFrameActivity.this;
        // Firebase
        FirebaseAnalytics.getInstance(activity);
        System.gc();
        // Measure the screen size
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // These are set before the load task starts and before initviews runs, so both see the
        // current screen size.
        Share.getScreenWidth = size.x;
        Share.getScreenHeight = size.y;
        // Create and Execute Background task
        new load_acticity().execute();
        // Initialize the views
        initviews();

        // Get device height and width values
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        dvcheight = displayMetrics.heightPixels;
        dvcwidth = displayMetrics.widthPixels;

        Log.e("oncreate", "oncreate");
    }

    // Class to save the image in background
    public class saveImage extends AsyncTask<Void, Void, Void> {
        Bitmap savedBitmap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            permissionDialog = com.meltano.collection.pencilphoto.creator.share.Share.showProgress(SetupTwoFrameActivity.this, "Saving...");
            permissionDialog.show();
            // The bitmap reference is taken on the UI thread before the background step runs.
            // Replacing Share.SAVED_BITMAP afterwards does not change what this save writes.
            this.savedBitmap = Share.SAVED_BITMAP;
        }

        @Override
        protected Void doInBackground(Void... voidArr) {
            File file = new File(com.meltano.collection.pencilphoto.creator.share.Share.IMAGE_PATH);
            // create the directory if it doesn't already exist.  
            if (!file.exists()) {
                // If the folder cannot be created, createNewFile below throws. The task then ends
                // without writing anything.
                file.mkdirs();
            }
            // The name is 15 characters: eight date digits, an underscore and six time digits. Two
            // saves in the same second get the same name, and the second overwrites the first.
            String format = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            FileOutputStream fileOutputStream;
            File file2;
            try {
                // check bitmap is saved or not.
                if (this.savedBitmap == null) {
                    Log.e("TAG", "Not Saved Image------------------------------------------------------->");
                    return null;
                }

                file2 = new File(file, format + ".png");
                Log.e("TAG", "imageFile=>" + file2);
                // An existing file with this name is reused. FileOutputStream truncates it before
                // the new PNG is written.
                if (!file2.exists()) {
                    file2.createNewFile();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            fileOutputStream = null;
            try {
                try {
                    fileOutputStream = new FileOutputStream(file2);
                    // PNG is lossless, so the quality value of 100 has no effect for this format.
                    this.savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.close();
                    // Add image to gallery
                    MediaScannerConnection.scanFile(SetupTwoFrameActivity.this.getApplicationContext(), new String[]{file2.getAbsolutePath()}, null, new MediaScannerConnection.MediaScannerConnectionClient() {
                        public void onMediaScannerConnected() {
                        }

                        public void onScanCompleted(String str, Uri uri) {
                        }
                    });
                } catch (Exception e2) {
                    e2.printStackTrace();
                } catch (Throwable th) {
                    try {
                        if (fileOutputStream != null) {
                            fileOutputStream.flush();
                        }
                        fileOutputStream.close();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                    throw th;
                }
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.flush();
                    }
                    fileOutputStream.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            } catch (Exception e5) {
                // e.g. the stream could not be opened and is still null
                e5.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            // check if popup is showing or not.    
            if (permissionDialog.isShowing()) {
                permissionDialog.dismiss();
                Toast.makeText(SetupTwoFrameActivity.this, "Image save sucessfully", Toast.LENGTH_LONG).show();

                // requestNewInterstitial returning false means no ad will be shown, so the next
                // screen opens at once. Otherwise it opens only after the ad closes.
                if (!MainApplication.getInstance().requestNewInterstitial()) {
                    nextActivity();
                } else {
                    // go to the next activity once the interstitial ad is closed
                    MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // The old ad and request are dropped and a new load starts before
                            // moving on, so the next interstitial is a fresh one. Only onAdClosed
                            // moves on to the next activity; the other two callbacks only log.
                            MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                            MainApplication.getInstance().mInterstitialAd = null;
                            MainApplication.getInstance().ins_adRequest = null;
                            MainApplication.getInstance().LoadAds();

                            nextActivity();
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            Log.e("TAG", "onAdFailedToLoad: ");
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log.e("SetupTwoFrameActivity", "onAdLoaded: ");
                        }
                    });
                }
            }
        }
    }

    // AsyncTask that waits briefly in the background
    private class selectframe extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;

        @Override
        protected Void doInBackground(Void... params) {
            SystemClock.sleep(1000);

            return null;
        }
    }

    @Override
    protected void onDestroy() {
        // Shared lists, bitmaps and flags are reset only when RestartApp reports true. Otherwise
        // they survive for the next screen.
        if (com.meltano.collection.pencilphoto.creator.share.Share.RestartApp(SetupTwoFrameActivity.this)) {
            Share.Activity_Flag = false;
            Share.Flag_on_CHANGE = false;

            if (selected_image_list_2_Drawable.equals(null)) {

            } else {
                // The list is static, so without clearing it, its Drawables would stay reachable
                // after this activity is gone.
                selected_image_list_2_Drawable.clear();
                Runtime.getRuntime().gc();
                System.gc();
            }
            if (selected_image_list_new == null || selected_image_list_new.equals("null")) {

            } else {
                selected_image_list_new.clear();
                Runtime.getRuntime().gc();
                System.gc();
            }

            if (Share.EFFECT_BITMAP != null && Share.EFFECT_BITMAP.isRecycled()) {
                Share.EFFECT_BITMAP.recycle();
                Share.EFFECT_BITMAP = null;
                System.gc();
                Runtime.getRuntime().gc();
            }
            if (Share.EFFECT_BITMAP1 != null && Share.EFFECT_BITMAP1.isRecycled()) {
                Share.EFFECT_BITMAP1.recycle();
                Share.EFFECT_BITMAP1 = null;
                System.gc();
                Runtime.getRuntime().gc();
            }

            if (Share.IMAGE_BITMAP != null && Share.IMAGE_BITMAP.isRecycled()) {
                Share.IMAGE_BITMAP.recycle();
                Share.IMAGE_BITMAP = null;
                System.gc();
                Runtime.getRuntime().gc();
            }

            Runtime.getRuntime().gc();
            System.gc();
        }

        // The base class is called last, after the shared state has been reset.
        super.onDestroy();
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        // Returning false leaves double taps unconsumed.
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // The request arguments are ignored and the real grant state is queried again. Saving
        // needs both write and read storage access.
        if (((ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0)) {
            saveImage();
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") && !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {

            Log.e("TAG", "onRequestPermissionsResult: dont ask again");

            new AlertDialog.Builder(this)
                    .setTitle("Permissions Required")
                    .setMessage("Please allow permission for storage")
                    .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", getPackageName(), null));
                            intent.addFlags(268435456);
                            startActivity(intent);
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();

        } else {
            Log.e("TAG", "onRequestPermissionsResult: deny");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!MainApplication.getInstance().isLoaded()) {
            MainApplication.getInstance().LoadAds();
        }
        Log.e("on method resume", "on method resume");
        Log.e("photo pickup String", Share.from_activity);
        // from_activity is cleared right after the append, so picks from one return are added
        // once, not on every resume.
        if (Share.from_activity.equalsIgnoreCase("PhotoPickupCollageActivity")) {
            Log.e("enter the condition", "enter the condition");
            Share.selected_image_list.addAll(selected_image_list_new);
            Share.from_activity = "";
            Log.d("size of selecte image", String.valueOf(Share.selected_image_list.size()));
        }

        // A two-image frame needs at least two selections. The flag is cleared before the task
        // starts, so one change triggers one reload.
        if (Share.Flag_on_CHANGE && Share.selected_image_list.size() > 1) {
            Log.d("size of selecte image", String.valueOf(Share.selected_image_list.size()));
            Share.Flag_on_CHANGE = false;
            Log.e("Tag", "sub_frame_name" + Share.SUB_FRAME_NAME);
            new load_acticity().execute();
        }
        // Only the pair for the current frame name is reset to zoom 1 and CENTER_CROP. An unknown
        // name matches no case and leaves every view as it was. Reset_zoom is cleared either way.
        if (Share.Reset_zoom) {
            switch (Share.SUB_FRAME_NAME) {
                case "frame1":
                    subframe1_1.setZoom(1f);
                    subframe1_2.setZoom(1f);
                    subframe1_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    subframe1_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case "frame2":

                    Log.e("enter in frame", "frame2");
                    subframe2_1.setZoom(1f);
                    subframe2_2.setZoom(1f);
                    subframe2_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    subframe2_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case "frame3":
                    subframe3_1.setZoom(1f);
                    subframe3_2.setZoom(1f);
                    subframe3_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    subframe3_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case "frame4":
                    subframe4_1.setZoom(1f);
                    subframe4_2.setZoom(1f);
                    subframe4_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    subframe4_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case "frame5":
                    subframe5_1.setZoom(1f);
                    subframe5_2.setZoom(1f);
                    subframe5_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    subframe5_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case "frame6":
                    subframe6_1.setZoom(1f);
                    subframe6_2.setZoom(1f);
                    subframe6_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    subframe6_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case "frame7":
                    subframe7_1.setZoom(1f);
                    subframe7_2.setZoom(1f);
                    subframe7_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    subframe7_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case "frame8":
                    subframe8_1.setZoom(1f);
                    subframe8_2.setZoom(1f);
                    subframe8_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    subframe8_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case "frame9":
                    subframe9_1.setZoom(1f);
                    subframe9_2.setZoom(1f);
                    subframe9_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    subframe9_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case "frame10":
                    subframe10_1.setZoom(1f);
                    subframe10_2.setZoom(1f);
                    subframe10_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    subframe10_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case "frame11":
                    subframe11_1.setZoom(1f);
                    subframe11_2.setZoom(1f);
                    subframe11_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    subframe11_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case "frame12":
                    subframe12_1.setZoom(1f);
                    subframe12_2.setZoom(1f);
                    subframe12_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    subframe12_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case "frame13":
                    subframe13_1.setZoom(1f);
                    subframe13_2.setZoom(1f);
                    subframe13_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    subframe13_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case "frame14":
                    subframe14_1.setZoom(1f);
                    subframe14_2.setZoom(1f);
                    subframe14_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    subframe14_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case "frame15":
                    subframe15_1.setZoom(1f);
                    subframe15_2.setZoom(1f);
                    subframe15_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    subframe15_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
            }
            Share.Reset_zoom = false;
        }
        isInForeGround = true;

        if (!MainApplication.getInstance().isLoaded()) {
            MainApplication.getInstance().LoadAds();
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the first frame's views record which subframe was touched. onSingleTapConfirmed
        // returns false and has no effect here.
        switch (view.getId()) {
            case R.id.subframe1_1:
                Share.clicked_subframe = "subframe1_1";
                onSingleTapConfirmed(event);
                break;
            case R.id.subframe1_2:
                Share.clicked_subframe = "subframe1_2";
                onSingleTapConfirmed(event);
                break;
        }

        // ACTION_DOWN stores the start point. Each ACTION_MOVE scrolls by the last point minus the
        // current one, so the content follows the finger. For example, a finger moving 10 px right
        // gives dx = -10, and scrollBy(-10, 0) shifts the content 10 px right.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();

                // The cast truncates each step toward zero, so fractions are lost on every event.
                // For example, 2.7 px becomes 2 and -2.7 px becomes -2.
                int dx = (int) (lastTouchX - x);
                int dy = (int) (lastTouchY - y);
                view.scrollBy(dx, dy);
                lastTouchX = x;
                lastTouchY = y;
                break;

            case MotionEvent.ACTION_UP:
                x = event.getX();
                y = event.getY();
                // The final delta is applied here. The last touch point is not updated because the
                // next ACTION_DOWN sets it anew.
                view.scrollBy((int) (lastTouchX - x), (int) (lastTouchY - y));
                break;
        }

        // Returning true consumes every event, so this listener keeps receiving the rest of the
        // gesture.
        return true;
    }
}

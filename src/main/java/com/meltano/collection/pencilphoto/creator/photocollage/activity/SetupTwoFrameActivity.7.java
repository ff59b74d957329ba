package com.meltano.collection.pencilphoto.creator.photocollage.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.activity.FullScreenImageActivity;
import com.meltano.collection.pencilphoto.creator.model.DimensionsModel;
import com.meltano.collection.pencilphoto.creator.photocollage.share.MaskableFrameLayout;
import com.meltano.collection.pencilphoto.creator.photocollage.share.MaskableFrameLayout1;
import com.meltano.collection.pencilphoto.creator.photocollage.share.Share;
import com.meltano.collection.pencilphoto.creator.share.SharedPrefs;
import com.meltano.collection.pencilphoto.creator.share.TouchImageView;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for two-photo frames. It lists frame thumbnails from the "two_frame" assets and overlay
 * thumbnails from "overlaytiny", and captures the drawing container when saving. Much of its state
 * is static, so it outlives a single instance.
 */
public class SetupTwoFrameActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, GestureDetector.OnDoubleTapListener {

    Activity activity;

    private int STORAGE_PERMISSION_CODE = 23;

    LinearLayout frameListLayout;
    LinearLayout overlayListLayout;

    private static int width, height, dvcwidth;

    //Assets
    private AssetManager assetManager;
    public static String[] imgPath;
    /**
     * finalJ1 only changes when the asset for a clicked frame opens, so it can hold an earlier
     * frame's index.
     */
    public static int selected_frame_no = 20, finalJ1;
    /**
     * Both setsubframe methods read entries 0 and 1, so this list needs at least two drawables or
     * get() throws IndexOutOfBoundsException.
     */
    public static ArrayList<Drawable> selected_image_list_2_Drawable = new ArrayList<>();
    private int finalWidth, finalHeight;

    float lastTouchY;
    float heightScale;
    float iconSize;
    float deviceWidth;
    float frameRatio;
    float ratio;
    float densityScale;

    public static FrameLayout frame_layout1_1, frame_layout2_2, frame_layout3_3, frame_layout4_4, frame_layout5_5, frame_layout6_6, frame_layout7_7, frame_layout8_8, frame_layout9_9, frame_layout10_10, frame_layout11_11, frame_layout12_12, frame_layout13_13, frame_layout14_14, frame_layout15_15;
    public static MaskableFrameLayout maskableFrameLayout1_1,maskableFrameLayout1_2, maskableFrameLayout2_1, maskableFrameLayout3_1,maskableFrameLayout2_2, maskableFrameLayout3_2, maskableFrameLayout4_1, maskableFrameLayout4_2, maskableFrameLayout5_1, maskableFrameLayout5_2, maskableFrameLayout6_1, maskableFrameLayout6_2, maskableFrameLayout7_1, maskableFrameLayout7_2, maskableFrameLayout8_1, maskableFrameLayout9_1, maskableFrameLayout10_1, maskableFrameLayout11_1, maskableFrameLayout12_1, maskableFrameLayout13_1, maskableFrameLayout14_1, maskableFrameLayout15_1;
    public static MaskableFrameLayout1 maskableFrameLayout9_2,maskableFrameLayout8_2,maskableFrameLayout10_2, maskableFrameLayout11_2, maskableFrameLayout12_2, maskableFrameLayout13_2, maskableFrameLayout14_2, maskableFrameLayout15_2;
    public static TouchImageView subframe10_1,subframe10_2,subframe11_1,subframe11_2;
    RelativeLayout drawingContainer;

    ImageView frameThumbnail;
    ImageView overlayThumbnail;
    ImageView overlayImage2;

    //Variables
    int frameIndex;

    ArrayList<DimensionsModel> dimensionsList = new ArrayList<>();
    ArrayList<DimensionsModel> dimensionItems = new ArrayList<>();

    private List<String> listPermissionsNeeded = new ArrayList<>();


    /**
     * Share.Fragment is set before the next screen starts so the value is in place when that
     * screen opens. The "avairy" extra is always an empty string.
     */
    private void nextActivity() {
        Intent intent = new Intent(SetupTwoFrameActivity.this, FullScreenImageActivity.class);
        com.meltano.collection.pencilphoto.creator.share.Share.Fragment = "MyPhotosFragment";
        intent.putExtra("avairy", "");
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }


    private void saveImage() {

        // Only the names "frame1" to "frame15" match a case. Any other name skips the redraw and
        // captures the container as it stands. A null name throws NullPointerException from the
        // string switch.
        switch (Share.SUB_FRAME_NAME) {
            case "frame1":
                frame_layout1_1.invalidate();
                maskableFrameLayout1_1.invalidate();
                maskableFrameLayout1_2.invalidate();
                drawingContainer.invalidate();
                break;
            case "frame2":
                frame_layout2_2.invalidate();
                maskableFrameLayout2_1.invalidate();
                maskableFrameLayout2_2.invalidate();
                drawingContainer.invalidate();
                break;
            case "frame3":
                frame_layout3_3.invalidate();
                maskableFrameLayout3_1.invalidate();
                maskableFrameLayout3_2.invalidate();
                drawingContainer.invalidate();
                break;
            case "frame4":
                frame_layout4_4.invalidate();
                maskableFrameLayout4_1.invalidate();
                maskableFrameLayout4_2.invalidate();
                drawingContainer.invalidate();
                break;
            case "frame5":
                frame_layout5_5.invalidate();
                maskableFrameLayout5_1.invalidate();
                maskableFrameLayout5_2.invalidate();
                drawingContainer.invalidate();
                break;
            case "frame6":
                frame_layout6_6.invalidate();
                maskableFrameLayout6_1.invalidate();
                maskableFrameLayout6_2.invalidate();
                drawingContainer.invalidate();
                break;
            case "frame7":
                frame_layout7_7.invalidate();
                maskableFrameLayout7_1.invalidate();
                maskableFrameLayout7_2.invalidate();
                drawingContainer.invalidate();
                break;
            case "frame8":
                frame_layout8_8.invalidate();
                maskableFrameLayout8_1.invalidate();
                maskableFrameLayout8_2.invalidate();
                drawingContainer.invalidate();
                break;
            case "frame9":
                frame_layout9_9.invalidate();
                maskableFrameLayout9_1.invalidate();
                maskableFrameLayout9_2.invalidate();
                drawingContainer.invalidate();
                break;
            case "frame10":
                frame_layout10_10.invalidate();
                maskableFrameLayout10_1.invalidate();
                maskableFrameLayout10_2.invalidate();
                drawingContainer.invalidate();
                break;
            case "frame11":
                frame_layout11_11.invalidate();
                maskableFrameLayout11_1.invalidate();
                maskableFrameLayout11_2.invalidate();
                drawingContainer.invalidate();
                break;
            case "frame12":
                frame_layout12_12.invalidate();
                maskableFrameLayout12_1.invalidate();
                maskableFrameLayout12_2.invalidate();
                drawingContainer.invalidate();
                break;
            case "frame13":
                frame_layout13_13.invalidate();
                maskableFrameLayout13_1.invalidate();
                maskableFrameLayout13_2.invalidate();
                drawingContainer.invalidate();
                break;
            case "frame14":
                frame_layout14_14.invalidate();
                maskableFrameLayout14_1.invalidate();
                maskableFrameLayout14_2.invalidate();
                drawingContainer.invalidate();
                break;
            case "frame15":
                frame_layout15_15.invalidate();
                maskableFrameLayout15_1.invalidate();
                maskableFrameLayout15_2.invalidate();
                drawingContainer.invalidate();
                break;
        }

        // The container is captured before the permission check, so Share.SAVED_BITMAP already
        // holds the collage when the permission request is shown instead of the save task.
        drawingContainer.buildDrawingCache(true);
        drawingContainer.setDrawingCacheEnabled(true);
        Share.SAVED_BITMAP = Bitmap.createBitmap(drawingContainer.getDrawingCache());
        drawingContainer.setDrawingCacheEnabled(false);
        if (checkAndRequestPermissions()) {
            new SetupTwoFrameActivity.saveImage().execute();
        } else {
            // The result of this request comes back with STORAGE_PERMISSION_CODE (23), so any
            // result handler must check that same code.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray
                    (new String[listPermissionsNeeded.size()]), STORAGE_PERMISSION_CODE);
        }

    }



    //Overlay List
    private void setOverlayList() {
        // Each click rebuilds the whole list to move the highlight, so the old thumbnails are
        // cleared first to avoid duplicates.
        overlayListLayout.removeAllViews();


        //Image items
        Drawable overlayDrawable;
        InputStream overlayInputStream = null;
        System.gc();
        Runtime.getRuntime().gc();
        try {
            // The thumbnails come from "overlaytiny" and the full image from "overlay" under the
            // same file name, so both folders must hold matching names.
            String[] fileNames = assetManager.list("overlaytiny");
            Log.e("SetupTwoFrameActivity", "imgPath :" + fileNames);

            for (int position = 0; position < fileNames.length; position++) {
                // The thumbnail side is taken from the screen height, which keeps it square. With
                // 1920 px height it is 6% (115 px) when dvcwidth is over 1530, and 6.5% (124 px)
                // otherwise.
                if (dvcwidth > 1530) {
                    Log.d("enter in 1530", "1530");
                    height = (int) (getApplicationContext().getResources().getDisplayMetrics().heightPixels * 0.060);
                    width = (int) (getApplicationContext().getResources().getDisplayMetrics().heightPixels * 0.06);
                } else {
                    height = (int) (getApplicationContext().getResources().getDisplayMetrics().heightPixels * 0.065);
                    width = (int) (getApplicationContext().getResources().getDisplayMetrics().heightPixels * 0.065);
                }
                overlayInputStream = assetManager.open("overlaytiny/" + fileNames[position]);
                overlayDrawable = Drawable.createFromStream(overlayInputStream, null);
                overlayThumbnail = new ImageView(SetupTwoFrameActivity.this);
                // The constructor takes width then height. Both values are equal here, so their
                // swapped names have no effect.
                LinearLayout.LayoutParams symintParams = new LinearLayout.LayoutParams(height, width, 1.0f);
                symintParams.setMargins(5, 0, 5, 0);
                overlayThumbnail.setPadding(2, 2, 2, 2);
                overlayThumbnail.setBackgroundDrawable(getResources().getDrawable(R.drawable.whiteborder));
                overlayThumbnail.setLayoutParams(symintParams);
                overlayThumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
                System.gc();

                overlayThumbnail.setImageDrawable(overlayDrawable);
                // The entry whose index equals Share.clicked gets the black border, and every
                // other entry keeps the white one.
                if (position == Share.clicked) {

                    overlayThumbnail.setBackgroundDrawable(getResources().getDrawable(R.drawable.blackcborder));
                    Log.d("overlay position", String.valueOf(Share.clicked));
                }
                // The loop index is copied into a final local so each listener keeps its own
                // position.
                final int finalJ = position;
                overlayThumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Share.overlayj = finalJ;

                        Log.e("click", "click");

                        try {
                            InputStream inputStream = SetupTwoFrameActivity.this.getAssets().open("overlay/"+fileNames[finalJ]);
                            Log.e("Imput stream===", String.valueOf(inputStream));

                            if (inputStream != null) {
                                // Index 0 hides the overlay view, but its image is still loaded
                                // and set below.
                                if (finalJ == 0) {
                                    overlayImage2.setVisibility(View.INVISIBLE);
                                } else {
                                    overlayImage2.setVisibility(View.VISIBLE);
                                }
                                Drawable d = Drawable.createFromStream(inputStream, null);
                                // A drawable that is not a BitmapDrawable throws here. Like any
                                // failure in this block, it is only logged, and the selection
                                // below is still recorded.
                                Share.EFFECT_BITMAP1 = ((BitmapDrawable) d).getBitmap();
                                Log.e("EFFECToverlayitems", String.valueOf(Share.EFFECT_BITMAP1));
                                // The overlay is stretched to finalWidth by finalHeight without
                                // filtering. Both must be positive before a click, or
                                // createScaledBitmap throws and the overlay is left unchanged.
                                Share.EFFECT_BITMAP1 = Bitmap.createScaledBitmap(Share.EFFECT_BITMAP1, finalWidth, finalHeight, false);
                                overlayImage2.setImageDrawable(new BitmapDrawable(getResources(), Share.EFFECT_BITMAP1));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The overlay list and the frame list both save under the "clickframe"
                        // key, so whichever list was clicked last decides the stored value.
                        frameIndex = finalJ;
                        Share.clicked = frameIndex;

                        SharedPrefs.saveclick(SetupTwoFrameActivity.this, "clickframe", frameIndex);
                        // Rebuilding removes the clicked view itself. The listener still finishes
                        // because the list is rebuilt as its last step.
                        setOverlayList();
                    }
                });
                overlayListLayout.addView(overlayThumbnail);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        System.gc();
        Runtime.getRuntime().gc();

    }


    //Frame List
    private void setOverlayframe() {
        frameListLayout.removeAllViews();

        //Image items
        Drawable frameImageDrawable;
        InputStream frameInputStream = null;
        System.gc();
        Runtime.getRuntime().gc();
        try {
            // imgPath is kept in a field because each thumbnail's listener looks up its file name
            // by index when clicked.
            imgPath = assetManager.list("two_frame");
            Log.e("SetupTwoFrameActivity", "imgPath :" + imgPath);
            for (int position = 0; position < imgPath.length; position++) {
                if (dvcwidth > 1530) {
                    Log.d("enter in 1530", "1530");
                    height = (int) (getApplicationContext().getResources().getDisplayMetrics().heightPixels * 0.060);
                    width = (int) (getApplicationContext().getResources().getDisplayMetrics().heightPixels * 0.06);
                } else {
                    height = (int) (getApplicationContext().getResources().getDisplayMetrics().heightPixels * 0.065);
                    width = (int) (getApplicationContext().getResources().getDisplayMetrics().heightPixels * 0.065);
                }
                frameInputStream = assetManager.open("two_frame/" + imgPath[position]);
                frameImageDrawable = Drawable.createFromStream(frameInputStream, null);
                frameThumbnail = new ImageView(SetupTwoFrameActivity.this);
                LinearLayout.LayoutParams symintParams = new LinearLayout.LayoutParams(height, width, 1.0f);
                symintParams.setMargins(5, 0, 5, 0);
                frameThumbnail.setPadding(2, 2, 2, 2);
                frameThumbnail.setLayoutParams(symintParams);
                frameThumbnail.setBackgroundDrawable(getResources().getDrawable(R.drawable.whiteborder));
                frameThumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
                System.gc();

                frameThumbnail.setImageDrawable(frameImageDrawable);
                if (position == Share.clicked1) {
                    frameThumbnail.setBackgroundDrawable(getResources().getDrawable(R.drawable.blackcborder));
                }
                final int finalJ = position;
                frameThumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("click", "finalj ====" + finalJ);
                        selected_frame_no = finalJ;

                        try {
                            // The stream is opened only to test that the asset exists. If open
                            // throws, finalJ1 keeps its old value and the lines after the catch
                            // record the previously selected frame, not the clicked one.
                            InputStream inputStream = SetupTwoFrameActivity.this.getAssets().open("two_frame/" + imgPath[finalJ]);

                            if (inputStream != null) {
                                finalJ1 = finalJ;
                                Log.e("click", "finalj1 ====" + finalJ1);
                                // finalJ1 is assigned before the task starts, so the task is
                                // created after the new index is in place.
                                new selectframe().execute();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // This records finalJ1, not finalJ, so the stored index follows the rule
                        // given at the asset check above.
                        frameIndex = finalJ1;
                        Share.clicked1 = frameIndex;
                        SharedPrefs.saveclick(SetupTwoFrameActivity.this, "clickframe", frameIndex);
                        // The frame list is rebuilt so the black border moves to Share.clicked1.
                        setOverlayframe();
                        Runtime.getRuntime().gc();
                        System.gc();
                    }
                });
                frameListLayout.addView(frameThumbnail);

            }


        } catch (IOException ex) {
            ex.printStackTrace();
        }
        System.gc();
    }

    private void setsubframe1_10Images() {

        // Photo 0 goes to the first sub-frame and photo 1 to the second.
        subframe10_1.setImageDrawable(selected_image_list_2_Drawable.get(0));
        subframe10_2.setImageDrawable(selected_image_list_2_Drawable.get(1));
    }


    private void setsubframe1_11Images() {

        subframe11_1.setImageDrawable(selected_image_list_2_Drawable.get(0));
        subframe11_2.setImageDrawable(selected_image_list_2_Drawable.get(1));
    }


}

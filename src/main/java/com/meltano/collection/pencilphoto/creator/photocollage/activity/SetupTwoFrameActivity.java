/*
 * Builds a two-photo collage in one of fifteen frame templates, with a texture behind the photos
 * and an optional overlay above them. onCreate starts load_acticity, which decodes the paths in
 * Share.selected_image_list on a worker thread. Then, on the main thread, it fills the current
 * template's base-480 coordinate pair, runs GetFrametoDisplay and checksetframe, and builds the
 * frame, overlay and texture strips. Slot positions wait for a global layout pass that supplies
 * the background width, and tapping a frame thumbnail repeats the switch through selectframe.
 * Saving captures drawingContainer, checks storage permissions and writes a PNG in the saveImage
 * task.
 */
package com.meltano.collection.pencilphoto.creator.photocollage.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.activity.FullScreenImageActivity;
import com.meltano.collection.pencilphoto.creator.model.DimensionsModel;
import com.meltano.collection.pencilphoto.creator.photocollage.share.MaskableFrameLayout1;
import com.meltano.collection.pencilphoto.creator.photocollage.share.MaskableFrameLayout;
import com.meltano.collection.pencilphoto.creator.photocollage.share.Share;
import com.meltano.collection.pencilphoto.creator.share.DisplayMetricsHandler;
import com.meltano.collection.pencilphoto.creator.share.MainApplication;
import com.meltano.collection.pencilphoto.creator.share.SharedPrefs;
import com.meltano.collection.pencilphoto.creator.share.TouchImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// Two-frame setup screen: picks the sub-frame named in Share, shows the matching frame layout,
// updates the background and overlay images, and records the chosen index.
// Sizes and positions the two photo frames of layouts 6 to 9 from their stored dimension lists,
// which are given for a 480-wide reference layout and scaled to the device width.
/**
 * Hosts the two-cell frames and receives click, touch and double-tap events for them. Which frame
 * is built depends on Share.SUB_FRAME_NAME.
 * <p>
 * Builds a two-photo collage. The background image decides which frame layout is active, and that
 * layout's sub-frames hold the user's photos.
 * <p>
 * Positions each template's pair of maskable frames (the _1 and _2 layouts) from base-480
 * coordinates, and decodes the chosen photos into drawables. The layout and list fields are
 * static, so every instance shares them and they keep their values after an activity instance is
 * gone.
 * <p>
 * Collage screen built around fifteen numbered frame slots. Each index N from 1 to 15 has a
 * frame_layoutN_N, two maskable layouts (N_1, N_2) and two TouchImageView subframes (N_1, N_2).
 * The activity is the click listener for toolbar buttons and frames, and the double-tap listener
 * for every subframe.
 * <p>
 * Screen for two-photo frames. It lists frame thumbnails from the "two_frame" assets and overlay
 * thumbnails from "overlaytiny", and captures the drawing container when saving. Much of its state
 * is static, so it outlives a single instance.
 * <p>
 * Two-photo collage screen. The bottom panels choose a frame, an overlay or a background texture,
 * and much of its state lives in static fields shared with other activities.
 * <p>
 * Screen that hosts the two-image collage frames. Touch drags scroll the touched view, and the
 * finished collage is saved from here as a PNG.
 * <p>
 * This activity shows one of fifteen frame layouts, each with a pair of maskable slots. It also
 * receives clicks, touches and double taps.
 */
public class SetupTwoFrameActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, GestureDetector.OnDoubleTapListener {

    private final static String TAG = "SetupTwoFrameActivity";
    /**
     * Index of the frame thumbnail tapped last. The tap handler in setFrameList sets it before
     * starting selectframe, whose onPostExecute switches on it about a second later. A second tap
     * within that second therefore changes which template the first task builds.
     */
    public static int finalJ1;
    /**
     * The fifteen template containers. Every case of GetFrametoDisplay and selectframe makes one
     * of them VISIBLE and the other fourteen GONE, and GetImageHeight then gives that one the
     * background image's size. As static fields they keep referring to the views of the most
     * recently created instance.
     */
    public static FrameLayout frame_layout1_1, frame_layout2_2, frame_layout3_3, frame_layout4_4, frame_layout5_5, frame_layout6_6,
            frame_layout7_7, frame_layout8_8, frame_layout9_9, frame_layout10_10, frame_layout11_11, frame_layout12_12, frame_layout13_13,
            frame_layout14_14, frame_layout15_15;
    /**
     * maskableFrameLayout5_1 and maskableFrameLayout5_2:
     * Given a star mask only when "frame5" is chosen.
     */
    public static MaskableFrameLayout maskableFrameLayout1_1, maskableFrameLayout2_1, maskableFrameLayout3_1,
            maskableFrameLayout4_1, maskableFrameLayout5_1, maskableFrameLayout6_1,
            maskableFrameLayout7_1, maskableFrameLayout8_1, maskableFrameLayout9_1, maskableFrameLayout10_1, maskableFrameLayout11_1,
            maskableFrameLayout12_1, maskableFrameLayout13_1, maskableFrameLayout14_1, maskableFrameLayout15_1,
            maskableFrameLayout1_2, maskableFrameLayout2_2, maskableFrameLayout3_2, maskableFrameLayout4_2,
            maskableFrameLayout5_2, maskableFrameLayout6_2, maskableFrameLayout7_2;
    /**
     * The second slots of templates 8 to 15 have the MaskableFrameLayout1 type. The code
     * positions, masks, shows and empties them through the same calls it uses on the other slots.
     */
    public static MaskableFrameLayout1 maskableFrameLayout8_2, maskableFrameLayout9_2, maskableFrameLayout10_2, maskableFrameLayout11_2,
            maskableFrameLayout12_2, maskableFrameLayout13_2, maskableFrameLayout14_2, maskableFrameLayout15_2;

    /**
     * height and width hold the thumbnail edge last computed by one of the three strip builders.
     * dvcheight and dvcwidth are the display metrics stored in onCreate before load_acticity
     * starts; init_array_drawable reads them on its worker thread, and the strip builders compare
     * dvcwidth with 1530.
     */
    private static int height, width, dvcheight, dvcwidth;
    /**
     * Photo paths parked while PhotoPickupCollageActivity is in front. iv_change copies
     * Share.selected_image_list here before free() empties the shared list, and onResume appends
     * them back when Share.from_activity names the picker.
     */
    public static ArrayList<String> selected_image_list_new = new ArrayList<String>();

    /**
     * Decoded photos in path order. Entry 0 goes into slot _1 and entry 1 into slot _2 of
     * whichever template is shown. init_array_drawable replaces the whole list on each load, and a
     * path that fails to decode leaves null in its place.
     */
    public static ArrayList<Drawable> selected_image_list_2_Drawable = new ArrayList<Drawable>();
    /**
     * File names listed from the two_frame asset folder by setFrameList. A tap on thumbnail p
     * opens imgPath[p] again, and each rebuild of the strip refreshes the array and the thumbnails
     * together so they stay in step.
     */
    public static String[] imgPath;
    /**
     * 20 means no frame has been picked from the strip yet. iv_change turns a pick from 0 to 14
     * into the name frame1 to frame15 and leaves Share.SUB_FRAME_NAME untouched while the value is
     * still 20.
     */
    public static int selected_frame_no = 20;
    /**
     * Two photo views per template, thirty in all. The setsubframe1_NImages methods fill one pair
     * from the decoded list, onResume can reset a pair's zoom, and freelayout clears all thirty on
     * exit.
     */
    public static TouchImageView subframe1_1, subframe2_1, subframe3_1, subframe4_1, subframe5_1, subframe6_1, subframe7_1, subframe8_1, subframe9_1, subframe10_1, subframe11_1, subframe12_1, subframe13_1, subframe14_1, subframe15_1, subframe1_2, subframe2_2,
            subframe3_2, subframe4_2, subframe5_2, subframe6_2, subframe7_2, subframe10_2, subframe11_2, subframe12_2, subframe13_2, subframe14_2, subframe15_2, subframe8_2, subframe9_2;
    /**
     * drawingContainer is the view that saveImage renders into the saved PNG, so only what is
     * drawn inside it ends up in the file. The other layouts are panels and bars that onClick
     * shows, hides and animates.
     */
    RelativeLayout drawingContainer, middleRelativeLayout, backgroundLayout, bottomToolbar;
    LinearLayout containerLayout, mainLinearLayout, mainToolbar, frameListLayout, textureListLayout, topBarLayout;
    /**
     * The three thumbnail strips. Each panel button shows one of them and hides the other two, and
     * iv_cancel scrolls all three back to their left end after a delay.
     */
    HorizontalScrollView overlayScroll, frameScroll, backgroundScroll;
    /**
     * backgroundImageView shows the texture and carries the current template's drawable id as its
     * tag; overlayImage shows Share.EFFECT_BITMAP1 above the photos. The thumbnail fields point at
     * the last thumbnail a strip builder created.
     */
    ImageView backgroundImageView, overlayButton, overlayThumbnail, frameButton, backIcon, frameThumbnail, myBackgroundImage, overlayImage, saveButton, changeImage, textureThumbnail;
    Activity activity;
    /**
     * deviceWidth is the laid-out width of backgroundImageView, written by the GetDevicewidtgh
     * listener and used as the numerator for every base-480 coordinate. It stays 0 until that
     * listener first runs, so any positioning done before then gives every slot size and position
     * 0.
     */
    float deviceWidth, widthScale;
    /**
     * Scaled slot geometry. Templates 6 to 9 keep all eight of their values in these fields; the
     * other templates keep a few here and the rest in the measure fields further down. Each value
     * is rewritten every time its template is positioned.
     */
    float frame1_1Left, frame1_1Top, frame1_1Width, frame1_1Height, frame1_2Left, frame1_2Top, frame1_2Width, frame1_2Height;
    float frame2_1Left, frame2_1Top, frame2_1Width, frame2_1Height, frame2_2Left, frame2_2Top, frame2_2Width, frame2_2Height;
    float frame3_1Left, frame3_1Top, frame3_1Width, frame3_1Height, frame3_2Left, frame3_2Top, frame3_2Width, frame3_2Height;
    float frame4_1Left, frame4_1Top, frame4_1Width, frame4_1Height, frame4_2Left, frame4_2Top, frame4_2Width, frame4_2Height;
    float frame5_1Left, frame5_1Top, frame5_1Width, frame5_1Height, frame5_2Left, frame5_2Top, frame5_2Width, frame5_2Height;
    float frame6_1Left, frame6_1Top, frame6_1Width, frame6_1Height, frame6_2Left, frame6_2Top, frame6_2Width, frame6_2Height;
    float frame7_1Left, frame7_1Top, frame7_1Width, frame7_1Height, frame7_2Left, frame7_2Top, frame7_2Width, frame7_2Height;
    float frame8_1Left, frame8_1Top, frame8_1Width, frame8_1Height, frame8_2Left, frame8_2Top, frame8_2Width, frame8_2Height;
    float frame9_1Left, frame9_1Top, frame9_1Width, frame9_1Height, frame9_2Left, frame9_2Top, frame9_2Width, frame9_2Height;
    float frame10_1Left, frame10_1Top, frame10_1Width, frame10_1Height, frame10_2Left, frame10_2Top, frame10_2Width, frame10_2Height;
    float frame11_1Left, frame11_1Top, frame11_1Width, frame11_1Height, frame11_2Left, frame11_2Top, frame11_2Width, frame11_2Height;
    float frame12_1Left, frame12_1Top, frame12_1Width, frame12_1Height, frame12_2Left, frame12_2Top, frame12_2Width, frame12_2Height;
    float frame13_1Left, frame13_1Top, frame13_1Width, frame13_1Height, frame13_2Left, frame13_2Top, frame13_2Width, frame13_2Height;
    float frame14_1Left, frame14_1Top, frame14_1Width, frame14_1Height, frame14_2Left, frame14_2Top, frame14_2Width, frame14_2Height;
    float frame15_1Left, frame15_1Top, frame15_1Width, frame15_1Height, frame15_2Left, frame15_2Top, frame15_2Width, frame15_2Height;
    /**
     * Measured size of backgroundImageView, taken once by the pre-draw listener at the end of
     * GetFrametoDisplay. setOverlayList stretches each chosen overlay to exactly this size, so the
     * overlay covers the background pixel for pixel.
     */
    private int finalWidth, finalHeight;

    Animation animation;
    //Variables

    int frameIndex;
    ViewTreeObserver viewTreeObserver;
    private DisplayImageOptions options;
    /**
     * Base-480 coordinate pairs, one list per template: dimensionsList is template 1, borderSizes
     * 4, cellSizes 5, dimensionItems 13 and columnSizes 14. Entry 0 describes slot _1 and entry 1
     * slot _2. The fill methods only append and the layout methods only read entries 0 and 1, so
     * filling a list twice leaves the result unchanged.
     */
    ArrayList<DimensionsModel> dimensionsList = new ArrayList<>();
    ArrayList<DimensionsModel> frame2Dimensions = new ArrayList<>();
    ArrayList<DimensionsModel> frame3Dimensions = new ArrayList<>();
    ArrayList<DimensionsModel> borderSizes = new ArrayList<>();
    ArrayList<DimensionsModel> cellSizes = new ArrayList<>();
    ArrayList<DimensionsModel> frame6Dimensions = new ArrayList<>();
    ArrayList<DimensionsModel> frame7Dimensions = new ArrayList<>();
    ArrayList<DimensionsModel> frame8Dimensions = new ArrayList<>();
    ArrayList<DimensionsModel> frame9Dimensions = new ArrayList<>();
    ArrayList<DimensionsModel> frame10Dimensions = new ArrayList<>();
    ArrayList<DimensionsModel> frame11Dimensions = new ArrayList<>();
    ArrayList<DimensionsModel> frame12Dimensions = new ArrayList<>();
    ArrayList<DimensionsModel> dimensionItems = new ArrayList<>();
    ArrayList<DimensionsModel> columnSizes = new ArrayList<>();
    ArrayList<DimensionsModel> frame15Dimensions = new ArrayList<>();

    private boolean isInForeGround = true;
    /**
     * Rebuilt by checkAndRequestPermissions with the storage permissions still missing, then
     * turned into the array that saveImage passes to requestPermissions. It is cleared at the
     * start of each check, so it never carries entries from an earlier check.
     */
    private List<String> listPermissionsNeeded = new ArrayList<>();
    /**
     * Request code sent with the permission request. onRequestPermissionsResult rechecks both
     * grants itself and does not compare the code it receives.
     */
    private int STORAGE_PERMISSION_CODE = 23;
    /**
     * currentBitmap is reused for each decoded photo in init_array_drawable, so after the loop it
     * refers to the last one. freelayout recycles it and drops the reference.
     */
    Bitmap currentBitmap, secondBitmap;
    /**
     * Set in the saveImage task's onPreExecute and read in its onPostExecute; keeping it on the
     * activity lets both callbacks reach the same dialog.
     */
    Dialog savingDialog;
    //Assets
    private AssetManager assetManager;

    // Once the background image is laid out, record its width and set up the selected sub frame.
    private void GetDevicewidtgh() {
        // The listener fires during the next layout pass, which cannot begin before the current
        // main-thread call returns, so the slot geometry is computed from a width the view really
        // has. Each call of this method adds one more listener.
        backgroundImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @TargetApi(16)
            public void onGlobalLayout() {
                // Removing itself first gives one run per registration. Without this, every later
                // layout, including those caused by the size changes below, would reposition the
                // slots again.
                backgroundImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                backgroundImageView.getHeight();
                backgroundImageView.getWidth();
                // A background laid out 1080 px wide gives a factor of 1080 / 480 = 2.25 for every
                // stored coordinate; at 720 px the factor is 1.5.
                deviceWidth = backgroundImageView.getWidth();
                // The name is read when the listener fires, not when it was added. selectframe
                // assigns Share.SUB_FRAME_NAME after calling checksetframe in most cases, and the
                // listener still sees the new name because it runs later.
                switch (Share.SUB_FRAME_NAME) {
                    case "frame1":
                        Log.e("frame1", "frame1");
                        init_subframe1_1();
                        break;
                    case "frame2":
                        Log.e("frame2", "frame2");
                        init_subframe2_2();
                        break;
                    case "frame3":
                        Log.e("frame3", "frame3");
                        init_subframe3_3();
                        break;
                    case "frame4":
                        Log.e("frame4", "frame4");
                        init_subframe4_4();
                        break;
                    case "frame5":
                        Log.e("frame5", "frame5");
                        init_subframe5_5();
                        break;
                    case "frame6":
                        Log.e("frame6", "frame6");
                        init_subframe6_6();
                        break;
                    case "frame7":
                        Log.e("frame7", "frame7");
                        init_subframe7_7();
                        break;
                    case "frame8":
                        Log.e("frame8", "frame8");
                        init_subframe8_8();
                        break;
                    case "frame9":
                        Log.e("frame9", "frame9");
                        init_subframe9_9();
                        break;
                    case "frame10":
                        Log.e("frame10", "frame10");
                        init_subframe10_10();
                        break;
                    case "frame11":
                        Log.e("frame11", "frame11");
                        init_subframe11_11();
                        break;
                    case "frame12":
                        Log.e("frame12", "frame12");
                        init_subframe12_12();
                        break;
                    case "frame13":
                        Log.e("frame13", "frame13");
                        init_subframe13_13();
                        break;
                    case "frame14":
                        Log.e("frame14", "frame14");
                        init_subframe14_14();
                        break;
                    case "frame15":
                        Log.e("frame15", "frame15");
                        init_subframe15_15();
                        break;
                    // A name outside frame1 to frame15 positions nothing, though deviceWidth has
                    // already been updated above.
                    default:
                        break;

                }
                backgroundImageView.getX();
                backgroundImageView.getY();
                Log.e("devicewidth", "" + deviceWidth);
                Log.e("tree", "1");

            }
        });
        System.gc();
        Runtime.getRuntime().gc();

    }



    float cropRatio;


    ViewTreeObserver layoutObserver;


    /**
     * Prepares the template named in Share.SUB_FRAME_NAME; only load_acticity calls it. Each case
     * picks the background, shows or hides the overlay, tags backgroundImageView, shows one
     * container, sizes it, calls checksetframe and records the strip index. The fifteen cases
     * differ only in those ids and indexes, and frame5 also sets star masks. A name that matches
     * no case changes no view, but the size listener at the end is still added.
     */
    private void GetFrametoDisplay() {
        switch (Share.SUB_FRAME_NAME) {
            case "frame1":


                // Background rule: with a stored texture bitmap, texture index 0 means the plain
                // background drawable and any other index shows the bitmap. With no bitmap at all
                // the texture11 drawable is shown. settexturelist fills in the bitmap and index
                // that this code reads.
                if (Share.EFFECT_BITMAP != null) {
                    if (Share.texturej != 0) {
                        Log.e("flag", String.valueOf(1));
                        backgroundImageView.setImageBitmap(Share.EFFECT_BITMAP);
                    } else {
                        Log.e("flag", String.valueOf(0));
                        backgroundImageView.setImageResource(R.drawable.background);
                    }
                } else {
                    backgroundImageView.setImageResource(R.drawable.texture11);
                }


                // The overlay view is touched only when an overlay bitmap exists. Overlay index 0
                // hides it and any other index shows the stored bitmap; with no bitmap the view
                // keeps the visibility it already had.
                if (Share.EFFECT_BITMAP1 != null) {
                    if (Share.overlayj == 0) {

                        overlayImage.setVisibility(View.GONE);
                    } else {
                        overlayImage.setVisibility(View.VISIBLE);
                        overlayImage.setImageBitmap(Share.EFFECT_BITMAP1);
                    }
                }



                // The tag is only a key for checksetframe; the image shown stays the texture
                // chosen above. It must be set before checksetframe runs, because getImageResource
                // unboxes it and a missing tag would throw. frame2_11 routes to
                // setsubframe1_1Images, which fills subframe1_1 and subframe1_2.
                backgroundImageView.setTag(R.drawable.frame2_11);

                Share.clicked_framelayout = "frame_layout1_1";


                // One container is made visible and the other fourteen gone, so the captured
                // collage contains only this template's pair of slots.
                frame_layout1_1.setVisibility(View.VISIBLE);
                frame_layout2_2.setVisibility(View.GONE);
                frame_layout3_3.setVisibility(View.GONE);
                frame_layout4_4.setVisibility(View.GONE);
                frame_layout5_5.setVisibility(View.GONE);
                frame_layout6_6.setVisibility(View.GONE);
                frame_layout7_7.setVisibility(View.GONE);
                frame_layout8_8.setVisibility(View.GONE);
                frame_layout9_9.setVisibility(View.GONE);
                frame_layout10_10.setVisibility(View.GONE);
                frame_layout11_11.setVisibility(View.GONE);
                frame_layout12_12.setVisibility(View.GONE);
                frame_layout13_13.setVisibility(View.GONE);
                frame_layout14_14.setVisibility(View.GONE);
                frame_layout15_15.setVisibility(View.GONE);


                // Reads the drawable set on backgroundImageView above, so the background must be
                // chosen before this call; the container size is applied at the next pre-draw.
                GetImageHeight(frame_layout1_1);
                checksetframe();

                // Strip index of this template. load_acticity calls setFrameList right after this
                // method, and setFrameList outlines the thumbnail whose position equals
                // Share.clicked1. In every case the index is the frame number minus one.
                Share.clicked1 = 0;

                System.gc();
                Runtime.getRuntime().gc();




                break;

            case "frame2":
                if (Share.EFFECT_BITMAP != null) {
                    if (Share.texturej != 0) {
                        Log.e("flag", String.valueOf(1));
                        backgroundImageView.setImageBitmap(Share.EFFECT_BITMAP);
                    } else {
                        Log.e("flag", String.valueOf(0));
                        backgroundImageView.setImageResource(R.drawable.background);
                    }
                } else {
                    backgroundImageView.setImageResource(R.drawable.texture11);
                }


                if (Share.EFFECT_BITMAP1 != null) {
                    if (Share.overlayj == 0) {

                        overlayImage.setVisibility(View.GONE);
                    } else {
                        overlayImage.setVisibility(View.VISIBLE);
                        overlayImage.setImageBitmap(Share.EFFECT_BITMAP1);
                    }
                }

                // frame2_12 routes in checksetframe to setsubframe1_2Images, which puts photos 0
                // and 1 into subframe2_1 and subframe2_2.
                backgroundImageView.setTag(R.drawable.frame2_12);

                // The container name stored here matches the one selectframe stores for the same
                // template.
                Share.clicked_framelayout = "frame_layout2_2";


                frame_layout1_1.setVisibility(View.GONE);
                frame_layout2_2.setVisibility(View.VISIBLE);
                frame_layout3_3.setVisibility(View.GONE);
                frame_layout4_4.setVisibility(View.GONE);
                frame_layout5_5.setVisibility(View.GONE);
                frame_layout6_6.setVisibility(View.GONE);
                frame_layout7_7.setVisibility(View.GONE);
                frame_layout8_8.setVisibility(View.GONE);
                frame_layout9_9.setVisibility(View.GONE);
                frame_layout10_10.setVisibility(View.GONE);
                frame_layout11_11.setVisibility(View.GONE);
                frame_layout12_12.setVisibility(View.GONE);
                frame_layout12_12.setVisibility(View.GONE);
                frame_layout13_13.setVisibility(View.GONE);
                frame_layout14_14.setVisibility(View.GONE);
                frame_layout15_15.setVisibility(View.GONE);


                GetImageHeight(frame_layout2_2);
                checksetframe();

                Share.clicked1 = 1;

                System.gc();
                Runtime.getRuntime().gc();


                break;

            case "frame3":
                if (Share.EFFECT_BITMAP != null) {
                    if (Share.texturej != 0) {
                        Log.e("flag", String.valueOf(1));
                        backgroundImageView.setImageBitmap(Share.EFFECT_BITMAP);
                    } else {
                        Log.e("flag", String.valueOf(0));
                        backgroundImageView.setImageResource(R.drawable.background);
                    }
                } else {
                    backgroundImageView.setImageResource(R.drawable.texture11);
                }


                if (Share.EFFECT_BITMAP1 != null) {
                    if (Share.overlayj == 0) {

                        overlayImage.setVisibility(View.GONE);
                    } else {
                        overlayImage.setVisibility(View.VISIBLE);
                        overlayImage.setImageBitmap(Share.EFFECT_BITMAP1);
                    }
                }

                // frame2_13 routes to setsubframe1_3Images, which logs the decoded list's size
                // before filling subframe3_1 and subframe3_2.
                backgroundImageView.setTag(R.drawable.frame2_13);

                Share.clicked_framelayout = "frame_layout3_3";


                frame_layout1_1.setVisibility(View.GONE);
                frame_layout2_2.setVisibility(View.GONE);
                frame_layout3_3.setVisibility(View.VISIBLE);
                frame_layout4_4.setVisibility(View.GONE);
                frame_layout5_5.setVisibility(View.GONE);
                frame_layout6_6.setVisibility(View.GONE);
                frame_layout7_7.setVisibility(View.GONE);
                frame_layout8_8.setVisibility(View.GONE);
                frame_layout9_9.setVisibility(View.GONE);
                frame_layout10_10.setVisibility(View.GONE);
                frame_layout11_11.setVisibility(View.GONE);
                frame_layout12_12.setVisibility(View.GONE);
                frame_layout13_13.setVisibility(View.GONE);
                frame_layout14_14.setVisibility(View.GONE);
                frame_layout15_15.setVisibility(View.GONE);


                GetImageHeight(frame_layout3_3);
                checksetframe();

                Share.clicked1 = 2;

                System.gc();
                Runtime.getRuntime().gc();



                break;

            case "frame4":
                if (Share.EFFECT_BITMAP != null) {
                    if (Share.texturej != 0) {
                        Log.e("flag", String.valueOf(1));
                        backgroundImageView.setImageBitmap(Share.EFFECT_BITMAP);
                    } else {
                        Log.e("flag", String.valueOf(0));
                        backgroundImageView.setImageResource(R.drawable.background);
                    }
                } else {
                    backgroundImageView.setImageResource(R.drawable.texture11);
                }


                if (Share.EFFECT_BITMAP1 != null) {
                    if (Share.overlayj == 0) {

                        overlayImage.setVisibility(View.GONE);
                    } else {
                        overlayImage.setVisibility(View.VISIBLE);
                        overlayImage.setImageBitmap(Share.EFFECT_BITMAP1);
                    }
                }

                // frame2_14 routes to setsubframe1_4Images for subframe4_1 and subframe4_2, whose
                // slots are sized from borderSizes.
                backgroundImageView.setTag(R.drawable.frame2_14);

                Share.clicked_framelayout = "frame_layout4_4";


                frame_layout1_1.setVisibility(View.GONE);
                frame_layout2_2.setVisibility(View.GONE);
                frame_layout3_3.setVisibility(View.GONE);
                frame_layout4_4.setVisibility(View.VISIBLE);
                frame_layout5_5.setVisibility(View.GONE);
                frame_layout6_6.setVisibility(View.GONE);
                frame_layout7_7.setVisibility(View.GONE);
                frame_layout8_8.setVisibility(View.GONE);
                frame_layout9_9.setVisibility(View.GONE);
                frame_layout10_10.setVisibility(View.GONE);
                frame_layout11_11.setVisibility(View.GONE);
                frame_layout12_12.setVisibility(View.GONE);
                frame_layout13_13.setVisibility(View.GONE);
                frame_layout14_14.setVisibility(View.GONE);
                frame_layout15_15.setVisibility(View.GONE);

                GetImageHeight(frame_layout4_4);

                checksetframe();
                Share.clicked1 = 3;

                System.gc();
                Runtime.getRuntime().gc();



                break;


            case "frame5":
                if (Share.EFFECT_BITMAP != null) {
                    if (Share.texturej != 0) {
                        Log.e("flag", String.valueOf(1));
                        backgroundImageView.setImageBitmap(Share.EFFECT_BITMAP);
                    } else {
                        Log.e("flag", String.valueOf(0));
                        backgroundImageView.setImageResource(R.drawable.background);
                    }
                } else {
                    backgroundImageView.setImageResource(R.drawable.texture11);
                }


                if (Share.EFFECT_BITMAP1 != null) {
                    if (Share.overlayj == 0) {

                        overlayImage.setVisibility(View.GONE);
                    } else {
                        overlayImage.setVisibility(View.VISIBLE);
                        overlayImage.setImageBitmap(Share.EFFECT_BITMAP1);
                    }
                }

                // Only this template gets a mask in GetFrametoDisplay. Every other template keeps
                // whatever mask its slots already carry, from the layout or from an earlier
                // selectframe run.
                maskableFrameLayout5_1.setMask(R.drawable.ic_star);
                maskableFrameLayout5_2.setMask(R.drawable.ic_star);

                // frame2_15 routes to setsubframe1_5Images; the slots it fills are sized from
                // cellSizes.
                backgroundImageView.setTag(R.drawable.frame2_15);

                Share.clicked_framelayout = "frame_layout5_5";


                frame_layout1_1.setVisibility(View.GONE);
                frame_layout2_2.setVisibility(View.GONE);
                frame_layout3_3.setVisibility(View.GONE);
                frame_layout4_4.setVisibility(View.GONE);
                frame_layout5_5.setVisibility(View.VISIBLE);
                frame_layout6_6.setVisibility(View.GONE);
                frame_layout7_7.setVisibility(View.GONE);
                frame_layout8_8.setVisibility(View.GONE);
                frame_layout9_9.setVisibility(View.GONE);
                frame_layout10_10.setVisibility(View.GONE);
                frame_layout11_11.setVisibility(View.GONE);
                frame_layout12_12.setVisibility(View.GONE);
                frame_layout13_13.setVisibility(View.GONE);
                frame_layout14_14.setVisibility(View.GONE);
                frame_layout15_15.setVisibility(View.GONE);


                GetImageHeight(frame_layout5_5);

                checksetframe();
                Share.clicked1 = 4;

                System.gc();
                Runtime.getRuntime().gc();



                break;


            case "frame6":


                if (Share.EFFECT_BITMAP != null) {
                    if (Share.texturej != 0) {
                        Log.e("flag", String.valueOf(1));
                        backgroundImageView.setImageBitmap(Share.EFFECT_BITMAP);
                    } else {
                        Log.e("flag", String.valueOf(0));
                        backgroundImageView.setImageResource(R.drawable.background);
                    }
                } else {
                    backgroundImageView.setImageResource(R.drawable.texture11);
                }


                if (Share.EFFECT_BITMAP1 != null) {
                    if (Share.overlayj == 0) {

                        overlayImage.setVisibility(View.GONE);
                    } else {
                        overlayImage.setVisibility(View.VISIBLE);
                        overlayImage.setImageBitmap(Share.EFFECT_BITMAP1);
                    }
                }

                // frame2_16 routes to setsubframe1_6Images; init_subframe6_6 sizes template 6 from
                // dimensionsListX.
                backgroundImageView.setTag(R.drawable.frame2_16);

                Share.clicked_framelayout = "frame_layout6_6";


                frame_layout1_1.setVisibility(View.GONE);
                frame_layout2_2.setVisibility(View.GONE);
                frame_layout3_3.setVisibility(View.GONE);
                frame_layout4_4.setVisibility(View.GONE);
                frame_layout5_5.setVisibility(View.GONE);
                frame_layout6_6.setVisibility(View.VISIBLE);
                frame_layout7_7.setVisibility(View.GONE);
                frame_layout8_8.setVisibility(View.GONE);
                frame_layout9_9.setVisibility(View.GONE);
                frame_layout10_10.setVisibility(View.GONE);
                frame_layout11_11.setVisibility(View.GONE);
                frame_layout12_12.setVisibility(View.GONE);
                frame_layout13_13.setVisibility(View.GONE);
                frame_layout14_14.setVisibility(View.GONE);
                frame_layout15_15.setVisibility(View.GONE);

                GetImageHeight(frame_layout6_6);

                checksetframe();

                Share.clicked1 = 5;

                System.gc();
                Runtime.getRuntime().gc();

                break;


            case "frame7":
                if (Share.EFFECT_BITMAP != null) {
                    if (Share.texturej != 0) {
                        Log.e("flag", String.valueOf(1));
                        backgroundImageView.setImageBitmap(Share.EFFECT_BITMAP);
                    } else {
                        Log.e("flag", String.valueOf(0));
                        backgroundImageView.setImageResource(R.drawable.background);
                    }
                } else {
                    backgroundImageView.setImageResource(R.drawable.texture11);
                }


                if (Share.EFFECT_BITMAP1 != null) {
                    if (Share.overlayj == 0) {

                        overlayImage.setVisibility(View.GONE);
                    } else {
                        overlayImage.setVisibility(View.VISIBLE);
                        overlayImage.setImageBitmap(Share.EFFECT_BITMAP1);
                    }
                }

                // frame2_17 routes to setsubframe1_7Images, and template 7's geometry comes from
                // dimensionsListG.
                backgroundImageView.setTag(R.drawable.frame2_17);

                Share.clicked_framelayout = "frame_layout7_7";


                frame_layout1_1.setVisibility(View.GONE);
                frame_layout2_2.setVisibility(View.GONE);
                frame_layout3_3.setVisibility(View.GONE);
                frame_layout4_4.setVisibility(View.GONE);
                frame_layout5_5.setVisibility(View.GONE);
                frame_layout6_6.setVisibility(View.GONE);
                frame_layout7_7.setVisibility(View.VISIBLE);
                frame_layout8_8.setVisibility(View.GONE);
                frame_layout9_9.setVisibility(View.GONE);
                frame_layout10_10.setVisibility(View.GONE);
                frame_layout11_11.setVisibility(View.GONE);
                frame_layout12_12.setVisibility(View.GONE);
                frame_layout13_13.setVisibility(View.GONE);
                frame_layout14_14.setVisibility(View.GONE);
                frame_layout15_15.setVisibility(View.GONE);

                GetImageHeight(frame_layout7_7);

                checksetframe();

                Share.clicked1 = 6;

                System.gc();
                Runtime.getRuntime().gc();

                break;

            case "frame8":
                if (Share.EFFECT_BITMAP != null) {
                    if (Share.texturej != 0) {
                        Log.e("flag", String.valueOf(1));
                        backgroundImageView.setImageBitmap(Share.EFFECT_BITMAP);
                    } else {
                        Log.e("flag", String.valueOf(0));
                        backgroundImageView.setImageResource(R.drawable.background);
                    }
                } else {
                    backgroundImageView.setImageResource(R.drawable.texture11);
                }


                if (Share.EFFECT_BITMAP1 != null) {
                    if (Share.overlayj == 0) {

                        overlayImage.setVisibility(View.GONE);
                    } else {
                        overlayImage.setVisibility(View.VISIBLE);
                        overlayImage.setImageBitmap(Share.EFFECT_BITMAP1);
                    }
                }

                // frame2_18 routes to setsubframe1_8Images; slot 8_2 is one of the
                // MaskableFrameLayout1 slots.
                backgroundImageView.setTag(R.drawable.frame2_18);

                Share.clicked_framelayout = "frame_layout8_8";


                frame_layout1_1.setVisibility(View.GONE);
                frame_layout2_2.setVisibility(View.GONE);
                frame_layout3_3.setVisibility(View.GONE);
                frame_layout4_4.setVisibility(View.GONE);
                frame_layout5_5.setVisibility(View.GONE);
                frame_layout6_6.setVisibility(View.GONE);
                frame_layout7_7.setVisibility(View.GONE);
                frame_layout8_8.setVisibility(View.VISIBLE);
                frame_layout9_9.setVisibility(View.GONE);
                frame_layout10_10.setVisibility(View.GONE);
                frame_layout11_11.setVisibility(View.GONE);
                frame_layout12_12.setVisibility(View.GONE);
                frame_layout13_13.setVisibility(View.GONE);
                frame_layout14_14.setVisibility(View.GONE);
                frame_layout15_15.setVisibility(View.GONE);

                GetImageHeight(frame_layout8_8);

                checksetframe();

                Share.clicked1 = 7;

                System.gc();
                Runtime.getRuntime().gc();


                break;


            case "frame9":



                if (Share.EFFECT_BITMAP != null) {
                    if (Share.texturej != 0) {
                        Log.e("flag", String.valueOf(1));
                        backgroundImageView.setImageBitmap(Share.EFFECT_BITMAP);
                    } else {
                        Log.e("flag", String.valueOf(0));
                        backgroundImageView.setImageResource(R.drawable.background);
                    }
                } else {
                    backgroundImageView.setImageResource(R.drawable.texture11);
                }


                if (Share.EFFECT_BITMAP1 != null) {
                    if (Share.overlayj == 0) {

                        overlayImage.setVisibility(View.GONE);
                    } else {
                        overlayImage.setVisibility(View.VISIBLE);
                        overlayImage.setImageBitmap(Share.EFFECT_BITMAP1);
                    }
                }

                // frame2_19 routes to setsubframe1_9Images. In that checksetframe case the images
                // are set before GetDevicewidtgh is called, which makes no difference because
                // positioning waits for the next layout anyway.
                backgroundImageView.setTag(R.drawable.frame2_19);

                Share.clicked_framelayout = "frame_layout9_9";



                frame_layout1_1.setVisibility(View.GONE);
                frame_layout2_2.setVisibility(View.GONE);
                frame_layout3_3.setVisibility(View.GONE);
                frame_layout4_4.setVisibility(View.GONE);
                frame_layout5_5.setVisibility(View.GONE);
                frame_layout6_6.setVisibility(View.GONE);
                frame_layout7_7.setVisibility(View.GONE);
                frame_layout8_8.setVisibility(View.GONE);
                frame_layout9_9.setVisibility(View.VISIBLE);
                frame_layout10_10.setVisibility(View.GONE);
                frame_layout11_11.setVisibility(View.GONE);
                frame_layout12_12.setVisibility(View.GONE);
                frame_layout13_13.setVisibility(View.GONE);
                frame_layout14_14.setVisibility(View.GONE);
                frame_layout15_15.setVisibility(View.GONE);



                GetImageHeight(frame_layout9_9);

                checksetframe();

                Share.clicked1 = 8;

                System.gc();
                Runtime.getRuntime().gc();





                break;
            case "frame10":
                if (Share.EFFECT_BITMAP != null) {
                    if (Share.texturej != 0) {
                        Log.e("flag", String.valueOf(1));
                        backgroundImageView.setImageBitmap(Share.EFFECT_BITMAP);
                    } else {
                        Log.e("flag", String.valueOf(0));
                        backgroundImageView.setImageResource(R.drawable.background);
                    }
                } else {
                    backgroundImageView.setImageResource(R.drawable.texture11);
                }


                if (Share.EFFECT_BITMAP1 != null) {
                    if (Share.overlayj == 0) {

                        overlayImage.setVisibility(View.GONE);
                    } else {
                        overlayImage.setVisibility(View.VISIBLE);
                        overlayImage.setImageBitmap(Share.EFFECT_BITMAP1);
                    }
                }

                // frame2_20 routes to setsubframe1_10Images, and template 10 is sized from
                // dimensionsListH.
                backgroundImageView.setTag(R.drawable.frame2_20);

                Share.clicked_framelayout = "frame_layout10_10";


                frame_layout1_1.setVisibility(View.GONE);
                frame_layout2_2.setVisibility(View.GONE);
                frame_layout3_3.setVisibility(View.GONE);
                frame_layout4_4.setVisibility(View.GONE);
                frame_layout5_5.setVisibility(View.GONE);
                frame_layout6_6.setVisibility(View.GONE);
                frame_layout7_7.setVisibility(View.GONE);
                frame_layout8_8.setVisibility(View.GONE);
                frame_layout9_9.setVisibility(View.GONE);
                frame_layout10_10.setVisibility(View.VISIBLE);
                frame_layout11_11.setVisibility(View.GONE);
                frame_layout12_12.setVisibility(View.GONE);
                frame_layout13_13.setVisibility(View.GONE);
                frame_layout14_14.setVisibility(View.GONE);
                frame_layout15_15.setVisibility(View.GONE);


                GetImageHeight(frame_layout10_10);

                checksetframe();

                Share.clicked1 = 9;
                System.gc();
                Runtime.getRuntime().gc();

                break;

            case "frame11":
                if (Share.EFFECT_BITMAP != null) {
                    if (Share.texturej != 0) {
                        Log.e("flag", String.valueOf(1));
                        backgroundImageView.setImageBitmap(Share.EFFECT_BITMAP);
                    } else {
                        Log.e("flag", String.valueOf(0));
                        backgroundImageView.setImageResource(R.drawable.background);
                    }
                } else {
                    backgroundImageView.setImageResource(R.drawable.texture11);
                }


                if (Share.EFFECT_BITMAP1 != null) {
                    if (Share.overlayj == 0) {

                        overlayImage.setVisibility(View.GONE);
                    } else {
                        overlayImage.setVisibility(View.VISIBLE);
                        overlayImage.setImageBitmap(Share.EFFECT_BITMAP1);
                    }
                }

                // frame2_21 routes to setsubframe1_11Images, and template 11 is sized from
                // dimensionsListQ.
                backgroundImageView.setTag(R.drawable.frame2_21);

                Share.clicked_framelayout = "frame_layout11_11";


                frame_layout1_1.setVisibility(View.GONE);
                frame_layout2_2.setVisibility(View.GONE);
                frame_layout3_3.setVisibility(View.GONE);
                frame_layout4_4.setVisibility(View.GONE);
                frame_layout5_5.setVisibility(View.GONE);
                frame_layout6_6.setVisibility(View.GONE);
                frame_layout7_7.setVisibility(View.GONE);
                frame_layout8_8.setVisibility(View.GONE);
                frame_layout9_9.setVisibility(View.GONE);
                frame_layout10_10.setVisibility(View.GONE);
                frame_layout11_11.setVisibility(View.VISIBLE);
                frame_layout12_12.setVisibility(View.GONE);
                frame_layout13_13.setVisibility(View.GONE);
                frame_layout14_14.setVisibility(View.GONE);
                frame_layout15_15.setVisibility(View.GONE);


                GetImageHeight(frame_layout11_11);

                checksetframe();

                Share.clicked1 = 10;

                System.gc();
                Runtime.getRuntime().gc();


                break;

            case "frame12":

                if (Share.EFFECT_BITMAP != null) {
                    if (Share.texturej != 0) {
                        Log.e("flag", String.valueOf(1));
                        backgroundImageView.setImageBitmap(Share.EFFECT_BITMAP);
                    } else {
                        Log.e("flag", String.valueOf(0));
                        backgroundImageView.setImageResource(R.drawable.background);
                    }
                } else {
                    backgroundImageView.setImageResource(R.drawable.texture11);
                }


                if (Share.EFFECT_BITMAP1 != null) {
                    if (Share.overlayj == 0) {

                        overlayImage.setVisibility(View.GONE);
                    } else {
                        overlayImage.setVisibility(View.VISIBLE);
                        overlayImage.setImageBitmap(Share.EFFECT_BITMAP1);
                    }
                }

                // frame2_22 routes to setsubframe1_12Images and is sized from dimensionsListZ.
                // Container 12 was made non-clickable in initviews.
                backgroundImageView.setTag(R.drawable.frame2_22);

                Share.clicked_framelayout = "frame_layout12_12";


                frame_layout1_1.setVisibility(View.GONE);
                frame_layout2_2.setVisibility(View.GONE);
                frame_layout3_3.setVisibility(View.GONE);
                frame_layout4_4.setVisibility(View.GONE);
                frame_layout5_5.setVisibility(View.GONE);
                frame_layout6_6.setVisibility(View.GONE);
                frame_layout7_7.setVisibility(View.GONE);
                frame_layout8_8.setVisibility(View.GONE);
                frame_layout9_9.setVisibility(View.GONE);
                frame_layout10_10.setVisibility(View.GONE);
                frame_layout11_11.setVisibility(View.GONE);
                frame_layout12_12.setVisibility(View.VISIBLE);
                frame_layout13_13.setVisibility(View.GONE);
                frame_layout14_14.setVisibility(View.GONE);
                frame_layout15_15.setVisibility(View.GONE);

                GetImageHeight(frame_layout12_12);

                checksetframe();

                Share.clicked1 = 11;

                System.gc();
                Runtime.getRuntime().gc();
                break;

            case "frame13":
                if (Share.EFFECT_BITMAP != null) {
                    if (Share.texturej != 0) {
                        Log.e("flag", String.valueOf(1));
                        backgroundImageView.setImageBitmap(Share.EFFECT_BITMAP);
                    } else {
                        Log.e("flag", String.valueOf(0));
                        backgroundImageView.setImageResource(R.drawable.background);
                    }
                } else {
                    backgroundImageView.setImageResource(R.drawable.texture11);
                }


                if (Share.EFFECT_BITMAP1 != null) {
                    if (Share.overlayj == 0) {

                        overlayImage.setVisibility(View.GONE);
                    } else {
                        overlayImage.setVisibility(View.VISIBLE);
                        overlayImage.setImageBitmap(Share.EFFECT_BITMAP1);
                    }
                }

                // frame2_23 routes to setsubframe1_13Images and is sized from dimensionItems;
                // container 13 is also non-clickable.
                backgroundImageView.setTag(R.drawable.frame2_23);

                Share.clicked_framelayout = "frame_layout13_13";


                frame_layout1_1.setVisibility(View.GONE);
                frame_layout2_2.setVisibility(View.GONE);
                frame_layout3_3.setVisibility(View.GONE);
                frame_layout4_4.setVisibility(View.GONE);
                frame_layout5_5.setVisibility(View.GONE);
                frame_layout6_6.setVisibility(View.GONE);
                frame_layout7_7.setVisibility(View.GONE);
                frame_layout8_8.setVisibility(View.GONE);
                frame_layout9_9.setVisibility(View.GONE);
                frame_layout10_10.setVisibility(View.GONE);
                frame_layout11_11.setVisibility(View.GONE);
                frame_layout12_12.setVisibility(View.GONE);
                frame_layout13_13.setVisibility(View.VISIBLE);
                frame_layout14_14.setVisibility(View.GONE);
                frame_layout15_15.setVisibility(View.GONE);

                GetImageHeight(frame_layout13_13);

                checksetframe();

                Share.clicked1 = 12;

                System.gc();
                Runtime.getRuntime().gc();

                break;
            case "frame14":
                if (Share.EFFECT_BITMAP != null) {
                    if (Share.texturej != 0) {
                        Log.e("flag", String.valueOf(1));
                        backgroundImageView.setImageBitmap(Share.EFFECT_BITMAP);
                    } else {
                        Log.e("flag", String.valueOf(0));
                        backgroundImageView.setImageResource(R.drawable.background);
                    }
                } else {
                    backgroundImageView.setImageResource(R.drawable.texture11);
                }


                if (Share.EFFECT_BITMAP1 != null) {
                    if (Share.overlayj == 0) {

                        overlayImage.setVisibility(View.GONE);
                    } else {
                        overlayImage.setVisibility(View.VISIBLE);
                        overlayImage.setImageBitmap(Share.EFFECT_BITMAP1);
                    }
                }

                // frame2_24 routes to setsubframe1_14Images and is sized from columnSizes.
                // Container 14 gets no layer type in initviews.
                backgroundImageView.setTag(R.drawable.frame2_24);

                Share.clicked_framelayout = "frame_layout14_14";


                frame_layout1_1.setVisibility(View.GONE);
                frame_layout2_2.setVisibility(View.GONE);
                frame_layout3_3.setVisibility(View.GONE);
                frame_layout4_4.setVisibility(View.GONE);
                frame_layout5_5.setVisibility(View.GONE);
                frame_layout6_6.setVisibility(View.GONE);
                frame_layout7_7.setVisibility(View.GONE);
                frame_layout8_8.setVisibility(View.GONE);
                frame_layout9_9.setVisibility(View.GONE);
                frame_layout10_10.setVisibility(View.GONE);
                frame_layout11_11.setVisibility(View.GONE);
                frame_layout12_12.setVisibility(View.GONE);
                frame_layout13_13.setVisibility(View.GONE);
                frame_layout14_14.setVisibility(View.VISIBLE);
                frame_layout15_15.setVisibility(View.GONE);

                GetImageHeight(frame_layout14_14);

                checksetframe();

                Share.clicked1 = 13;

                System.gc();
                Runtime.getRuntime().gc();

                break;
            case "frame15":
                if (Share.EFFECT_BITMAP != null) {
                    if (Share.texturej != 0) {
                        Log.e("flag", String.valueOf(1));
                        backgroundImageView.setImageBitmap(Share.EFFECT_BITMAP);
                    } else {
                        Log.e("flag", String.valueOf(0));
                        backgroundImageView.setImageResource(R.drawable.background);
                    }
                } else {
                    backgroundImageView.setImageResource(R.drawable.texture11);
                }


                if (Share.EFFECT_BITMAP1 != null) {
                    if (Share.overlayj == 0) {

                        overlayImage.setVisibility(View.GONE);
                    } else {
                        overlayImage.setVisibility(View.VISIBLE);
                        overlayImage.setImageBitmap(Share.EFFECT_BITMAP1);
                    }
                }

                // frame2_25 routes to setsubframe1_15Images and is sized from dimensionsListA;
                // like container 14, this container has no layer type set.
                backgroundImageView.setTag(R.drawable.frame2_25);

                Share.clicked_framelayout = "frame_layout15_15";


                frame_layout1_1.setVisibility(View.GONE);
                frame_layout2_2.setVisibility(View.GONE);
                frame_layout3_3.setVisibility(View.GONE);
                frame_layout4_4.setVisibility(View.GONE);
                frame_layout5_5.setVisibility(View.GONE);
                frame_layout6_6.setVisibility(View.GONE);
                frame_layout7_7.setVisibility(View.GONE);
                frame_layout8_8.setVisibility(View.GONE);
                frame_layout9_9.setVisibility(View.GONE);
                frame_layout10_10.setVisibility(View.GONE);
                frame_layout11_11.setVisibility(View.GONE);
                frame_layout12_12.setVisibility(View.GONE);
                frame_layout13_13.setVisibility(View.GONE);
                frame_layout14_14.setVisibility(View.GONE);
                frame_layout15_15.setVisibility(View.VISIBLE);

                GetImageHeight(frame_layout15_15);


                checksetframe();

                Share.clicked1 = 14;

                System.gc();
                Runtime.getRuntime().gc();


                break;



        }

        // Record the background image's measured size once it has been laid out.
        layoutObserver = backgroundImageView.getViewTreeObserver();
        layoutObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                backgroundImageView.getViewTreeObserver().removeOnPreDrawListener(this);
                // These are measured values, not the estimate GetImageHeight computes. If the view
                // measures 0, the next overlay tap hands 0 to createScaledBitmap, which throws,
                // and that tap's catch block keeps the old overlay.
                finalHeight = backgroundImageView.getMeasuredHeight();
                finalWidth = backgroundImageView.getMeasuredWidth();
                // Returning true lets the frame draw. The listener has already removed itself, so
                // later frames do not overwrite these values.
                return true;
            }
        });

    }

    /**
     * The per-template lists continue here: N is template 2, W 3, X 6, G 7, P 8, Y 9, H 10, Q 11,
     * Z 12 and A 15. free() empties all of them.
     */
    ArrayList<DimensionsModel> dimensionsListN = new ArrayList<>();
    ArrayList<DimensionsModel> dimensionsListW = new ArrayList<>();
    ArrayList<DimensionsModel> dimensionsListX = new ArrayList<>();
    ArrayList<DimensionsModel> dimensionsListG = new ArrayList<>();
    ArrayList<DimensionsModel> dimensionsListP = new ArrayList<>();
    ArrayList<DimensionsModel> dimensionsListY = new ArrayList<>();
    ArrayList<DimensionsModel> dimensionsListH = new ArrayList<>();
    ArrayList<DimensionsModel> dimensionsListQ = new ArrayList<>();
    ArrayList<DimensionsModel> dimensionsListZ = new ArrayList<>();
    ArrayList<DimensionsModel> dimensionsListA = new ArrayList<>();

    // Sets up the sub-frames that belong to the frame shown in the background image.
    private void checksetframe() {
        // Switches on the tag, not on Share.SUB_FRAME_NAME, so every caller sets the tag first.
        // Each case registers the layout listener and loads the photo pair; the slot geometry is
        // applied later, when the listener fires.
        switch (getImageResource(backgroundImageView)) {
            case R.drawable.frame2_11: {
                Log.e("frame1", "frame1");
                // This only registers a listener, so the photos set on the next line appear in the
                // slots before the slots are resized and moved.
                GetDevicewidtgh();

                setsubframe1_1Images();
                break;
            }
            case R.drawable.frame2_12: {
                Log.e("frame2", "frame2");
                GetDevicewidtgh();
                setsubframe1_2Images();

                break;
            }
            case R.drawable.frame2_13: {
                Log.e("frame3", "frame3");
                GetDevicewidtgh();
                setsubframe1_3Images();


                break;
            }
            case R.drawable.frame2_14: {
                Log.e("frame4", "frame4");
                GetDevicewidtgh();
                setsubframe1_4Images();


                break;
            }
            case R.drawable.frame2_15: {
                Log.e("frame5", "frame5");
                GetDevicewidtgh();
                setsubframe1_5Images();


                break;
            }
            case R.drawable.frame2_16: {
                Log.e("frame6", "frame6");
                GetDevicewidtgh();
                setsubframe1_6Images();


                break;
            }
            case R.drawable.frame2_17: {
                Log.e("frame7", "frame7");
                GetDevicewidtgh();
                setsubframe1_7Images();

                break;
            }
            case R.drawable.frame2_18: {
                Log.e("frame8", "frame8");
                GetDevicewidtgh();
                setsubframe1_8Images();

                break;
            }
            case R.drawable.frame2_19: {
                Log.e("frame9", "frame9");
                // The order here is the reverse of the other cases; the result is the same because
                // GetDevicewidtgh defers its work to the next layout pass.
                setsubframe1_9Images();

                GetDevicewidtgh();
                break;
            }
            case R.drawable.frame2_20: {
                Log.e("frame10", "frame10");
                GetDevicewidtgh();
                setsubframe1_10Images();


                break;
            }
            case R.drawable.frame2_21: {
                Log.e("frame11", "frame11");
                GetDevicewidtgh();
                setsubframe1_11Images();


                break;
            }
            case R.drawable.frame2_22: {
                Log.e("frame12", "frame12");
                GetDevicewidtgh();
                setsubframe1_12Images();


                break;
            }
            case R.drawable.frame2_23: {
                Log.e("frame13", "frame13");
                GetDevicewidtgh();
                setsubframe1_13Images();


                break;
            }
            case R.drawable.frame2_24: {
                Log.e("frame14", "frame14");
                GetDevicewidtgh();
                setsubframe1_14Images();

                break;
            }
            case R.drawable.frame2_25: {
                Log.e("frame15", "frame15");
                GetDevicewidtgh();
                setsubframe1_15Images();


                break;
            }
            // A tag that is none of the fifteen frame ids neither positions slots nor loads
            // photos.
            default: {
                break;

            }
        }
    }
    /**
     * Only checks and never asks: the list is rebuilt with each of the two storage permissions not
     * yet granted, and true means none is missing. When this returns false, saveImage issues the
     * request using the list built here.
     */
    private boolean checkAndRequestPermissions() {
        listPermissionsNeeded.clear();

        int writepermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        int readstatepermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);



        if (writepermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (readstatepermission != PackageManager.PERMISSION_GRANTED) {

            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        }
        Log.e("TAG", "listPermissionsNeeded===>" + listPermissionsNeeded);

        // With something missing, the list holds exactly the missing permissions, write before
        // read, and requestPermissions receives them in that order.
        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }

        return true;
    }
    /**
     * Makes the template container match the background image on screen. The background's height
     * is set from the screen width and the drawable's aspect ratio; at the next pre-draw the
     * container receives the measured size, centred in its parent. Callers pass the container they
     * have just made visible.
     */
    private void GetImageHeight(final FrameLayout frameLayout) {
        System.gc();
        Runtime.getRuntime().gc();

        // Needs a drawable on backgroundImageView. Example: screen width 1080 and a 480 x 600
        // drawable give ceil(1080 * 600 / 480) = 1350; ceil rounds any fraction up, so 1349.2
        // would also become 1350.
        final int imageHeight = (int) Math.ceil((float) DisplayMetricsHandler.getScreenWidth() * backgroundImageView.getDrawable().getIntrinsicHeight() / backgroundImageView.getDrawable().getIntrinsicWidth());//getIntrinsicHeight gives the original height and width of the image
        // Adjust the height of the ImageView
        backgroundImageView.getLayoutParams().height = imageHeight;
        // ImageView view will determine its bounds, based on the height, after the UI Layout has been initialized
        backgroundImageView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {

                        // Removed first, so the container is sized once per call rather than on
                        // every frame.
                        backgroundImageView.getViewTreeObserver().removeOnPreDrawListener(this);
                        //After the view is drawn, get its height which will be the real height (imageHeight is a calculation may sometimes not be the actual view height)
                        int viewHeight = backgroundImageView.getMeasuredHeight();
                        int viewWidth = backgroundImageView.getMeasuredWidth();
                        //Set frame width and height same as image width and height
                        if (imageHeight > viewWidth) {
                            // A height larger than the measured width means a portrait image, and
                            // the width is then recomputed from the measured height. A view
                            // measured 1350 high with a 480 x 600 drawable gets ceil(1350 * 480 /
                            // 600) = 1080.
                            viewWidth = (int) Math.ceil((float) viewHeight * backgroundImageView.getDrawable().getIntrinsicWidth() / backgroundImageView.getDrawable().getIntrinsicHeight());
                        }
                        // The background view takes the same width, so the image and the container
                        // share one rectangle.
                        backgroundImageView.getLayoutParams().width = viewWidth;
                        // The container gets the measured size and is centred in its
                        // RelativeLayout parent; every slot position set by the init_subframe
                        // methods is relative to this container.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        frameLayout.setLayoutParams(params);
                        // Returning true lets this frame draw; the new sizes show from the next
                        // layout.
                        return true;
                    }
                });
    }
    /**
     * Empties every per-template coordinate list so the next fill starts with a fresh pair, then
     * empties the shared path list and resets its click counter. Called from iv_change before the
     * picker opens and from the exit confirmation.
     */
    private void free() {
        System.gc();
        Runtime.getRuntime().gc();

        // Fifteen lists are cleared, one per template, which covers every list the layout methods
        // read.
        dimensionsList.clear();
        dimensionsListN.clear();
        dimensionsListW.clear();
        borderSizes.clear();
        cellSizes.clear();
        dimensionsListX.clear();
        dimensionsListG.clear();
        dimensionsListP.clear();
        dimensionsListY.clear();
        dimensionsListH.clear();
        dimensionsListQ.clear();
        dimensionsListZ.clear();
        dimensionItems.clear();
        columnSizes.clear();
        dimensionsListA.clear();
        dimensionsListA.isEmpty();

        // iv_change has already copied these paths into selected_image_list_new, so clearing them
        // here does not lose the chosen photos.
        Share.selected_image_list.clear();
        Share.clickcount = 0;

        System.gc();
        Runtime.getRuntime().gc();
    }
    /**
     * Exit teardown, called only from the exit confirmation after free(). It removes the children
     * of every container, bar and strip, recycles the bitmaps held here and in Share, clears all
     * thirty photo views and empties every template container and slot.
     */
    private void freelayout() {
        // Thumbnails go first; each carries a click listener that refers to this activity.
        textureListLayout.removeAllViews();
        textureListLayout.invalidate();
        overlayListLayout.removeAllViews();
        overlayListLayout.invalidate();
        frameListLayout.removeAllViews();
        frameListLayout.invalidate();
        drawingContainer.removeAllViews();
        drawingContainer.invalidate();
        mainLinearLayout.removeAllViews();
        mainLinearLayout.invalidate();
        mainToolbar.removeAllViews();
        mainToolbar.invalidate();


        topBarLayout.invalidate();
        overlayThumbnail.invalidate();
        frameThumbnail.invalidate();
        textureThumbnail.invalidate();


        topBarLayout.removeAllViews();

        //-----------removeAllView() from all scroll views and middleRelative layout--------------------

        overlayScroll.removeAllViews();
        overlayScroll.invalidate();

        frameScroll.removeAllViews();
        frameScroll.invalidate();

        backgroundScroll.removeAllViews();
        backgroundScroll.invalidate();

        middleRelativeLayout.invalidate();
        middleRelativeLayout.removeAllViews();
        backgroundLayout.invalidate();
        backgroundLayout.removeAllViews();


        bottomToolbar.removeAllViews();
        bottomToolbar.invalidate();

        containerLayout.removeAllViews();
        containerLayout.invalidate();


        backgroundImageView.invalidate();
        overlayButton.invalidate();
        frameButton.invalidate();
        changeImage.invalidate();
        myBackgroundImage.invalidate();
        overlayImage.invalidate();

        // Each bitmap is recycled only while still live and its reference is then set to null, so
        // a bitmap already released is skipped.
        if (currentBitmap != null && !(currentBitmap.isRecycled())) {
            currentBitmap.recycle();
            System.gc();
            currentBitmap = null;
        }

        if (secondBitmap != null && (!secondBitmap.isRecycled())) {
            secondBitmap.recycle();
            System.gc();
            secondBitmap = null;
        }

        // The exit handler released IMAGE_BITMAP just before calling this method, so that check
        // finds null. SAVED_BITMAP, the last captured collage, is released only here.
        if (Share.IMAGE_BITMAP != null && ((!Share.IMAGE_BITMAP.isRecycled()))) {
            Share.IMAGE_BITMAP.recycle();
            System.gc();
            Share.IMAGE_BITMAP = null;
        }

        if (Share.SAVED_BITMAP != null && (!Share.SAVED_BITMAP.isRecycled())) {
            Share.SAVED_BITMAP.recycle();
            System.gc();
            Share.SAVED_BITMAP = null;
        }


        // Clearing the drawables releases the views' hold on the decoded photos before their slots
        // are emptied below.
        subframe1_1.setImageDrawable(null);
        subframe1_2.setImageDrawable(null);

        subframe1_1.invalidate();
        subframe1_2.invalidate();

        subframe2_1.setImageDrawable(null);
        subframe2_2.setImageDrawable(null);

        subframe2_1.invalidate();
        subframe2_2.invalidate();

        subframe3_1.setImageDrawable(null);
        subframe3_2.setImageDrawable(null);

        subframe3_1.invalidate();
        subframe3_2.invalidate();

        subframe4_1.setImageDrawable(null);
        subframe4_2.setImageDrawable(null);

        subframe4_1.invalidate();
        subframe4_2.invalidate();

        subframe5_1.setImageDrawable(null);
        subframe5_2.setImageDrawable(null);

        subframe5_1.invalidate();
        subframe5_2.invalidate();

        subframe6_1.setImageDrawable(null);
        subframe6_2.setImageDrawable(null);

        subframe6_1.invalidate();
        subframe6_2.invalidate();

        subframe7_1.setImageDrawable(null);
        subframe7_2.setImageDrawable(null);

        subframe7_1.invalidate();
        subframe7_2.invalidate();

        subframe8_1.setImageDrawable(null);
        subframe8_2.setImageDrawable(null);

        subframe8_1.invalidate();
        subframe8_2.invalidate();
        subframe9_1.setImageDrawable(null);
        subframe9_2.setImageDrawable(null);

        subframe9_1.invalidate();
        subframe9_2.invalidate();


        subframe10_1.setImageDrawable(null);
        subframe10_2.setImageDrawable(null);

        subframe10_1.invalidate();
        subframe10_2.invalidate();

        subframe11_1.setImageDrawable(null);
        subframe11_2.setImageDrawable(null);

        subframe11_1.invalidate();
        subframe11_2.invalidate();

        subframe12_1.setImageDrawable(null);
        subframe12_2.setImageDrawable(null);

        subframe12_1.invalidate();
        subframe12_2.invalidate();

        subframe13_1.setImageDrawable(null);
        subframe13_2.setImageDrawable(null);

        subframe13_1.invalidate();
        subframe13_2.invalidate();

        subframe14_1.setImageDrawable(null);
        subframe14_2.setImageDrawable(null);

        subframe14_1.invalidate();
        subframe14_2.invalidate();

        subframe15_1.setImageDrawable(null);
        subframe15_2.setImageDrawable(null);

        subframe15_1.invalidate();
        subframe15_2.invalidate();


        // removeAllViews empties the containers, but the static fields still point at the
        // containers themselves until a new instance's initviews replaces them.
        frame_layout1_1.removeAllViews();
        frame_layout1_1.invalidate();

        frame_layout2_2.removeAllViews();
        frame_layout2_2.invalidate();

        frame_layout3_3.removeAllViews();
        frame_layout3_3.invalidate();

        frame_layout4_4.removeAllViews();
        frame_layout4_4.invalidate();

        frame_layout5_5.removeAllViews();
        frame_layout5_5.invalidate();

        frame_layout6_6.removeAllViews();
        frame_layout6_6.invalidate();

        frame_layout7_7.removeAllViews();
        frame_layout7_7.invalidate();

        frame_layout8_8.removeAllViews();
        frame_layout8_8.invalidate();

        frame_layout9_9.removeAllViews();
        frame_layout9_9.invalidate();


        frame_layout10_10.removeAllViews();
        frame_layout10_10.invalidate();


        frame_layout11_11.removeAllViews();
        frame_layout11_11.invalidate();

        frame_layout12_12.removeAllViews();
        frame_layout12_12.invalidate();

        frame_layout13_13.removeAllViews();
        frame_layout13_13.invalidate();

        frame_layout14_14.removeAllViews();
        frame_layout14_14.invalidate();

        frame_layout15_15.removeAllViews();
        frame_layout15_15.invalidate();

        // Slots are emptied the same way, whether they are MaskableFrameLayout or
        // MaskableFrameLayout1 slots.
        maskableFrameLayout1_1.invalidate();
        maskableFrameLayout1_1.removeAllViews();

        maskableFrameLayout1_2.invalidate();
        maskableFrameLayout1_2.removeAllViews();

        maskableFrameLayout2_1.invalidate();
        maskableFrameLayout2_1.removeAllViews();

        maskableFrameLayout2_2.invalidate();
        maskableFrameLayout2_2.removeAllViews();

        maskableFrameLayout3_1.invalidate();
        maskableFrameLayout3_1.removeAllViews();

        maskableFrameLayout3_2.invalidate();
        maskableFrameLayout3_2.removeAllViews();

        maskableFrameLayout4_1.invalidate();
        maskableFrameLayout4_1.removeAllViews();

        maskableFrameLayout4_2.invalidate();
        maskableFrameLayout4_2.removeAllViews();

        maskableFrameLayout5_1.invalidate();
        maskableFrameLayout5_1.removeAllViews();

        maskableFrameLayout5_2.invalidate();
        maskableFrameLayout5_2.removeAllViews();

        maskableFrameLayout6_1.invalidate();
        maskableFrameLayout6_1.removeAllViews();

        maskableFrameLayout6_2.invalidate();
        maskableFrameLayout6_2.removeAllViews();

        maskableFrameLayout7_1.invalidate();
        maskableFrameLayout7_1.removeAllViews();

        maskableFrameLayout7_2.invalidate();
        maskableFrameLayout7_2.removeAllViews();

        maskableFrameLayout8_1.invalidate();
        maskableFrameLayout8_1.removeAllViews();

        maskableFrameLayout8_2.invalidate();
        maskableFrameLayout8_2.removeAllViews();

        maskableFrameLayout9_1.invalidate();
        maskableFrameLayout9_1.removeAllViews();

        maskableFrameLayout9_2.invalidate();
        maskableFrameLayout9_2.removeAllViews();


        maskableFrameLayout10_1.invalidate();
        maskableFrameLayout10_1.removeAllViews();

        maskableFrameLayout10_2.invalidate();
        maskableFrameLayout10_2.removeAllViews();

        maskableFrameLayout11_1.invalidate();
        maskableFrameLayout11_1.removeAllViews();

        maskableFrameLayout11_2.invalidate();
        maskableFrameLayout11_2.removeAllViews();

        maskableFrameLayout12_1.invalidate();
        maskableFrameLayout12_1.removeAllViews();

        maskableFrameLayout12_2.invalidate();
        maskableFrameLayout12_2.removeAllViews();

        maskableFrameLayout13_1.invalidate();
        maskableFrameLayout13_1.removeAllViews();

        maskableFrameLayout13_2.invalidate();
        maskableFrameLayout13_2.removeAllViews();

        maskableFrameLayout14_1.invalidate();
        maskableFrameLayout14_1.removeAllViews();

        maskableFrameLayout14_2.invalidate();
        maskableFrameLayout14_2.removeAllViews();

        maskableFrameLayout15_1.invalidate();
        maskableFrameLayout15_1.removeAllViews();

        maskableFrameLayout15_2.invalidate();
        maskableFrameLayout15_2.removeAllViews();


        // The parked paths go as well, so a later onResume finds nothing to copy back.
        selected_image_list_new.clear();


    }
    /**
     * Unboxes the view's tag as an int. A view without a tag would throw NullPointerException and
     * a non-Integer tag ClassCastException, so every caller sets the tag first.
     */
    private int getImageResource(ImageView mImageView) {
        int imageResource = (int) mImageView.getTag();
        return imageResource;
    }

    /**
     * Scaled geometry for templates 1 to 5 and 10 to 15. Their init_subframe methods write these
     * fields and only the layout calls right after read them; each method uses its own subset of
     * the names.
     */
    float measureLf, measureLg, measureLh, measureLj, measureLk, measureLl, measureM2;
    float measureT2, measureU2, measureO, measureP2, measureQ2, measureR2, measureX, measureY2, measureZ2, measureB, measureC, measureD, measureE, measureA;
    float measureG, measureH, measureI, measureJ, measureK, measureL, measureM, measureN, measureP, measureQ, measureR, measureS, measureT, measureU, measureV, measureW;
    float measureI0, measureJ0, measureK0, measureL0, measureM0, measureN0, measureO0, measureP0, measureR0, measureS0, measureT0, measureU0, measureV0, measureW0, measureX0, measureY0, measureB1, measureC1, measureD1, measureE1, measureF1, measureG1, measureH1, measureI1;
    float measureM2b, measureN2b, measureO2b, measureP2b, measureQ2b, measureS2b, measureT2b, measureU2b, measureV2b, measureW2b, measureX2b, measureY2b, measureZ2b;
    float measureLf1, measureLg1, measureLh1, measureLa1, measureLb1, measureLc1;
    float measureLj1, measureLk1;
    float measureLd;

    /**
     * Decodes each path into a BitmapDrawable and shrinks it on the way. It runs from
     * load_acticity's doInBackground on a worker thread and touches no view; the main thread reads
     * the finished list in onPostExecute.
     */
    @TargetApi(19)
    private void init_array_drawable() {
        System.gc();
        // A new list on each run; its entries match the paths one for one.
        selected_image_list_2_Drawable = new ArrayList();
        if (Share.selected_image_list != null && !Share.selected_image_list.equals("null")) {
            for (int i = 0; i < Share.selected_image_list.size(); i++) {
                this.currentBitmap = BitmapFactory.decodeFile(Share.selected_image_list.get(i));
                // A file that does not decode leaves its slot empty.
                if (this.currentBitmap == null) {
                    selected_image_list_2_Drawable.add(null);
                    // continue skips the scaling below, which would otherwise read the null
                    // bitmap's width.
                    continue;
                }
                File file = new File(Share.selected_image_list.get(i));
                // File size in KiB, truncated: a 5,000,000-byte file gives 4882, which is above
                // the 4096 KiB threshold used further down.
                long length = file.length() / 1024;
                Log.e("bitmap_width", String.valueOf(this.currentBitmap.getWidth()));
                // Wider than 1000 px: both sides are scaled to 40%, so 4000 x 3000 becomes 1600 x
                // 1200. The int casts truncate, so 2501 px gives 1000. Narrower images go through
                // createScaledBitmap at their own size.
                if (this.currentBitmap.getWidth() > 1000) {
                    Log.d("large", "large");
                    Bitmap bitmap = this.currentBitmap;
                    this.currentBitmap = Bitmap.createScaledBitmap(bitmap, (int) (((double) this.currentBitmap.getWidth()) * 0.4d), (int) (((double) this.currentBitmap.getHeight()) * 0.4d), false);
                } else {
                    Log.d("small", "small");
                    Bitmap bitmap = this.currentBitmap;
                    this.currentBitmap = Bitmap.createScaledBitmap(bitmap, this.currentBitmap.getWidth(), this.currentBitmap.getHeight(), false);
                }

                // Byte counts are logged only from API 19 on, where getAllocationByteCount exists.
                if (Build.VERSION.SDK_INT >= 19) {
                    Log.e("getheight", this.currentBitmap.getAllocationByteCount() + " " + this.currentBitmap.getByteCount() + " " + this.currentBitmap.getHeight() + " " + this.currentBitmap.getWidth() + " ");
                }
                if (Build.VERSION.SDK_INT >= 19) {
                    Log.e("getheight1", this.currentBitmap.getAllocationByteCount() + " " + this.currentBitmap.getByteCount() + " " + this.currentBitmap.getHeight() + " " + this.currentBitmap.getWidth() + " ");
                }
                // Files above 4 MB are shrunk further to fit the screen
                if (Integer.parseInt(String.valueOf(length)) > 4096) {
                    // Example on a 1080 x 1920 display: a 1600 x 1200 bitmap is wider than 540, so
                    // it becomes 1080 / 2.5 = 432 wide and 432 * 1200 / 1600 = 324 high. 324 is
                    // not above 960, so the height step leaves it alone.
                    Log.e("TAG", "compress");
                    int screenWidth = dvcwidth;
                    if (this.currentBitmap.getWidth() > screenWidth / 2) {
                        Log.e("screenwidth", String.valueOf(screenWidth));
                        Bitmap bitmap = this.currentBitmap;
                        double targetWidth = (double) dvcwidth / 2.5;
                        double height = (double) bitmap.getHeight();
                        double width = (double) this.currentBitmap.getWidth();
                        // getResizedBitmap recycles the bitmap it receives, so only the returned
                        // bitmap may be used after this line.
                        this.currentBitmap = getResizedBitmap(bitmap, (int) targetWidth, (int) (targetWidth * height / width));
                    }
                    int screenHeight = dvcheight;
                    if (this.currentBitmap.getHeight() > screenHeight / 2) {
                        Log.e("screenheight", String.valueOf(screenHeight));
                        Bitmap bitmap = this.currentBitmap;
                        double targetHeight = (double) dvcheight / 2.5;
                        double width = (double) bitmap.getWidth();
                        double height = (double) this.currentBitmap.getHeight();
                        // The height step works on the result of the width step. A 500 x 2000
                        // bitmap on the same display skips the width step because 500 is not above
                        // 540. Its height then exceeds 960, so it becomes 1920 / 2.5 = 768 high
                        // and 768 * 500 / 2000 = 192 wide.
                        this.currentBitmap = getResizedBitmap(bitmap, (int) (targetHeight * width / height), (int) targetHeight);
                    }
                }
                // Wrapping with the activity's resources gives the drawable the display's density.
                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), this.currentBitmap);
                selected_image_list_2_Drawable.add(bitmapDrawable);
                System.gc();
            }
        }
    }


    /**
     * Template 1's pair in base-480 units. Like every fill method it only appends, and the layout
     * method reads entries 0 and 1, so a second call adds a copy that is never read and leaves the
     * slots where they were.
     */
    private void init_subframe1_1dimensions() {
        this.dimensionsList.add(new DimensionsModel(210, 437, 22, 22));
        this.dimensionsList.add(new DimensionsModel(210, 437, 247, 22));
    }

    private void init_subframe2_2dimensions() {
        // On a 1080 px background, 437 becomes 983.25 and 210 becomes 472.5. A value used as a
        // size is truncated to 983 or 472; a value used as a position keeps the fraction.
        this.dimensionsListN.add(new DimensionsModel(437, 210, 22, 22));
        this.dimensionsListN.add(new DimensionsModel(437, 210, 22, 247));
    }

    private void init_subframe3_3dimensions() {
        // The entries share their first two values and differ in the last two; at 720 px the 247
        // becomes 370.5 and the 45 becomes 67.5.
        this.dimensionsListW.add(new DimensionsModel(210, 410, 22, 45));
        this.dimensionsListW.add(new DimensionsModel(210, 410, 247, 25));
    }

    private void init_subframe4_4dimensions() {
        // borderSizes holds template 4's pair. At 1080 px, 354 becomes 796.5 and 135 becomes
        // 303.75, and as sizes they are truncated to 796 and 303.
        this.borderSizes.add(new DimensionsModel(354, 354, 40, 40));
        this.borderSizes.add(new DimensionsModel(135, 135, 310, 310));
    }

    private void init_subframe5_5dimensions() {
        // cellSizes holds template 5's pair; at 720 px, 267 becomes 400.5 and 192 becomes 288.
        this.cellSizes.add(new DimensionsModel(267, 267, 32, 192));
        this.cellSizes.add(new DimensionsModel(267, 267, 200, 23));
    }

    private void init_subframe10_10dimensions() {
        // Template 10's pair; at 1080 px, 265 becomes 596.25 and 195 becomes 438.75.
        this.dimensionsListH.add(new DimensionsModel(265, 255, 29, 30));
        this.dimensionsListH.add(new DimensionsModel(265, 255, 185, 195));
    }

    private void init_subframe11_11dimensions() {
        // Template 11's entries differ in every value; at 720 px, 409 becomes 613.5 and 240
        // becomes 360.
        this.dimensionsListQ.add(new DimensionsModel(409, 310, 35, 32));
        this.dimensionsListQ.add(new DimensionsModel(310, 240, 85, 210));
    }

    private void init_subframe12_12dimensions() {
        // Template 12's pair; at 1080 px, 418 becomes 940.5 and 238 becomes 535.5.
        this.dimensionsListZ.add(new DimensionsModel(418, 320, 30, 133));
        this.dimensionsListZ.add(new DimensionsModel(310, 238, 85, 28));
    }

    private void init_subframe13_13dimensions() {
        // Each entry of template 13 repeats its first value in second place; at 720 px, 330
        // becomes 495 and 210 becomes 315.
        this.dimensionItems.add(new DimensionsModel(330, 330, 30, 30));
        this.dimensionItems.add(new DimensionsModel(210, 210, 240, 240));
    }

    private void init_subframe14_14dimensions() {
        // Template 14's pair; at 1080 px, 420 becomes 945 and 255 becomes 573.75.
        this.columnSizes.add(new DimensionsModel(420, 420, 30, 30));
        this.columnSizes.add(new DimensionsModel(200, 200, 255, 30));
    }

    private void init_subframe15_15dimensions() {
        // Template 15 matches template 14 except for 197 in place of 200 in its second entry. At
        // 720 px, 197 becomes 295.5, truncated to 295 where it is used as a size.
        this.dimensionsListA.add(new DimensionsModel(420, 420, 30, 30));
        this.dimensionsListA.add(new DimensionsModel(197, 197, 255, 30));
    }

    // Frame positions are defined for a 480 px wide layout and scaled to the device width
    private void init_subframe1_1() {
        // Called by the layout listener for frame1 and directly by selectframe case 0.
        // dimensionsList must hold two entries by then, or get(1) throws
        // IndexOutOfBoundsException.
        Log.e("width_subframe", "" + this.dimensionsList.get(0).getX());
        Log.e("device_width", "" + deviceWidth);
        // At deviceWidth 1080 the stored 22 becomes 1080 * 22 / 480 = 49.5, and 247 becomes
        // 555.75.
        this.measureLf = (deviceWidth * this.dimensionsList.get(0).getX()) / 480.0f;
        measureLg = (deviceWidth * this.dimensionsList.get(0).getY()) / 480.0f;
        measureLh = (deviceWidth * this.dimensionsList.get(0).getWidth()) / 480.0f;
        this.frame1_1Height = (deviceWidth * this.dimensionsList.get(0).getHeight()) / 480.0f;
        Log.e("dimen", "width  " + measureLh + "height  " + this.frame1_1Height + "x  " + this.measureLf + "y  " + measureLg);
        measureLj = (deviceWidth * this.dimensionsList.get(1).getX()) / 480.0f;
        measureLk = (deviceWidth * this.dimensionsList.get(1).getY()) / 480.0f;
        measureLl = (deviceWidth * this.dimensionsList.get(1).getWidth()) / 480.0f;
        measureM2 = (deviceWidth * this.dimensionsList.get(1).getHeight()) / 480.0f;
        Log.e("devicewidth_subframe", "" + deviceWidth);
        // The existing params object is edited in place; no setLayoutParams call follows.
        LayoutParams layoutParams = maskableFrameLayout1_1.getLayoutParams();
        // Sizes are truncated to whole pixels, so 472.5 becomes 472, while setX and setY take the
        // fractional positions.
        layoutParams.width = (int) measureLh;
        layoutParams.height = (int) this.frame1_1Height;
        // setX and setY put the slot's top-left corner at the scaled point inside its container.
        maskableFrameLayout1_1.setX(this.measureLf);
        maskableFrameLayout1_1.setY(measureLg);
        LayoutParams layoutParams2 = maskableFrameLayout1_2.getLayoutParams();
        layoutParams2.width = (int) measureLl;
        layoutParams2.height = (int) measureM2;
        maskableFrameLayout1_2.setX(measureLj);
        maskableFrameLayout1_2.setY(measureLk);
    }

    /**
     * The same scaling for template 2, from dimensionsListN. When selectframe calls this directly,
     * deviceWidth still holds the width from the last layout pass, and the listener registered by
     * checksetframe recomputes everything afterwards.
     */
    private void init_subframe2_2() {
        Log.e("device_width", "" + deviceWidth);
        Log.e("tree", "2");
        measureO = (deviceWidth * this.dimensionsListN.get(0).getX()) / 480.0f;
        measureP2 = (deviceWidth * this.dimensionsListN.get(0).getY()) / 480.0f;
        measureQ2 = (deviceWidth * this.dimensionsListN.get(0).getWidth()) / 480.0f;
        measureR2 = (deviceWidth * this.dimensionsListN.get(0).getHeight()) / 480.0f;
        Log.e("dimen", "width  " + measureLh + "height  " + this.frame1_1Height + "x  " + this.measureLf + "y  " + measureLg);
        // This method mixes a frame2 field with measure fields; all eight results are used only
        // within the method.
        frame2_2Left = (deviceWidth * this.dimensionsListN.get(1).getX()) / 480.0f;
        measureT2 = (deviceWidth * this.dimensionsListN.get(1).getY()) / 480.0f;
        measureU2 = (deviceWidth * this.dimensionsListN.get(1).getWidth()) / 480.0f;
        frame2_2Height = (deviceWidth * this.dimensionsListN.get(1).getHeight()) / 480.0f;
        LayoutParams layoutParams = maskableFrameLayout2_1.getLayoutParams();
        layoutParams.width = (int) measureQ2;
        layoutParams.height = (int) measureR2;
        maskableFrameLayout2_1.setX(measureO);
        maskableFrameLayout2_1.setY(measureP2);
        LayoutParams layoutParams2 = maskableFrameLayout2_2.getLayoutParams();
        layoutParams2.width = (int) measureU2;
        layoutParams2.height = (int) frame2_2Height;
        maskableFrameLayout2_2.setX(frame2_2Left);
        maskableFrameLayout2_2.setY(measureT2);
    }

    /**
     * Template 3, from dimensionsListW. Before any layout pass deviceWidth is 0, and every result
     * here is then 0.
     */
    private void init_subframe3_3() {
        Log.e("device_width", "" + deviceWidth);
        Log.e("tree", "2");
        measureX = (deviceWidth * this.dimensionsListW.get(0).getX()) / 480.0f;
        measureY2 = (deviceWidth * this.dimensionsListW.get(0).getY()) / 480.0f;
        measureZ2 = (deviceWidth * this.dimensionsListW.get(0).getWidth()) / 480.0f;
        measureA = (deviceWidth * this.dimensionsListW.get(0).getHeight()) / 480.0f;
        measureB = (deviceWidth * this.dimensionsListW.get(1).getX()) / 480.0f;
        measureC = (deviceWidth * this.dimensionsListW.get(1).getY()) / 480.0f;
        measureD = (deviceWidth * this.dimensionsListW.get(1).getWidth()) / 480.0f;
        measureE = (deviceWidth * this.dimensionsListW.get(1).getHeight()) / 480.0f;
        LayoutParams layoutParams = maskableFrameLayout3_1.getLayoutParams();
        layoutParams.width = (int) measureZ2;
        layoutParams.height = (int) measureA;
        maskableFrameLayout3_1.setX(measureX);
        maskableFrameLayout3_1.setY(measureY2);
        LayoutParams layoutParams2 = maskableFrameLayout3_2.getLayoutParams();
        layoutParams2.width = (int) measureD;
        layoutParams2.height = (int) measureE;
        maskableFrameLayout3_2.setX(measureB);
        maskableFrameLayout3_2.setY(measureC);
    }

    /**
     * Template 4, from borderSizes; used by the listener for frame4 and by selectframe case 3.
     */
    private void init_subframe4_4() {
        Log.e("device_width", "" + deviceWidth);
        Log.e("tree", "2");
        measureG = (deviceWidth * this.borderSizes.get(0).getX()) / 480.0f;
        measureH = (deviceWidth * this.borderSizes.get(0).getY()) / 480.0f;
        measureI = (deviceWidth * this.borderSizes.get(0).getWidth()) / 480.0f;
        measureJ = (deviceWidth * this.borderSizes.get(0).getHeight()) / 480.0f;
        measureK = (deviceWidth * this.borderSizes.get(1).getX()) / 480.0f;
        measureL = (deviceWidth * this.borderSizes.get(1).getY()) / 480.0f;
        measureM = (deviceWidth * this.borderSizes.get(1).getWidth()) / 480.0f;
        measureN = (deviceWidth * this.borderSizes.get(1).getHeight()) / 480.0f;
        LayoutParams layoutParams = maskableFrameLayout4_1.getLayoutParams();
        layoutParams.width = (int) measureI;
        layoutParams.height = (int) measureJ;
        maskableFrameLayout4_1.setX(measureG);
        maskableFrameLayout4_1.setY(measureH);
        LayoutParams layoutParams2 = maskableFrameLayout4_2.getLayoutParams();
        layoutParams2.width = (int) measureM;
        layoutParams2.height = (int) measureN;
        maskableFrameLayout4_2.setX(measureK);
        maskableFrameLayout4_2.setY(measureL);
    }

    /**
     * Template 5, from cellSizes. The slots positioned here also receive star masks in both
     * GetFrametoDisplay and selectframe.
     */
    private void init_subframe5_5() {
        Log.e("device_width", "" + deviceWidth);
        Log.e("tree", "2");
        measureP = (deviceWidth * this.cellSizes.get(0).getX()) / 480.0f;
        measureQ = (deviceWidth * this.cellSizes.get(0).getY()) / 480.0f;
        measureR = (deviceWidth * this.cellSizes.get(0).getWidth()) / 480.0f;
        measureS = (deviceWidth * this.cellSizes.get(0).getHeight()) / 480.0f;
        measureT = (deviceWidth * this.cellSizes.get(1).getX()) / 480.0f;
        measureU = (deviceWidth * this.cellSizes.get(1).getY()) / 480.0f;
        measureV = (deviceWidth * this.cellSizes.get(1).getWidth()) / 480.0f;
        measureW = (deviceWidth * this.cellSizes.get(1).getHeight()) / 480.0f;
        LayoutParams layoutParams = maskableFrameLayout5_1.getLayoutParams();
        layoutParams.width = (int) measureR;
        layoutParams.height = (int) measureS;
        maskableFrameLayout5_1.setX(measureP);
        maskableFrameLayout5_1.setY(measureQ);
        LayoutParams layoutParams2 = maskableFrameLayout5_2.getLayoutParams();
        layoutParams2.width = (int) measureV;
        layoutParams2.height = (int) measureW;
        maskableFrameLayout5_2.setX(measureT);
        maskableFrameLayout5_2.setY(measureU);
    }

    /**
     * Template 10, from dimensionsListH; slot 10_2 is a MaskableFrameLayout1.
     */
    private void init_subframe10_10() {
        Log.e("device_width", "" + deviceWidth);
        Log.e("tree", "2");
        measureI0 = (deviceWidth * this.dimensionsListH.get(0).getX()) / 480.0f;
        measureJ0 = (deviceWidth * this.dimensionsListH.get(0).getY()) / 480.0f;
        measureK0 = (deviceWidth * this.dimensionsListH.get(0).getWidth()) / 480.0f;
        measureL0 = (deviceWidth * this.dimensionsListH.get(0).getHeight()) / 480.0f;
        measureM0 = (deviceWidth * this.dimensionsListH.get(1).getX()) / 480.0f;
        measureN0 = (deviceWidth * this.dimensionsListH.get(1).getY()) / 480.0f;
        measureO0 = (deviceWidth * this.dimensionsListH.get(1).getWidth()) / 480.0f;
        measureP0 = (deviceWidth * this.dimensionsListH.get(1).getHeight()) / 480.0f;
        LayoutParams layoutParams = maskableFrameLayout10_1.getLayoutParams();
        layoutParams.width = (int) measureK0;
        layoutParams.height = (int) measureL0;
        maskableFrameLayout10_1.setX(measureI0);
        maskableFrameLayout10_1.setY(measureJ0);
        LayoutParams layoutParams2 = maskableFrameLayout10_2.getLayoutParams();
        layoutParams2.width = (int) measureO0;
        layoutParams2.height = (int) measureP0;
        maskableFrameLayout10_2.setX(measureM0);
        maskableFrameLayout10_2.setY(measureN0);
    }

    /**
     * Template 11, from dimensionsListQ; its two entries give the slots different sizes.
     */
    private void init_subframe11_11() {
        Log.e("device_width", "" + deviceWidth);
        Log.e("tree", "2");
        measureR0 = (deviceWidth * this.dimensionsListQ.get(0).getX()) / 480.0f;
        measureS0 = (deviceWidth * this.dimensionsListQ.get(0).getY()) / 480.0f;
        measureT0 = (deviceWidth * this.dimensionsListQ.get(0).getWidth()) / 480.0f;
        measureU0 = (deviceWidth * this.dimensionsListQ.get(0).getHeight()) / 480.0f;
        measureV0 = (deviceWidth * this.dimensionsListQ.get(1).getX()) / 480.0f;
        measureW0 = (deviceWidth * this.dimensionsListQ.get(1).getY()) / 480.0f;
        measureX0 = (deviceWidth * this.dimensionsListQ.get(1).getWidth()) / 480.0f;
        measureY0 = (deviceWidth * this.dimensionsListQ.get(1).getHeight()) / 480.0f;
        LayoutParams layoutParams = maskableFrameLayout11_1.getLayoutParams();
        layoutParams.width = (int) measureT0;
        layoutParams.height = (int) measureU0;
        maskableFrameLayout11_1.setX(measureR0);
        maskableFrameLayout11_1.setY(measureS0);
        LayoutParams layoutParams2 = maskableFrameLayout11_2.getLayoutParams();
        layoutParams2.width = (int) measureX0;
        layoutParams2.height = (int) measureY0;
        maskableFrameLayout11_2.setX(measureV0);
        maskableFrameLayout11_2.setY(measureW0);
    }

    /**
     * Template 12, from dimensionsListZ, with results split between measure fields and frame12
     * fields.
     */
    private void init_subframe12_12() {
        Log.e("device_width", "" + deviceWidth);
        Log.e("tree", "2");
        measureLa1 = (deviceWidth * this.dimensionsListZ.get(0).getX()) / 480.0f;
        measureLb1 = (deviceWidth * this.dimensionsListZ.get(0).getY()) / 480.0f;
        measureLc1 = (deviceWidth * this.dimensionsListZ.get(0).getWidth()) / 480.0f;
        frame12_1Height = (deviceWidth * this.dimensionsListZ.get(0).getHeight()) / 480.0f;
        frame12_2Left = (deviceWidth * this.dimensionsListZ.get(1).getX()) / 480.0f;
        measureLf1 = (deviceWidth * this.dimensionsListZ.get(1).getY()) / 480.0f;
        measureLg1 = (deviceWidth * this.dimensionsListZ.get(1).getWidth()) / 480.0f;
        measureLh1 = (deviceWidth * this.dimensionsListZ.get(1).getHeight()) / 480.0f;
        LayoutParams layoutParams = maskableFrameLayout12_1.getLayoutParams();
        layoutParams.width = (int) measureLc1;
        layoutParams.height = (int) frame12_1Height;
        maskableFrameLayout12_1.setX(measureLa1);
        maskableFrameLayout12_1.setY(measureLb1);
        LayoutParams layoutParams2 = maskableFrameLayout12_2.getLayoutParams();
        layoutParams2.width = (int) measureLg1;
        layoutParams2.height = (int) measureLh1;
        maskableFrameLayout12_2.setX(frame12_2Left);
        maskableFrameLayout12_2.setY(measureLf1);
    }

    /**
     * Template 13, from dimensionItems.
     */
    private void init_subframe13_13() {
        Log.e("device_width", "" + deviceWidth);
        Log.e("tree", "2");
        measureLj1 = (deviceWidth * this.dimensionItems.get(0).getX()) / 480.0f;
        measureLk1 = (deviceWidth * this.dimensionItems.get(0).getY()) / 480.0f;
        frame13_1Width = (deviceWidth * this.dimensionItems.get(0).getWidth()) / 480.0f;
        measureM2b = (deviceWidth * this.dimensionItems.get(0).getHeight()) / 480.0f;
        measureN2b = (deviceWidth * this.dimensionItems.get(1).getX()) / 480.0f;
        measureO2b = (deviceWidth * this.dimensionItems.get(1).getY()) / 480.0f;
        measureP2b = (deviceWidth * this.dimensionItems.get(1).getWidth()) / 480.0f;
        measureQ2b = (deviceWidth * this.dimensionItems.get(1).getHeight()) / 480.0f;
        LayoutParams layoutParams = maskableFrameLayout13_1.getLayoutParams();
        layoutParams.width = (int) frame13_1Width;
        layoutParams.height = (int) measureM2b;
        maskableFrameLayout13_1.setX(measureLj1);
        maskableFrameLayout13_1.setY(measureLk1);
        LayoutParams layoutParams2 = maskableFrameLayout13_2.getLayoutParams();
        layoutParams2.width = (int) measureP2b;
        layoutParams2.height = (int) measureQ2b;
        maskableFrameLayout13_2.setX(measureN2b);
        maskableFrameLayout13_2.setY(measureO2b);
    }


    /**
     * Template 14, from columnSizes.
     */
    private void init_subframe14_14() {
        Log.e("device_width", "" + deviceWidth);
        Log.e("tree", "2");
        measureS2b = (deviceWidth * this.columnSizes.get(0).getX()) / 480.0f;
        measureT2b = (deviceWidth * this.columnSizes.get(0).getY()) / 480.0f;
        measureU2b = (deviceWidth * this.columnSizes.get(0).getWidth()) / 480.0f;
        measureV2b = (deviceWidth * this.columnSizes.get(0).getHeight()) / 480.0f;
        measureW2b = (deviceWidth * this.columnSizes.get(1).getX()) / 480.0f;
        measureX2b = (deviceWidth * this.columnSizes.get(1).getY()) / 480.0f;
        measureY2b = (deviceWidth * this.columnSizes.get(1).getWidth()) / 480.0f;
        measureZ2b = (deviceWidth * this.columnSizes.get(1).getHeight()) / 480.0f;
        LayoutParams layoutParams = maskableFrameLayout14_1.getLayoutParams();
        layoutParams.width = (int) measureU2b;
        layoutParams.height = (int) measureV2b;
        maskableFrameLayout14_1.setX(measureS2b);
        maskableFrameLayout14_1.setY(measureT2b);
        LayoutParams layoutParams2 = maskableFrameLayout14_2.getLayoutParams();
        layoutParams2.width = (int) measureY2b;
        layoutParams2.height = (int) measureZ2b;
        maskableFrameLayout14_2.setX(measureW2b);
        maskableFrameLayout14_2.setY(measureX2b);
    }


    /**
     * Template 15, from dimensionsListA.
     */
    private void init_subframe15_15() {
        Log.e("device_width", "" + deviceWidth);
        Log.e("tree", "2");
        measureB1 = (deviceWidth * this.dimensionsListA.get(0).getX()) / 480.0f;
        measureC1 = (deviceWidth * this.dimensionsListA.get(0).getY()) / 480.0f;
        measureD1 = (deviceWidth * this.dimensionsListA.get(0).getWidth()) / 480.0f;
        measureE1 = (deviceWidth * this.dimensionsListA.get(0).getHeight()) / 480.0f;
        measureF1 = (deviceWidth * this.dimensionsListA.get(1).getX()) / 480.0f;
        measureG1 = (deviceWidth * this.dimensionsListA.get(1).getY()) / 480.0f;
        measureH1 = (deviceWidth * this.dimensionsListA.get(1).getWidth()) / 480.0f;
        measureI1 = (deviceWidth * this.dimensionsListA.get(1).getHeight()) / 480.0f;
        LayoutParams layoutParams = maskableFrameLayout15_1.getLayoutParams();
        layoutParams.width = (int) measureD1;
        layoutParams.height = (int) measureE1;
        maskableFrameLayout15_1.setX(measureB1);
        maskableFrameLayout15_1.setY(measureC1);
        LayoutParams layoutParams2 = maskableFrameLayout15_2.getLayoutParams();
        layoutParams2.width = (int) measureH1;
        layoutParams2.height = (int) measureI1;
        maskableFrameLayout15_2.setX(measureF1);
        maskableFrameLayout15_2.setY(measureG1);
    }



    /**
     * Templates 6 to 9 write every result into their frameN fields and edit the layout params
     * inline. Dividing by the int 480 still keeps the fraction, because deviceWidth is a float and
     * so the product is a float.
     */
    private void init_subframe6_6() {
        Log.e("device_width", "" + deviceWidth);
        Log.e("tree", "2");

        // At 1080 px the stored 20 becomes 45 and 248 becomes 558.
        frame6_1Left =(deviceWidth * dimensionsListX.get(0).getX()) / 480;
        frame6_1Top =(deviceWidth * dimensionsListX.get(0).getY()) / 480;
        frame6_1Width =(deviceWidth * dimensionsListX.get(0).getWidth()) / 480;
        frame6_1Height =(deviceWidth * dimensionsListX.get(0).getHeight()) / 480;

        frame6_2Left =(deviceWidth * dimensionsListX.get(1).getX()) / 480;
        frame6_2Top =(deviceWidth * dimensionsListX.get(1).getY()) / 480;
        frame6_2Width =(deviceWidth * dimensionsListX.get(1).getWidth()) / 480;
        frame6_2Height =(deviceWidth * dimensionsListX.get(1).getHeight()) / 480;



        // Sizes are truncated as elsewhere: 213 at 1080 px is 479.25 and becomes 479.
        maskableFrameLayout6_1.getLayoutParams().width = (int) frame6_1Width;
        maskableFrameLayout6_1.getLayoutParams().height = (int) frame6_1Height;
        maskableFrameLayout6_1.setX(frame6_1Left);
        maskableFrameLayout6_1.setY(frame6_1Top);
        maskableFrameLayout6_2.getLayoutParams().width = (int) frame6_2Width;
        maskableFrameLayout6_2.getLayoutParams().height = (int) frame6_2Height;
        maskableFrameLayout6_2.setX(frame6_2Left);
        maskableFrameLayout6_2.setY(frame6_2Top);
    }
    /**
     * The two entries differ only in their third value, 20 against 248, so the slots match in
     * every other respect.
     */
    private void init_subframe6_6dimensions()
    {
        dimensionsListX.add(new DimensionsModel(213,213,20,135));
        dimensionsListX.add(new DimensionsModel(213,213,248,135));
    }


    /**
     * Template 7, from dimensionsListG; at 720 px, 267 becomes 400.5 and 193 becomes 289.5.
     */
    private void init_subframe7_7()
    {
        Log.e("device_width",""+deviceWidth);
        Log.e("tree","2");
        frame7_1Left =(deviceWidth * dimensionsListG.get(0).getX()) / 480;
        frame7_1Top =(deviceWidth * dimensionsListG.get(0).getY()) / 480;
        frame7_1Width =(deviceWidth * dimensionsListG.get(0).getWidth()) / 480;
        frame7_1Height =(deviceWidth * dimensionsListG.get(0).getHeight()) / 480;

        frame7_2Left =(deviceWidth * dimensionsListG.get(1).getX()) / 480;
        frame7_2Top =(deviceWidth * dimensionsListG.get(1).getY()) / 480;
        frame7_2Width =(deviceWidth * dimensionsListG.get(1).getWidth()) / 480;
        frame7_2Height =(deviceWidth * dimensionsListG.get(1).getHeight()) / 480;


        maskableFrameLayout7_1.getLayoutParams().width = (int) frame7_1Width;
        maskableFrameLayout7_1.getLayoutParams().height = (int) frame7_1Height;
        maskableFrameLayout7_1.setX(frame7_1Left);
        maskableFrameLayout7_1.setY(frame7_1Top);
        maskableFrameLayout7_2.getLayoutParams().width = (int) frame7_2Width;
        maskableFrameLayout7_2.getLayoutParams().height = (int) frame7_2Height;
        maskableFrameLayout7_2.setX(frame7_2Left);
        maskableFrameLayout7_2.setY(frame7_2Top);
    }

    /**
     * Template 7's pair; at 1080 px the 18 and 193 become 40.5 and 434.25.
     */
    private void init_subframe7_7dimensions() {
        dimensionsListG.add(new DimensionsModel(267,267,18,20));
        dimensionsListG.add(new DimensionsModel(267,267,193,192));
    }

    /**
     * Template 8, from dimensionsListP; at 1080 px, 302 becomes 679.5 and 187 becomes 420.75.
     */
    private void init_subframe8_8()
    {
        Log.e("device_width",""+deviceWidth);
        Log.e("tree","2");
        frame8_1Left =(deviceWidth * dimensionsListP.get(0).getX()) / 480;
        frame8_1Top =(deviceWidth * dimensionsListP.get(0).getY()) / 480;
        frame8_1Width =(deviceWidth * dimensionsListP.get(0).getWidth()) / 480;
        frame8_1Height =(deviceWidth * dimensionsListP.get(0).getHeight()) / 480;

        frame8_2Left =(deviceWidth * dimensionsListP.get(1).getX()) / 480;
        frame8_2Top =(deviceWidth * dimensionsListP.get(1).getY()) / 480;
        frame8_2Width =(deviceWidth * dimensionsListP.get(1).getWidth()) / 480;
        frame8_2Height =(deviceWidth * dimensionsListP.get(1).getHeight()) / 480;


        maskableFrameLayout8_1.getLayoutParams().width = (int) frame8_1Width;
        maskableFrameLayout8_1.getLayoutParams().height = (int) frame8_1Height;
        maskableFrameLayout8_1.setX(frame8_1Left);
        maskableFrameLayout8_1.setY(frame8_1Top);
        maskableFrameLayout8_2.getLayoutParams().width = (int) frame8_2Width;
        maskableFrameLayout8_2.getLayoutParams().height = (int) frame8_2Height;
        maskableFrameLayout8_2.setX(frame8_2Left);
        maskableFrameLayout8_2.setY(frame8_2Top);
    }


    /**
     * Template 8's entries differ in every value.
     */
    private void init_subframe8_8dimensions()
    {
        dimensionsListP.add(new DimensionsModel(302,302,33,25));
        dimensionsListP.add(new DimensionsModel(187,187,255,265));
    }

    /**
     * Template 9, from dimensionsListY; at 720 px, 265 becomes 397.5 and 190 becomes 285.
     */
    private void init_subframe9_9()
    {
        Log.e("device_width",""+deviceWidth);
        Log.e("tree","2");
        frame9_1Left =(deviceWidth * dimensionsListY.get(0).getX()) / 480;
        frame9_1Top =(deviceWidth * dimensionsListY.get(0).getY()) / 480;
        frame9_1Width =(deviceWidth * dimensionsListY.get(0).getWidth()) / 480;
        frame9_1Height =(deviceWidth * dimensionsListY.get(0).getHeight()) / 480;

        frame9_2Left =(deviceWidth * dimensionsListY.get(1).getX()) / 480;
        frame9_2Top =(deviceWidth * dimensionsListY.get(1).getY()) / 480;
        frame9_2Width =(deviceWidth * dimensionsListY.get(1).getWidth()) / 480;
        frame9_2Height =(deviceWidth * dimensionsListY.get(1).getHeight()) / 480;




        maskableFrameLayout9_1.getLayoutParams().width = (int) frame9_1Width;
        maskableFrameLayout9_1.getLayoutParams().height = (int) frame9_1Height;
        maskableFrameLayout9_1.setX(frame9_1Left);
        maskableFrameLayout9_1.setY(frame9_1Top);
        maskableFrameLayout9_2.getLayoutParams().width = (int) frame9_2Width;
        maskableFrameLayout9_2.getLayoutParams().height = (int) frame9_2Height;
        maskableFrameLayout9_2.setX(frame9_2Left);
        maskableFrameLayout9_2.setY(frame9_2Top);
    }

    /**
     * Template 9's entries share their first two values and differ in the last two.
     */
    private void init_subframe9_9dimensions()
    {
        dimensionsListY.add(new DimensionsModel(265,265,30,190));
        dimensionsListY.add(new DimensionsModel(265,265,185,29));
    }





    /**
     * Looks up every view, gives template containers a hardware layer and slots a software layer,
     * and wires the listeners. onCreate starts load_acticity before calling this, which works
     * because the task's onPostExecute is posted to the main thread and cannot run until onCreate
     * has returned.
     */
    private void initviews() {

        // Kept for the strip builders, which list and open thumbnails through it.
        assetManager = getAssets();


        // The Paint passed with each setLayerType call supplies anti-aliasing, bitmap filtering
        // and dithering when the layer is drawn.
        Paint paint =new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);

        // R.id.setframe is the background view, and R.id.main_layout is the container that
        // saveImage captures.
        backgroundImageView = findViewById(R.id.setframe);
        drawingContainer = findViewById(R.id.main_layout);
        topBarLayout = findViewById(R.id.layout_top);

        // Frames use hardware layers, the masks inside them software layers
        frame_layout1_1 = findViewById(R.id.frame_layout1_1);
        frame_layout1_1.setLayerType(View.LAYER_TYPE_HARDWARE, paint);

        maskableFrameLayout1_1 = findViewById(R.id.maskable_layout1_1);
        maskableFrameLayout1_2 = findViewById(R.id.maskable_layout1_2);

        // Every slot gets a software layer. Containers 1 to 13 get hardware layers, while
        // containers 14 and 15 get no layer type in this method.
        maskableFrameLayout1_1.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        maskableFrameLayout1_2.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);

        subframe1_1 = findViewById(R.id.subframe1_1);
        subframe1_2 = findViewById(R.id.subframe1_2);


        frame_layout2_2 = findViewById(R.id.frame_layout2_2);
        frame_layout2_2.setLayerType(View.LAYER_TYPE_HARDWARE, paint);


        maskableFrameLayout2_1 = findViewById(R.id.maskable_layout2_1);
        maskableFrameLayout2_2 = findViewById(R.id.maskable_layout2_2);

        maskableFrameLayout2_1.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        maskableFrameLayout2_2.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);


        subframe2_1 = findViewById(R.id.subframe2_1);
        subframe2_2 = findViewById(R.id.subframe2_2);


        frame_layout3_3 = findViewById(R.id.frame_layout3_3);
        frame_layout3_3.setLayerType(View.LAYER_TYPE_HARDWARE, paint);

        maskableFrameLayout3_1 = findViewById(R.id.maskable_layout3_1);
        maskableFrameLayout3_2 = findViewById(R.id.maskable_layout3_2);

        maskableFrameLayout3_1.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        maskableFrameLayout3_2.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);


        subframe3_1 = findViewById(R.id.subframe3_1);
        subframe3_2 = findViewById(R.id.subframe3_2);


        frame_layout4_4 = findViewById(R.id.frame_layout4_4);
        frame_layout4_4.setLayerType(View.LAYER_TYPE_HARDWARE, paint);

        maskableFrameLayout4_1 = findViewById(R.id.maskable_layout4_1);
        maskableFrameLayout4_2 = findViewById(R.id.maskable_layout4_2);

        maskableFrameLayout4_1.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        maskableFrameLayout4_2.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);


        subframe4_1 = findViewById(R.id.subframe4_1);
        subframe4_2 = findViewById(R.id.subframe4_2);


        frame_layout5_5 = findViewById(R.id.frame_layout5_5);
        frame_layout5_5.setLayerType(View.LAYER_TYPE_HARDWARE, paint);

        maskableFrameLayout5_1 = findViewById(R.id.maskable_layout5_1);
        maskableFrameLayout5_2 = findViewById(R.id.maskable_layout5_2);

        maskableFrameLayout5_1.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        maskableFrameLayout5_2.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);

        subframe5_1 = findViewById(R.id.subframe5_1);
        subframe5_2 = findViewById(R.id.subframe5_2);


        frame_layout6_6 = findViewById(R.id.frame_layout6_6);
        frame_layout6_6.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        maskableFrameLayout6_1 = findViewById(R.id.maskable_layout6_1);
        maskableFrameLayout6_2 = findViewById(R.id.maskable_layout6_2);

        maskableFrameLayout6_1.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        maskableFrameLayout6_2.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);

        subframe6_1 = findViewById(R.id.subframe6_1);
        subframe6_2 = findViewById(R.id.subframe6_2);


        frame_layout7_7 = findViewById(R.id.frame_layout7_7);
        frame_layout7_7.setLayerType(View.LAYER_TYPE_HARDWARE, paint);

        maskableFrameLayout7_1 = findViewById(R.id.maskable_layout7_1);
        maskableFrameLayout7_2 = findViewById(R.id.maskable_layout7_2);

        maskableFrameLayout7_1.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        maskableFrameLayout7_2.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);

        subframe7_1 = findViewById(R.id.subframe7_1);
        subframe7_2 = findViewById(R.id.subframe7_2);


        frame_layout8_8 = findViewById(R.id.frame_layout8_8);
        frame_layout8_8.setLayerType(View.LAYER_TYPE_HARDWARE, paint);

        maskableFrameLayout8_1 = findViewById(R.id.maskable_layout8_1);
        maskableFrameLayout8_2 = findViewById(R.id.maskable_layout8_2);
        maskableFrameLayout8_1.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        maskableFrameLayout8_2.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);

        subframe8_1 = findViewById(R.id.subframe8_1);
        subframe8_2 = findViewById(R.id.subframe8_2);


        frame_layout9_9 = findViewById(R.id.frame_layout9_9);
        frame_layout9_9.setLayerType(View.LAYER_TYPE_HARDWARE, paint);

        maskableFrameLayout9_1 = findViewById(R.id.maskable_layout9_1);
        maskableFrameLayout9_2 = findViewById(R.id.maskable_layout9_2);
        maskableFrameLayout9_1.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        maskableFrameLayout9_2.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);


        subframe9_1 = findViewById(R.id.subframe9_1);
        subframe9_2 = findViewById(R.id.subframe9_2);


        frame_layout10_10 = findViewById(R.id.frame_layout10_10);
        frame_layout10_10.setLayerType(View.LAYER_TYPE_HARDWARE, paint);

        maskableFrameLayout10_1 = findViewById(R.id.maskable_layout10_1);
        maskableFrameLayout10_2 = findViewById(R.id.maskable_layout10_2);

        maskableFrameLayout10_1.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        maskableFrameLayout10_2.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);


        subframe10_1 = findViewById(R.id.subframe10_1);
        subframe10_2 = findViewById(R.id.subframe10_2);


        frame_layout11_11 = findViewById(R.id.frame_layout11_11);
        frame_layout11_11.setLayerType(View.LAYER_TYPE_HARDWARE, paint);

        maskableFrameLayout11_1 = findViewById(R.id.maskable_layout11_1);
        maskableFrameLayout11_2 = findViewById(R.id.maskable_layout11_2);

        maskableFrameLayout11_1.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        maskableFrameLayout11_2.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);


        subframe11_1 = findViewById(R.id.subframe11_1);
        subframe11_2 = findViewById(R.id.subframe11_2);

        frame_layout12_12 = findViewById(R.id.frame_layout12_12);
        frame_layout12_12.setLayerType(View.LAYER_TYPE_HARDWARE, paint);

        maskableFrameLayout12_1 = findViewById(R.id.maskable_layout12_1);
        maskableFrameLayout12_2 = findViewById(R.id.maskable_layout12_2);

        maskableFrameLayout12_1.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        maskableFrameLayout12_2.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);


        subframe12_1 = findViewById(R.id.subframe12_1);
        subframe12_2 = findViewById(R.id.subframe12_2);


        frame_layout13_13 = findViewById(R.id.frame_layout13_13);
        frame_layout13_13.setLayerType(View.LAYER_TYPE_HARDWARE, paint);


        maskableFrameLayout13_1 = findViewById(R.id.maskable_layout13_1);
        maskableFrameLayout13_2 = findViewById(R.id.maskable_layout13_2);
        maskableFrameLayout13_1.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        maskableFrameLayout13_2.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);


        subframe13_1 = findViewById(R.id.subframe13_1);
        subframe13_2 = findViewById(R.id.subframe13_2);


        // This container and container 15 get no setLayerType call, unlike the thirteen before
        // them.
        frame_layout14_14 = findViewById(R.id.frame_layout14_14);

        maskableFrameLayout14_1 = findViewById(R.id.maskable_layout14_1);
        maskableFrameLayout14_2 = findViewById(R.id.maskable_layout14_2);
        maskableFrameLayout14_1.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        maskableFrameLayout14_2.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);


        subframe14_1 = findViewById(R.id.subframe14_1);
        subframe14_2 = findViewById(R.id.subframe14_2);


        frame_layout15_15 = findViewById(R.id.frame_layout15_15);

        maskableFrameLayout15_1 = findViewById(R.id.maskable_layout15_1);
        maskableFrameLayout15_2 = findViewById(R.id.maskable_layout15_2);
        maskableFrameLayout15_1.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        maskableFrameLayout15_2.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);

        subframe15_1 = findViewById(R.id.subframe15_1);
        subframe15_2 = findViewById(R.id.subframe15_2);

        // Lookups for the bars, strips and buttons; overlayListLayout is a field declared further
        // down.
        middleRelativeLayout = findViewById(R.id.rv_main);
        containerLayout = findViewById(R.id.ll_main);
        mainLinearLayout = findViewById(R.id.ll_main_linearlayout);
        mainToolbar = findViewById(R.id.ll_menu);
        overlayListLayout = findViewById(R.id.ll_row_overlay);
        frameListLayout = findViewById(R.id.ll_row_frame);
        textureListLayout = findViewById(R.id.ll_row_texture);
        overlayScroll = findViewById(R.id.hv_scroll_overlay);
        frameScroll = findViewById(R.id.hv_scroll_frame);
        backgroundScroll = findViewById(R.id.hv_scroll_texture);
        overlayButton = findViewById(R.id.iv_overlay);
        myBackgroundImage = findViewById(R.id.iv_my_background);
        backgroundLayout = findViewById(R.id.rl_background);
        // bottomToolbar is found by the id iv_cancel, so its taps reach onClick's iv_cancel case.
        bottomToolbar = findViewById(R.id.iv_cancel);
        frameButton = findViewById(R.id.iv_frame);
        backIcon = findViewById(R.id.back_icon);
        overlayImage = findViewById(R.id.setoverlay);
        saveButton = findViewById(R.id.iv_save);
        changeImage = findViewById(R.id.iv_change);

        // The activity handles every toolbar tap in onClick, which dispatches on the view id.
        bottomToolbar.setOnClickListener(this);
        overlayButton.setOnClickListener(this);
        frameButton.setOnClickListener(this);
        myBackgroundImage.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        changeImage.setOnClickListener(this);
        backIcon.setOnClickListener(this);

        // Frame containers also send taps to onClick, which has no case for their ids. Each photo
        // view reports double taps to this activity, and its double-tap handlers return false.
        frame_layout1_1.setOnClickListener(this);
        subframe1_1.setOnDoubleTapListener(this);
        subframe1_2.setOnDoubleTapListener(this);

        frame_layout2_2.setOnClickListener(this);
        subframe2_1.setOnDoubleTapListener(this);
        subframe2_2.setOnDoubleTapListener(this);

        frame_layout3_3.setOnClickListener(this);
        subframe3_1.setOnDoubleTapListener(this);
        subframe3_2.setOnDoubleTapListener(this);

        frame_layout4_4.setOnClickListener(this);
        subframe4_1.setOnDoubleTapListener(this);
        subframe4_2.setOnDoubleTapListener(this);

        frame_layout5_5.setOnClickListener(this);
        subframe5_1.setOnDoubleTapListener(this);
        subframe5_2.setOnDoubleTapListener(this);

        frame_layout6_6.setOnClickListener(this);
        subframe6_1.setOnDoubleTapListener(this);
        subframe6_2.setOnDoubleTapListener(this);

        frame_layout7_7.setOnClickListener(this);
        subframe7_1.setOnDoubleTapListener(this);
        subframe7_2.setOnDoubleTapListener(this);

        frame_layout8_8.setOnClickListener(this);
        subframe8_1.setOnDoubleTapListener(this);
        subframe8_2.setOnDoubleTapListener(this);

        frame_layout9_9.setOnClickListener(this);
        subframe9_1.setOnDoubleTapListener(this);
        subframe9_2.setOnDoubleTapListener(this);

        frame_layout10_10.setOnClickListener(this);
        subframe10_1.setOnDoubleTapListener(this);
        subframe10_2.setOnDoubleTapListener(this);

        frame_layout11_11.setOnClickListener(this);
        subframe11_1.setOnDoubleTapListener(this);
        subframe11_2.setOnDoubleTapListener(this);

        // Containers 12 and 13 are made non-clickable instead of receiving the listener.
        frame_layout12_12.setClickable(false);
        subframe12_1.setOnDoubleTapListener(this);
        subframe12_2.setOnDoubleTapListener(this);

        frame_layout13_13.setClickable(false);
        subframe13_1.setOnDoubleTapListener(this);
        subframe13_2.setOnDoubleTapListener(this);

        frame_layout14_14.setOnClickListener(this);
        subframe14_1.setOnDoubleTapListener(this);
        subframe14_2.setOnDoubleTapListener(this);

        frame_layout15_15.setOnClickListener(this);
        subframe15_1.setOnDoubleTapListener(this);
        subframe15_2.setOnDoubleTapListener(this);

        System.gc();
    }


    /**
     * The overlay thumbnail row; initviews looks it up and setOverlayList rebuilds it.
     */
    LinearLayout overlayListLayout;

    /**
     * Last touch point for onTouch's drag handling, paired with lastTouchX further down.
     */
    float lastTouchY;
    float ratio;


    /**
     * Opens the full-screen viewer after a successful save; the slide animations replace the
     * default transition.
     */
    private void nextActivity() {
        Intent intent = new Intent(SetupTwoFrameActivity.this, FullScreenImageActivity.class);
        // This Share is the one in the creator.share package, not the photocollage Share imported
        // at the top of the file. This screen writes static state on both classes.
        com.meltano.collection.pencilphoto.creator.share.Share.Fragment = "MyPhotosFragment";
        intent.putExtra("avairy", "");
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }


    /**
     * Captures the collage and starts the write. The switch invalidates the shown template's
     * container and slots along with drawingContainer; an unknown name skips the switch and the
     * capture goes ahead anyway.
     */
    private void saveImage() {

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

        // The cache is built and read before it is disabled, because disabling the drawing cache
        // discards the cached bitmap.
        drawingContainer.buildDrawingCache(true);
        drawingContainer.setDrawingCacheEnabled(true);
        // Share.SAVED_BITMAP holds the capture until the task takes its own reference in
        // onPreExecute; freelayout recycles it on exit.
        Share.SAVED_BITMAP = Bitmap.createBitmap(drawingContainer.getDrawingCache());
        drawingContainer.setDrawingCacheEnabled(false);
        // Permissions are checked after the capture. When a request is needed,
        // onRequestPermissionsResult calls this method again and so captures the collage anew.
        if (checkAndRequestPermissions()) {
            new SetupTwoFrameActivity.saveImage().execute();
        } else {
            // The array is built from the list that checkAndRequestPermissions has just filled, so
            // it holds only the missing permissions.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray
                    (new String[listPermissionsNeeded.size()]), STORAGE_PERMISSION_CODE);
        }

    }



    //Overlay List
    private void setOverlayList() {
        // Rebuilds the overlay strip from scratch. A tap rebuilds it again, which moves the black
        // outline to the tapped thumbnail.
        overlayListLayout.removeAllViews();


        //Image items
        Drawable overlayDrawable;
        InputStream overlayInputStream = null;
        System.gc();
        Runtime.getRuntime().gc();
        try {
            // Thumbnails come from overlaytiny, and a tap loads the file of the same name from
            // overlay. An IOException while listing or opening ends the loop, and the thumbnails
            // added so far stay.
            String[] fileNames = assetManager.list("overlaytiny");
            Log.e("SetupTwoFrameActivity", "imgPath :" + fileNames);

            for (int position = 0; position < fileNames.length; position++) {
                // Thumbnail edge: 6% of screen height on displays wider than 1530 px, 6.5%
                // otherwise. With a 1920 px height that is 115 or 124 px; both values are equal,
                // so each thumbnail is square.
                if (dvcwidth > 1530) {
                    Log.d("enter in 1530", "1530");
                    height = (int) (getApplicationContext().getResources().getDisplayMetrics().heightPixels * 0.060);
                    width = (int) (getApplicationContext().getResources().getDisplayMetrics().heightPixels * 0.06);
                } else {
                    height = (int) (getApplicationContext().getResources().getDisplayMetrics().heightPixels * 0.065);
                    width = (int) (getApplicationContext().getResources().getDisplayMetrics().heightPixels * 0.065);
                }
                // Each thumbnail stream is closed right after decoding, so if the next open
                // throws, no stream is left open.
                overlayInputStream = assetManager.open("overlaytiny/" + fileNames[position]);
                overlayDrawable = Drawable.createFromStream(overlayInputStream, null);
                overlayInputStream.close();
                overlayThumbnail = new ImageView(SetupTwoFrameActivity.this);
                LinearLayout.LayoutParams thumbParams = new LinearLayout.LayoutParams(height, width, 1.0f);
                thumbParams.setMargins(5, 0, 5, 0);
                overlayThumbnail.setPadding(2, 2, 2, 2);
                overlayThumbnail.setBackgroundDrawable(getResources().getDrawable(R.drawable.whiteborder));
                overlayThumbnail.setLayoutParams(thumbParams);
                overlayThumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
                System.gc();

                overlayThumbnail.setImageDrawable(overlayDrawable);
                // Share.clicked is the overlay index chosen last, so after a rebuild the matching
                // thumbnail is outlined in black instead of white.
                if (position == Share.clicked) {

                    overlayThumbnail.setBackgroundDrawable(getResources().getDrawable(R.drawable.blackcborder));
                    Log.d("overlay position", String.valueOf(Share.clicked));
                }
                // Copied to an effectively final local so each listener keeps its own position.
                final int finalJ = position;
                overlayThumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Written before loading, so GetFrametoDisplay's later check sees this
                        // index even if the load fails.
                        Share.overlayj = finalJ;

                        Log.e("click", "click");

                        try {
                            // fileNames is the array listed for this build, so the tap opens the
                            // file behind the thumbnail that was tapped.
                            InputStream inputStream = SetupTwoFrameActivity.this.getAssets().open("overlay/"+fileNames[finalJ]);
                            Log.e("Imput stream===", String.valueOf(inputStream));

                            if (inputStream != null) {
                                // Index 0 hides the overlay view, but its bitmap is still decoded
                                // and stored below.
                                if (finalJ == 0) {
                                    overlayImage.setVisibility(View.INVISIBLE);
                                } else {
                                    overlayImage.setVisibility(View.VISIBLE);
                                }
                                Drawable d = Drawable.createFromStream(inputStream, null);
                                inputStream.close();
                                // The cast expects the asset to decode to a BitmapDrawable. Any
                                // failure throws into the catch below, and Share.EFFECT_BITMAP1
                                // keeps its previous bitmap.
                                Share.EFFECT_BITMAP1 = ((BitmapDrawable) d).getBitmap();
                                Log.e("EFFECToverlayitems", String.valueOf(Share.EFFECT_BITMAP1));
                                // Stretched to the background's measured size, ignoring the
                                // overlay's own aspect ratio: a 600 x 600 overlay over a 1080 x
                                // 1350 background becomes 1080 x 1350.
                                Share.EFFECT_BITMAP1 = Bitmap.createScaledBitmap(Share.EFFECT_BITMAP1, finalWidth, finalHeight, false);
                                overlayImage.setImageDrawable(new BitmapDrawable(getResources(), Share.EFFECT_BITMAP1));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs whether or not loading succeeded, so the outline moves even if the
                        // overlay did not change.
                        frameIndex = finalJ;
                        Share.clicked = frameIndex;

                        // All three strips write the same key, clickframe, so only the index from
                        // the strip tapped last is kept.
                        SharedPrefs.saveclick(SetupTwoFrameActivity.this, "clickframe", frameIndex);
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
    private void setFrameList() {
        // The same rebuild pattern for the frame strip over the two_frame folder, with
        // Share.clicked1 marking the shown template.
        frameListLayout.removeAllViews();

        //Image items
        Drawable frameImageDrawable;
        InputStream frameInputStream = null;
        System.gc();
        Runtime.getRuntime().gc();
        try {
            // The static imgPath is replaced on each rebuild. Tap listeners read it at tap time,
            // so they use the latest listing.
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
                frameInputStream.close();
                frameThumbnail = new ImageView(SetupTwoFrameActivity.this);
                LinearLayout.LayoutParams thumbParams = new LinearLayout.LayoutParams(height, width, 1.0f);
                thumbParams.setMargins(5, 0, 5, 0);
                frameThumbnail.setPadding(2, 2, 2, 2);
                frameThumbnail.setLayoutParams(thumbParams);
                frameThumbnail.setBackgroundDrawable(getResources().getDrawable(R.drawable.whiteborder));
                frameThumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
                System.gc();

                frameThumbnail.setImageDrawable(frameImageDrawable);
                // Share.clicked1 is set by GetFrametoDisplay and by the tap below, so the shown
                // template's thumbnail is outlined.
                if (position == Share.clicked1) {
                    frameThumbnail.setBackgroundDrawable(getResources().getDrawable(R.drawable.blackcborder));
                }
                // A thumbnail's position in the strip is the template index, 0 to 14, that
                // selectframe switches on.
                final int finalJ = position;
                frameThumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("click", "finalj ====" + finalJ);
                        // Kept for iv_change, which turns it into a frame name before the picker
                        // opens.
                        selected_frame_no = finalJ;

                        try {
                            // Opened only to check that the asset can be opened. It is closed at
                            // once, and the switch itself happens in selectframe.
                            InputStream inputStream = SetupTwoFrameActivity.this.getAssets().open("two_frame/" + imgPath[finalJ]);

                            if (inputStream != null) {
                                inputStream.close();
                                finalJ1 = finalJ;
                                Log.e("click", "finalj1 ====" + finalJ1);
                                // selectframe pauses about a second on a worker thread and then
                                // switches templates on the main thread using finalJ1.
                                new selectframe().execute();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Read immediately rather than after the task, so the saved index is set
                        // before the switch becomes visible. If opening threw, finalJ1 still holds
                        // the previous pick.
                        frameIndex = finalJ1;
                        Share.clicked1 = frameIndex;
                        SharedPrefs.saveclick(SetupTwoFrameActivity.this, "clickframe", frameIndex);
                        // Rebuilding moves the outline; the task already started still runs.
                        setFrameList();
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

    /**
     * Each setsubframe1_NImages puts photo 0 in slot N_1 and photo 1 in slot N_2. The decoded list
     * needs at least two entries or get(1) throws IndexOutOfBoundsException; a null entry leaves
     * its slot empty.
     */
    private void setsubframe1_10Images() {

        subframe10_1.setImageDrawable(selected_image_list_2_Drawable.get(0));
        subframe10_2.setImageDrawable(selected_image_list_2_Drawable.get(1));
    }


    /**
     * Template 11's pair, reached through checksetframe's frame2_21 case.
     */
    private void setsubframe1_11Images() {

        subframe11_1.setImageDrawable(selected_image_list_2_Drawable.get(0));
        subframe11_2.setImageDrawable(selected_image_list_2_Drawable.get(1));
    }



    float maxZoom;


    /**
     * Template 12's pair, reached through frame2_22.
     */
    private void setsubframe1_12Images() {
        subframe12_1.setImageDrawable(selected_image_list_2_Drawable.get(0));
        subframe12_2.setImageDrawable(selected_image_list_2_Drawable.get(1));
    }

    /**
     * Template 13's pair, reached through frame2_23.
     */
    private void setsubframe1_13Images() {
        subframe13_1.setImageDrawable(selected_image_list_2_Drawable.get(0));
        subframe13_2.setImageDrawable(selected_image_list_2_Drawable.get(1));

    }

    /**
     * Template 14's pair, reached through frame2_24.
     */
    private void setsubframe1_14Images() {
        subframe14_1.setImageDrawable(selected_image_list_2_Drawable.get(0));
        subframe14_2.setImageDrawable(selected_image_list_2_Drawable.get(1));
    }

    /**
     * Template 15's pair, reached through frame2_25.
     */
    private void setsubframe1_15Images() {
        subframe15_1.setImageDrawable(selected_image_list_2_Drawable.get(0));
        subframe15_2.setImageDrawable(selected_image_list_2_Drawable.get(1));
    }

    /**
     * Template 1's pair, reached through frame2_11.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setsubframe1_1Images() {
        subframe1_1.setImageDrawable(selected_image_list_2_Drawable.get(0));
        subframe1_2.setImageDrawable(selected_image_list_2_Drawable.get(1));
    }

    /**
     * Template 2's pair. The log shows the list size, which must be at least 2 for the next two
     * lines.
     */
    private void setsubframe1_2Images() {
        Log.e("", "selected_image_list_2_Drawable.size() 2--->" + selected_image_list_2_Drawable.size());
        subframe2_1.setImageDrawable(selected_image_list_2_Drawable.get(0));
        subframe2_2.setImageDrawable(selected_image_list_2_Drawable.get(1));
    }

    /**
     * Template 3's pair, reached through frame2_13.
     */
    private void setsubframe1_3Images() {
        Log.e("", "selected_image_list_2_Drawable.size() 3--->" + selected_image_list_2_Drawable.size());
        subframe3_1.setImageDrawable(selected_image_list_2_Drawable.get(0));
        subframe3_2.setImageDrawable(selected_image_list_2_Drawable.get(1));

    }

    /**
     * Template 4's pair, reached through frame2_14.
     */
    private void setsubframe1_4Images() {
        Log.e("", "selected_image_list_2_Drawable.size() 4--->" + selected_image_list_2_Drawable.size());
        subframe4_1.setImageDrawable(selected_image_list_2_Drawable.get(0));
        subframe4_2.setImageDrawable(selected_image_list_2_Drawable.get(1));
    }

    /**
     * Template 5's pair, shown inside the star masks set in GetFrametoDisplay and selectframe.
     */
    private void setsubframe1_5Images() {
        subframe5_1.setImageDrawable(selected_image_list_2_Drawable.get(0));
        subframe5_2.setImageDrawable(selected_image_list_2_Drawable.get(1));
    }

    /**
     * Template 6's pair, reached through frame2_16.
     */
    private void setsubframe1_6Images() {
        subframe6_1.setImageDrawable(selected_image_list_2_Drawable.get(0));
        subframe6_2.setImageDrawable(selected_image_list_2_Drawable.get(1));
    }

    /**
     * Template 7's pair, reached through frame2_17.
     */
    private void setsubframe1_7Images() {
        subframe7_1.setImageDrawable(selected_image_list_2_Drawable.get(0));
        subframe7_2.setImageDrawable(selected_image_list_2_Drawable.get(1));
    }

    /**
     * Template 8's pair, reached through frame2_18.
     */
    private void setsubframe1_8Images() {
        subframe8_1.setImageDrawable(selected_image_list_2_Drawable.get(0));
        subframe8_2.setImageDrawable(selected_image_list_2_Drawable.get(1));
    }

    /**
     * Template 9's pair, reached through frame2_19.
     */
    private void setsubframe1_9Images() {
        subframe9_1.setImageDrawable(selected_image_list_2_Drawable.get(0));
        subframe9_2.setImageDrawable(selected_image_list_2_Drawable.get(1));
    }

    /**
     * Rebuilds the texture strip from texturetiny. A tap loads the full texture from texture as a
     * .jpg with the same base name, shows it as the background, and stores it with its index in
     * Share for GetFrametoDisplay. The two branches below differ only in thumbnail size.
     */
    private void settexturelist()
    {
        textureListLayout.removeAllViews();
        try
        {
            // This local imgPath hides the static frame list of the same name, and the listeners
            // capture the local texture listing.
            final String imgPath[] = assetManager.list("texturetiny");
            Log.e("SetupTwoFrameActivity", "imgPath :" + imgPath);
            for (int i = 0; i < imgPath.length; i++)
            {
                // Larger screens: thumbnails at 6% of screen height, 115 px on a 1920 px tall
                // display.
                if (dvcwidth > 1530)
                {
                    Log.d("enter in 1530", "1530");
                    height = (int) (getApplicationContext().getResources().getDisplayMetrics().heightPixels * 0.06);
                    width = (int) (getApplicationContext().getResources().getDisplayMetrics().heightPixels * 0.06);
                    InputStream inputStream = assetManager.open("texturetiny/" + imgPath[i]);
                    textureThumbnail = new ImageView(this);
                    LinearLayout.LayoutParams textureParams = new LinearLayout.LayoutParams(height, width, 1);
                    textureParams.setMargins(5, 0, 5, 0);
                    textureThumbnail.setPadding(2, 2, 2, 2);
                    textureThumbnail.setLayoutParams(textureParams);
                    textureThumbnail.setBackgroundDrawable(getResources().getDrawable(R.drawable.whiteborder));
                    textureThumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
                    textureThumbnail.setImageDrawable(Drawable.createFromStream(inputStream, null));
                    inputStream.close();
                    // Share.clicked2 is the texture index chosen last, so the rebuilt strip
                    // outlines it.
                    if (i == Share.clicked2)
                    {
                        textureThumbnail.setBackgroundDrawable(getResources().getDrawable(R.drawable.blackcborder));
                        Log.d("value of selected texture j", String.valueOf(i));
                    }
                    // An effectively final copy, so each listener keeps its own position.
                    final int j= i;
                    textureThumbnail.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            // Stored before loading, so GetFrametoDisplay knows the choice even if
                            // the load below fails.
                            Share.texturej = j;
                            Log.e("click", "click");
                            try
                            {
                                InputStream inputstream = null;
                                if (j != 0)
                                {
                                    // A thumbnail named t3.png loads texture/t3.jpg. replace
                                    // removes every .png in the name, not only the ending.
                                    inputstream = activity.getAssets().open("texture/" + imgPath[j].replace(".png", "") + ".jpg");
                                } else {
                                    // Index 0 restores the built-in background and decodes the
                                    // same drawable into Share.EFFECT_BITMAP. GetFrametoDisplay,
                                    // seeing index 0, also shows the background drawable.
                                    backgroundImageView.setImageResource(R.drawable.background);
                                    Share.EFFECT_BITMAP = BitmapFactory.decodeResource(getResources(), R.drawable.background);
                                }
                                // A stream exists only when j is not 0, so the else branch below
                                // is the one that runs here.
                                if (inputstream != null)
                                {
                                    if (j == 0) {
                                        backgroundImageView.setImageResource(R.drawable.background);
                                        Share.EFFECT_BITMAP = ((BitmapDrawable) Drawable.createFromStream(inputstream, null)).getBitmap();
                                    } else {
                                        // The decoded bitmap becomes both the stored texture and
                                        // the shown background; the stream is closed only after a
                                        // successful decode.
                                        Share.EFFECT_BITMAP = ((BitmapDrawable) Drawable.createFromStream(inputstream, null)).getBitmap();
                                        backgroundImageView.setImageBitmap(Share.EFFECT_BITMAP);
                                        inputstream.close();

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Runs after loading, failed or not, so the outline moves to the
                            // tapped texture either way.
                            frameIndex = j;
                            Share.clicked2 = frameIndex;
                            // Uses the same clickframe key as the frame and overlay strips and
                            // overwrites their stored index.
                            SharedPrefs.saveclick(activity, "clickframe", frameIndex);
                            settexturelist();

                        }
                    });
                    textureListLayout.addView(textureThumbnail);
                } else
                {
                    // Smaller screens: 6.5% of screen height, 124 px on a 1920 px tall display;
                    // the listener below matches the one above.
                    int heightPixels = (int) (getApplicationContext().getResources().getDisplayMetrics().heightPixels * 0.065);
                    height = (int) heightPixels;
                    width = (int) (getApplicationContext().getResources().getDisplayMetrics().heightPixels * 0.065);
                    InputStream inputStream = assetManager.open("texturetiny/" + imgPath[i]);
                    textureThumbnail = new ImageView(this);
                    LinearLayout.LayoutParams textureParams = new LinearLayout.LayoutParams(height, width, 1);
                    textureParams.setMargins(5, 0, 5, 0);
                    textureThumbnail.setPadding(2, 2, 2, 2);
                    textureThumbnail.setLayoutParams(textureParams);
                    textureThumbnail.setBackgroundDrawable(getResources().getDrawable(R.drawable.whiteborder));
                    textureThumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
                    textureThumbnail.setImageDrawable(Drawable.createFromStream(inputStream, null));
                    inputStream.close();
                    if (i == Share.clicked2)
                    {
                        textureThumbnail.setBackgroundDrawable(getResources().getDrawable(R.drawable.blackcborder));
                        Log.d("value of selected texture j", String.valueOf(i));
                    }
                    final int j = i;
                    textureThumbnail.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            Share.texturej = j;
                            Log.e("click", "click");
                            try {
                                InputStream inputstream = null;
                                if (j != 0) {
                                    inputstream = activity.getAssets().open("texture/" + imgPath[j].replace(".png", "") + ".jpg");
                                } else {
                                    backgroundImageView.setImageResource(R.drawable.background);
                                    Share.EFFECT_BITMAP = BitmapFactory.decodeResource(getResources(), R.drawable.background);
                                }
                                if (inputstream != null)
                                {
                                    if (j == 0) {
                                        backgroundImageView.setImageResource(R.drawable.background);
                                        Share.EFFECT_BITMAP = ((BitmapDrawable) Drawable.createFromStream(inputstream, null)).getBitmap();

                                    } else {
                                        Share.EFFECT_BITMAP = ((BitmapDrawable) Drawable.createFromStream(inputstream, null)).getBitmap();
                                        backgroundImageView.setImageBitmap(Share.EFFECT_BITMAP);
                                        inputstream.close();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            frameIndex = j;
                            Share.clicked2 = frameIndex;
                            SharedPrefs.saveclick(activity, "clickframe", frameIndex);
                            settexturelist();
                        }
                    });
                    textureListLayout.addView(textureThumbnail);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.gc();
        Runtime.getRuntime().gc();
    }


    /**
     * Scales bm to exactly newWidth x newHeight through a Matrix, without keeping the aspect
     * ratio, and recycles bm, so callers must switch to the returned bitmap. With 1600 x 1200 in
     * and 432 x 324 out, both factors are 0.27.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight)
    {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scalewidth = ((float) newWidth) / (float) width;
        float scaleheight = ((float) newHeight) / (float) height;
        Matrix matrix = new Matrix();
        matrix.postScale(scalewidth, scaleheight);
        // The whole source rectangle is drawn through the matrix, and false turns bitmap filtering
        // off for the scaling.
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        bm.recycle();
        return resizedBitmap;
    }
    /**
     * Asks before leaving. Yes releases the lists, Share bitmaps, coordinates and views and then
     * finishes; No dismisses the dialog; the rate button opens the store listing. Any exception
     * while building the dialog is printed, and the back press then does nothing.
     */
    @Override
    public void onBackPressed()
    {
        try
        {
            Dialog dialog = new Dialog(SetupTwoFrameActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_exit);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // The dialog is the screen width less 50 px wide, and its height wraps the content.
            dialog.getWindow().setLayout(DisplayMetricsHandler.getScreenWidth() - 50, RelativeLayout.LayoutParams.WRAP_CONTENT);
            TextView btn_rate = dialog.findViewById(R.id.btn_rate);
            TextView btn_yes = dialog.findViewById(R.id.btn_yes);
            TextView btn_no = dialog.findViewById(R.id.btn_no);
            btn_no.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // No only dismisses the dialog; nothing is released.
                    dialog.dismiss();
                }
            });
            btn_yes.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Log.e("TAG", "onBackPressed:=-----> ");
                    dialog.dismiss();
                    Share.de_allcoate=1;
                    // For a non-null list both equals checks are false, so the list is cleared.
                    if(!selected_image_list_new.equals(null) && !selected_image_list_new.equals("null"))
                    {
                        selected_image_list_new.clear();
                        Runtime.getRuntime().gc();
                        System.gc();
                    }
                    if(!selected_image_list_2_Drawable.equals(null))
                    {
                        selected_image_list_2_Drawable.clear();
                        Runtime.getRuntime().gc();
                        System.gc();
                    }
                    // Shared bitmaps are recycled and nulled before free() and freelayout(), so
                    // freelayout later finds IMAGE_BITMAP null and skips it.
                    if (Share.EFFECT_BITMAP != null && !Share.EFFECT_BITMAP.isRecycled()) {
                        Share.EFFECT_BITMAP.recycle();
                        Share.EFFECT_BITMAP = null;
                        System.gc();
                        Runtime.getRuntime().gc();
                    }
                    if (Share.EFFECT_BITMAP1 != null && !Share.EFFECT_BITMAP1.isRecycled()) {
                        Share.EFFECT_BITMAP1.recycle();
                        Share.EFFECT_BITMAP1 = null;
                        System.gc();
                        Runtime.getRuntime().gc();
                    }
                    if (Share.IMAGE_BITMAP != null && !Share.IMAGE_BITMAP.isRecycled()) {
                        Share.IMAGE_BITMAP.recycle();
                        Share.IMAGE_BITMAP = null;
                        System.gc();
                        Runtime.getRuntime().gc();
                    }

                    free();
                    freelayout();
                    Share.free_effect();
                    Runtime.getRuntime().gc();
                    System.gc();
                    // finish() comes last, after the static lists and Share bitmaps are released,
                    // because static fields outlive this instance.
                    finish();
                }
            });
            btn_rate.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    dialog.cancel();
                    try
                    {
                        // The market scheme targets the store app. If no app handles it,
                        // startActivity throws ActivityNotFoundException and the web listing opens
                        // instead.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e)
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                        startActivity(intent);
                    }
                }
            });
            // A dialog built just above is not showing yet, so this path reaches show().
            if (dialog.isShowing())
            {
                dialog.cancel();
            } else
            {
                dialog.show();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches toolbar taps by view id. The three panel buttons share one pattern: show one
     * strip, slide the panel up, slide the main toolbar away and show the cancel bar.
     * Share.select_frame then records that a panel is open.
     */
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_frame:
                Share.select_frame =true;
                frameScroll.setVisibility(View.VISIBLE);
                overlayScroll.setVisibility(View.GONE);
                backgroundScroll.setVisibility(View.GONE);
                frameListLayout.setVisibility(View.VISIBLE);
                System.gc();
                backgroundLayout.setVisibility(View.VISIBLE);
                // Each animation is loaded fresh into the shared field; an animation already
                // started keeps running when the field is reassigned.
                animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
                backgroundLayout.startAnimation(animation);

                animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);
                mainToolbar.startAnimation(animation);
                mainToolbar.setVisibility(View.GONE);
                bottomToolbar.setVisibility(View.VISIBLE);
                animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
                bottomToolbar.startAnimation(animation);
                System.gc();
                Runtime.getRuntime().gc();
                break;
            // The same steps as iv_frame, with the overlay strip shown instead.
            case R.id.iv_overlay:
                Share.select_frame = true;
                overlayScroll.setVisibility(View.VISIBLE);
                frameScroll.setVisibility(View.GONE);
                backgroundScroll.setVisibility(View.GONE);
                overlayListLayout.setVisibility(View.VISIBLE);
                System.gc();
                backgroundLayout.setVisibility(View.VISIBLE);
                animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
                backgroundLayout.startAnimation(animation);

                animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);
                mainToolbar.startAnimation(animation);
                mainToolbar.setVisibility(View.GONE);
                bottomToolbar.setVisibility(View.VISIBLE);
                animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
                bottomToolbar.startAnimation(animation);
                System.gc();
                Runtime.getRuntime().gc();
                break;
            // Unlike the frame and overlay strips, the texture strip is rebuilt each time this
            // panel opens.
            case R.id.iv_my_background:
                Share.select_frame = true;
                frameScroll.setVisibility(View.GONE);
                overlayScroll.setVisibility(View.GONE);
                backgroundScroll.setVisibility(View.VISIBLE);
                textureListLayout.setVisibility(View.VISIBLE);
                backgroundLayout.setVisibility(View.VISIBLE);
                animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
                backgroundLayout.startAnimation(animation);
                animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);
                mainToolbar.startAnimation(animation);
                mainToolbar.setVisibility(View.GONE);
                bottomToolbar.setVisibility(View.VISIBLE);
                animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
                bottomToolbar.startAnimation(animation);
                System.gc();
                Runtime.getRuntime().gc();
                settexturelist();
                break;

            // Prepares the trip to PhotoPickupCollageActivity. It turns the last frame pick into a
            // frame name, nulls the album screen's static adapters and views, parks the current
            // paths, clears shared state with free() and starts the picker.
            case R.id.iv_change:
                Share.Activity_Flag = true;
                Share.Flag_on_CHANGE = false;
                if (selected_frame_no == 20) {/* Default value for no frame selected*/} else
                {
                    // Maps index i - 1 to frame i, so selected_frame_no 4 gives frame5; at most
                    // one i matches.
                    for (int i = 1; i < 16; i++)
                    {
                        if (selected_frame_no == i - 1)
                        {
                            Log.e("selected_frame_no1====", i + "  " + selected_frame_no);
                            Share.SUB_FRAME_NAME = "frame" + i;
                            Log.e("selected_frame====", Share.SUB_FRAME_NAME);
                            Log.e("frame_selected_no", String.valueOf(i));
                            Log.e("frame_selected_no", Share.SUB_FRAME_NAME);
                        }
                    }
                }
                Share.flag = 1;
                Share.photos = 2;
                AlbumImagesCollageActivity.selected_image_adapter = null;
                AlbumImagesCollageActivity.rcv_selectedimages = null;
                AlbumImagesCollageActivity.rcv_album_images = null;
                AlbumImagesCollageActivity.gridLayoutManager = null;
                AlbumImagesCollageActivity.linearLayoutManager = null;
                AlbumImagesCollageActivity.albumAdapter = null;
                selected_image_list_new.clear();
                Log.d("selected image list", String.valueOf(Share.selected_image_list.size()));
                Log.d("selected image list_new", String.valueOf(selected_image_list_new.size()));
                // The copy must come before the clear on the next line, or the paths would be
                // lost; onResume appends them back when the picker returns.
                selected_image_list_new.addAll(Share.selected_image_list);
                Share.selected_image_list.clear();
                Log.d("after_selected image list", String.valueOf(Share.selected_image_list.size()));
                Log.d("after_selected image list_new", String.valueOf(selected_image_list_new.size()));
                Share.clickcount = 0;
                // free() also empties every coordinate list, so the template pair is filled afresh
                // on the next load.
                free();
                Intent intent = new Intent(activity, PhotoPickupCollageActivity.class);
                System.gc();
                Runtime.getRuntime().gc();
                startActivity(intent);
                Share.Flag_resume = true;
                break;

            // bottomToolbar has the id iv_cancel, so taps on it land here: the panel slides away
            // and the main toolbar comes back.
            case R.id.iv_cancel:
                // Each strip is scrolled back to its left end after 980 ms, so a reopened panel
                // starts at its first thumbnail.
                backgroundScroll.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backgroundScroll.fullScroll(View.FOCUS_LEFT);
                    }
                }, 980);
                frameScroll.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frameScroll.fullScroll(View.FOCUS_LEFT);
                    }
                }, 980);
                overlayScroll.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        overlayScroll.fullScroll(View.FOCUS_LEFT);
                    }
                }, 980);
                Share.select_frame = false;
                mainToolbar.setVisibility(View.VISIBLE);
                animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
                mainToolbar.startAnimation(animation);
                animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);
                backgroundLayout.startAnimation(animation);
                backgroundLayout.setVisibility(View.GONE);

                animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);
                bottomToolbar.startAnimation(animation);
                // INVISIBLE rather than GONE, so the cancel bar keeps its space in the layout.
                bottomToolbar.setVisibility(View.INVISIBLE);
                System.gc();
                Runtime.getRuntime().gc();
                break;

            // The save starts first. If a panel is open it is closed right after, and by then the
            // capture has already been taken.
            case R.id.iv_save:
                com.meltano.collection.pencilphoto.creator.share.Share.Fragment = "MyPhotosFragment";
                saveImage();
                        /* when a selection panel is open, close it */
                if (Share.select_frame) {
                    mainToolbar.setVisibility(View.VISIBLE);
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
                    mainToolbar.startAnimation(animation);

                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);
                    backgroundLayout.startAnimation(animation);
                    backgroundLayout.setVisibility(View.GONE);
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);
                    bottomToolbar.startAnimation(animation);
                    bottomToolbar.setVisibility(View.INVISIBLE);
                    Share.select_frame = false;
                }
                break;

            // The back icon goes through the same confirmation dialog as the system back key.
            case R.id.back_icon:
                onBackPressed();
                break;

        }
    }

    float lastTouchX;

    /**
     * Measures the display, starts load_acticity and then looks up the views. The task's
     * onPreExecute runs inside execute() and needs activity, and its doInBackground reads dvcwidth
     * and dvcheight, so all three are set before execute().
     */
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
        // Share.screenWidth and screenHeight come from Display.getSize, while dvcwidth and
        // dvcheight come from getMetrics; both read the default display.
        Share.screenWidth = size.x;
        Share.screenHeight = size.y;
        // Get device height and width values
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        dvcheight = displayMetrics.heightPixels;
        dvcwidth = displayMetrics.widthPixels;
        // Create and Execute Background task
        new load_acticity().execute();
        // Initialize the views
        initviews();

        Log.e("oncreate", "oncreate");
    }

    // Class to save the image in background
    public class saveImage extends AsyncTask<Void, Void, Void> {
        /**
         * Taken on the main thread in onPreExecute, so doInBackground writes the capture made for
         * this save even if Share.SAVED_BITMAP changes meanwhile.
         */
        Bitmap savedBitmap;
        /**
         * Stays false unless compress reports success; onPostExecute chooses its toast from it.
         */
        boolean saved;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // showProgress is on the creator.share Share class; the dialog it returns is shown
            // here and dismissed in onPostExecute.
            savingDialog = com.meltano.collection.pencilphoto.creator.share.Share.showProgress(SetupTwoFrameActivity.this, "Saving...");
            savingDialog.show();
            this.savedBitmap = Share.SAVED_BITMAP;
        }

        @Override
        protected Void doInBackground(Void... voidArr) {
            // The target folder comes from IMAGE_PATH on the creator.share Share class.
            File file = new File(com.meltano.collection.pencilphoto.creator.share.Share.IMAGE_PATH);
            // create the directory if it doesn't already exist.  
            if (!file.exists()) {
                // If the folder cannot be created, createNewFile below throws. The task then ends
                // without writing anything, and the user is told so.
                file.mkdirs();
            }
            // Names follow the pattern yyyyMMdd_HHmmss.png, so two saves within one second share a
            // name and the second overwrites the first file.
            String format = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            FileOutputStream fileOutputStream;
            File file2;
            try {
                // check bitmap is saved or not.
                if (this.savedBitmap == null) {
                    Log.e("TAG", "Not Saved Image------------------------------------------------------->");
                    // No bitmap: returns before touching the disk, leaving saved false so the
                    // not-saved toast appears.
                    return null;
                }

                file2 = new File(file, format + ".png");
                Log.e("TAG", "imageFile=>" + file2);
                // createNewFile runs only for a new name; an existing file is reopened and
                // truncated by FileOutputStream.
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
                    // PNG is lossless, so the quality value 100 does not change the output.
                    saved = this.savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.close();
                    // Add image to gallery
                    MediaScannerConnection.scanFile(SetupTwoFrameActivity.this.getApplicationContext(), new String[]{file2.getAbsolutePath()}, null, new MediaScannerConnection.MediaScannerConnectionClient() {
                        // Both scanner callbacks are empty; the scan is requested and its result
                        // is ignored.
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
                // Flush and close again after the normal path; closing a FileOutputStream that is
                // already closed has no further effect.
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
            // Returns no result; the outcome reaches onPostExecute through the saved field.
            return null;
        }

        @Override
        protected void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            // check if popup is showing or not.    
            if (savingDialog.isShowing()) {
                // Everything below runs only while the saving dialog is still up. If it is already
                // gone, there is no toast and no navigation.
                savingDialog.dismiss();
                if (!saved) {
                    Toast.makeText(SetupTwoFrameActivity.this, "Image not saved", Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(SetupTwoFrameActivity.this, "Image save sucessfully", Toast.LENGTH_LONG).show();

                // When requestNewInterstitial returns false the viewer opens at once; otherwise it
                // opens only after the ad is closed.
                if (!MainApplication.getInstance().requestNewInterstitial()) {
                    nextActivity();
                } else {
                    // go to the next activity once the interstitial ad is closed
                    MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // On close, the listener and the ad are cleared and LoadAds is called
                            // before moving on.
                            MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                            MainApplication.getInstance().mInterstitialAd = null;
                            MainApplication.getInstance().ins_adRequest = null;
                            MainApplication.getInstance().LoadAds();

                            nextActivity();
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // A failed ad load is only logged; this callback does not open the
                            // viewer.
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

    @Override
    protected void onDestroy() {
        // Cleanup runs only when Share.RestartApp returns true for this activity. It then clears
        // the static lists and recycles Share's bitmaps, because static fields would keep them
        // after this instance is gone.
        if (com.meltano.collection.pencilphoto.creator.share.Share.RestartApp(SetupTwoFrameActivity.this)) {
            Share.Activity_Flag = false;
            Share.Flag_on_CHANGE = false;

            // equals(null) is false for any list, so a non-null list goes to the else branch and
            // is cleared.
            if (selected_image_list_2_Drawable.equals(null)) {

            } else {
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

            // Each shared bitmap is recycled only while live and then nulled, so a bitmap already
            // released by the exit handler is skipped.
            if (Share.EFFECT_BITMAP != null && !Share.EFFECT_BITMAP.isRecycled()) {
                Share.EFFECT_BITMAP.recycle();
                Share.EFFECT_BITMAP = null;
                System.gc();
                Runtime.getRuntime().gc();
            }
            if (Share.EFFECT_BITMAP1 != null && !Share.EFFECT_BITMAP1.isRecycled()) {
                Share.EFFECT_BITMAP1.recycle();
                Share.EFFECT_BITMAP1 = null;
                System.gc();
                Runtime.getRuntime().gc();
            }

            if (Share.IMAGE_BITMAP != null && !Share.IMAGE_BITMAP.isRecycled()) {
                Share.IMAGE_BITMAP.recycle();
                Share.IMAGE_BITMAP = null;
                System.gc();
                Runtime.getRuntime().gc();
            }

            Runtime.getRuntime().gc();
            System.gc();
        }

        super.onDestroy();
    }

    /**
     * The double-tap callbacks return false, so this activity consumes none of these events.
     */
    @Override
    public boolean onDoubleTap(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }

    /**
     * Ignores the request code and the result arrays and rechecks both storage permissions
     * directly; 0 is PackageManager.PERMISSION_GRANTED.
     */
    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        if (((ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0)) {
            // Both granted: saveImage runs again, captures the collage afresh, and this time
            // starts the write task.
            saveImage();
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") && !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {

            // Neither permission asks for a rationale, and the dialog below offers the app's
            // settings page.
            Log.e("TAG", "onRequestPermissionsResult: dont ask again");

            // The positive button is labelled Cancel and does nothing; the negative one, labelled
            // Ok, opens the app details settings in a new task. Back and outside taps cannot
            // cancel the dialog.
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
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();

        } else {
            // Otherwise the denial is only logged, and nothing is saved.
            Log.e("TAG", "onRequestPermissionsResult: deny");
        }
    }

    /**
     * Restores the parked paths after the picker, reloads when the photos changed, and resets zoom
     * on request. The ad check runs at both the start and the end.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!MainApplication.getInstance().isLoaded()) {
            MainApplication.getInstance().LoadAds();
        }
        Log.e("on method resume", "on method resume");
        Log.e("photo pickup String", Share.from_activity);
        // Coming back from the picker, the paths parked by iv_change are appended to the shared
        // list, and the marker is cleared so this happens only once.
        if (Share.from_activity.equalsIgnoreCase("PhotoPickupCollageActivity")) {
            Log.e("enter the condition", "enter the condition");
            // addAll appends, so paths already in the shared list stay ahead of the parked ones.
            Share.selected_image_list.addAll(selected_image_list_new);
            Share.from_activity = "";
            Log.d("size of selecte image", String.valueOf(Share.selected_image_list.size()));
        }

        // Reloads only after a change with at least two photos, since each template reads entries
        // 0 and 1. The flag is cleared first, so another resume does not reload again.
        if (Share.Flag_on_CHANGE && Share.selected_image_list.size() > 1) {
            Log.d("size of selecte image", String.valueOf(Share.selected_image_list.size()));
            Share.Flag_on_CHANGE = false;
            Log.e("Tag", "sub_frame_name" + Share.SUB_FRAME_NAME);
            // A new load_acticity decodes the paths again and reruns the whole setup. The pair it
            // appends is read only if the list was empty, because layout reads entries 0 and 1.
            new load_acticity().execute();
        }
        // Share.Reset_zoom asks for the shown template's pair to return to zoom 1 with
        // CENTER_CROP; the flag is cleared afterwards so the reset applies once.
        if (Share.Reset_zoom) {
            switch (Share.SUB_FRAME_NAME) {
                case "frame1":
                    // Each case handles its own template's pair the same way; a name outside
                    // frame1 to frame15 resets nothing but still clears the flag.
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

    /**
     * Returns false and does nothing else, so the calls from onTouch have no effect beyond the
     * call.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        return false;
    }

    /**
     * Pans the touched view's content with the finger. The first switch records only template 1's
     * slots in Share.clicked_subframe. Then ACTION_DOWN stores the point, and each ACTION_MOVE
     * scrolls by the distance since the last point. Returning true consumes every event.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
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

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The exact point is stored, so the first move is measured from where the finger
                // landed.
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();

                // Moving from x 100 to 90 gives dx 10, and scrollBy(10, ...) shifts the content 10
                // px left, following the finger. The int cast drops the fraction at each step, and
                // because the exact point is stored, that fraction is not carried forward.
                int dx = (int) (lastTouchX - x);
                int dy = (int) (lastTouchY - y);
                // scrollBy moves the view's content, not the view, so the slot stays in place
                // while its picture pans.
                view.scrollBy(dx, dy);
                lastTouchX = x;
                lastTouchY = y;
                break;

            case MotionEvent.ACTION_UP:
                x = event.getX();
                y = event.getY();
                // ACTION_UP applies the last stretch without storing the point; the next gesture
                // starts again at its ACTION_DOWN.
                view.scrollBy((int) (lastTouchX - x), (int) (lastTouchY - y));
                break;
        }

        return true;
    }

    float scaleRatio;

    // AsyncTask that waits briefly in the background
    /**
     * Opens a non-cancelable progress dialog.
     * This background task's shown work is all in onPostExecute, which swaps the visible frame set
     * chosen by finalJ1 and then closes progressDialog.
     */
    private class selectframe extends AsyncTask<Void, Void, Void>{
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Built on the activity; onPostExecute dismisses it on every path, including the early
            // returns and the default case.
            this.progressDialog = Share.createProgressDialog1(SetupTwoFrameActivity.this.activity);
            this.progressDialog.setCancelable(false);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Only a one-second pause happens off the main thread; every view change is made in
            // onPostExecute.
            SystemClock.sleep(1000);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {


            // Each case appends the template's coordinate pair, positions its slots at once from
            // the current deviceWidth, tags the background, shows one container and its two slots,
            // sets masks, sizes the container and calls checksetframe. checksetframe positions the
            // slots again after the next layout. Unlike GetFrametoDisplay, this leaves the
            // background, overlay and Share.clicked1 alone.
            switch(finalJ1)
            {

                case 0:

                    System.gc();

                    // Appends to the list. The positioning call below reads entries 0 and 1, so
                    // when the list already holds a pair it reuses the older one.
                    init_subframe1_1dimensions();
                    init_subframe1_1();

                    backgroundImageView.setTag(R.drawable.frame2_11);
                    Share.clicked_framelayout="frame_layout1_1";

                    frame_layout1_1.setVisibility(View.VISIBLE);
                    frame_layout2_2.setVisibility(View.GONE);
                    frame_layout3_3.setVisibility(View.GONE);
                    frame_layout4_4.setVisibility(View.GONE);
                    frame_layout5_5.setVisibility(View.GONE);
                    frame_layout6_6.setVisibility(View.GONE);
                    frame_layout7_7.setVisibility(View.GONE);
                    frame_layout8_8.setVisibility(View.GONE);
                    frame_layout9_9.setVisibility(View.GONE);
                    frame_layout10_10.setVisibility(View.GONE);
                    frame_layout11_11.setVisibility(View.GONE);
                    frame_layout12_12.setVisibility(View.GONE);
                    frame_layout13_13.setVisibility(View.GONE);
                    frame_layout14_14.setVisibility(View.GONE);
                    frame_layout15_15.setVisibility(View.GONE);
                    // Slot visibility is set along with container visibility, so slots hidden by
                    // an earlier switch are shown again.
                    maskableFrameLayout1_1.setVisibility(View.VISIBLE);
                    maskableFrameLayout1_2.setVisibility(View.VISIBLE);
                    maskableFrameLayout2_1.setVisibility(View.GONE);
                    maskableFrameLayout2_2.setVisibility(View.GONE);
                    maskableFrameLayout3_1.setVisibility(View.GONE);
                    maskableFrameLayout3_2.setVisibility(View.GONE);
                    maskableFrameLayout4_1.setVisibility(View.GONE);
                    maskableFrameLayout4_2.setVisibility(View.GONE);
                    maskableFrameLayout5_1.setVisibility(View.GONE);
                    maskableFrameLayout5_2.setVisibility(View.GONE);
                    maskableFrameLayout6_1.setVisibility(View.GONE);
                    maskableFrameLayout6_2.setVisibility(View.GONE);
                    maskableFrameLayout7_1.setVisibility(View.GONE);
                    maskableFrameLayout7_2.setVisibility(View.GONE);
                    maskableFrameLayout8_1.setVisibility(View.GONE);
                    maskableFrameLayout8_2.setVisibility(View.GONE);
                    maskableFrameLayout9_1.setVisibility(View.GONE);
                    maskableFrameLayout9_2.setVisibility(View.GONE);
                    maskableFrameLayout10_1.setVisibility(View.GONE);
                    maskableFrameLayout10_2.setVisibility(View.GONE);
                    maskableFrameLayout11_1.setVisibility(View.GONE);
                    maskableFrameLayout11_2.setVisibility(View.GONE);
                    maskableFrameLayout12_1.setVisibility(View.GONE);
                    maskableFrameLayout12_2.setVisibility(View.GONE);
                    maskableFrameLayout13_1.setVisibility(View.GONE);
                    maskableFrameLayout13_2.setVisibility(View.GONE);
                    maskableFrameLayout14_1.setVisibility(View.GONE);
                    maskableFrameLayout14_2.setVisibility(View.GONE);
                    maskableFrameLayout15_1.setVisibility(View.GONE);
                    maskableFrameLayout15_2.setVisibility(View.GONE);

                    // Masks are applied on every switch. Templates 1 to 8 and 11 to 13 give both
                    // slots the same mask; templates 9, 10, 14 and 15 give their two slots
                    // different ones.
                    maskableFrameLayout1_1.setMask(R.drawable.rectangle);
                    maskableFrameLayout1_2.setMask(R.drawable.rectangle);
                    // GetImageHeight reads the background drawable, which this task leaves as it
                    // was, so the container keeps the background's proportions.
                    GetImageHeight(frame_layout1_1);
                    // Cases 0 and 1 set the name before checksetframe and the others after it.
                    // Either way, the layout listener that reads the name runs later.
                    Share.SUB_FRAME_NAME = "frame1";
                    checksetframe();

                    break;
                case 1:
                    System.gc();
                    Runtime.getRuntime().gc();
                    // Template 2: fill, position at once, then the same view sequence as case 0.
                    init_subframe2_2dimensions();
                    init_subframe2_2();

                    backgroundImageView.setTag(R.drawable.frame2_12);
                    Share.clicked_framelayout="frame_layout2_2";
                    System.gc();
                    frame_layout1_1.setVisibility(View.GONE);
                    frame_layout2_2.setVisibility(View.VISIBLE);
                    frame_layout3_3.setVisibility(View.GONE);
                    frame_layout4_4.setVisibility(View.GONE);
                    frame_layout5_5.setVisibility(View.GONE);
                    frame_layout6_6.setVisibility(View.GONE);
                    frame_layout7_7.setVisibility(View.GONE);
                    frame_layout8_8.setVisibility(View.GONE);
                    frame_layout9_9.setVisibility(View.GONE);
                    frame_layout10_10.setVisibility(View.GONE);
                    frame_layout11_11.setVisibility(View.GONE);
                    frame_layout12_12.setVisibility(View.GONE);
                    frame_layout12_12.setVisibility(View.GONE);
                    frame_layout13_13.setVisibility(View.GONE);
                    frame_layout14_14.setVisibility(View.GONE);
                    frame_layout15_15.setVisibility(View.GONE);

                    maskableFrameLayout1_1.setVisibility(View.GONE);
                    maskableFrameLayout1_1.setVisibility(View.GONE);
                    maskableFrameLayout2_1.setVisibility(View.VISIBLE);
                    maskableFrameLayout2_2.setVisibility(View.VISIBLE);
                    maskableFrameLayout3_1.setVisibility(View.GONE);
                    maskableFrameLayout3_2.setVisibility(View.GONE);
                    maskableFrameLayout4_1.setVisibility(View.GONE);
                    maskableFrameLayout4_2.setVisibility(View.GONE);
                    maskableFrameLayout5_1.setVisibility(View.GONE);
                    maskableFrameLayout5_2.setVisibility(View.GONE);
                    maskableFrameLayout6_1.setVisibility(View.GONE);
                    maskableFrameLayout6_2.setVisibility(View.GONE);
                    maskableFrameLayout7_1.setVisibility(View.GONE);
                    maskableFrameLayout7_2.setVisibility(View.GONE);
                    maskableFrameLayout8_1.setVisibility(View.GONE);
                    maskableFrameLayout8_2.setVisibility(View.GONE);
                    maskableFrameLayout9_1.setVisibility(View.GONE);
                    maskableFrameLayout9_2.setVisibility(View.GONE);
                    maskableFrameLayout10_1.setVisibility(View.GONE);
                    maskableFrameLayout10_2.setVisibility(View.GONE);
                    maskableFrameLayout11_1.setVisibility(View.GONE);
                    maskableFrameLayout11_2.setVisibility(View.GONE);
                    maskableFrameLayout12_1.setVisibility(View.GONE);
                    maskableFrameLayout12_2.setVisibility(View.GONE);
                    maskableFrameLayout13_1.setVisibility(View.GONE);
                    maskableFrameLayout13_2.setVisibility(View.GONE);
                    maskableFrameLayout14_1.setVisibility(View.GONE);
                    maskableFrameLayout14_2.setVisibility(View.GONE);
                    maskableFrameLayout15_1.setVisibility(View.GONE);
                    maskableFrameLayout15_2.setVisibility(View.GONE);

                    maskableFrameLayout2_1.setMask(R.drawable.rectangle);
                    maskableFrameLayout2_2.setMask(R.drawable.rectangle);
                    GetImageHeight(frame_layout2_2);
                    Share.SUB_FRAME_NAME = "frame2";
                    checksetframe();

                    break;
                case 2:
                    // From template 3 on, the name is set after checksetframe; the image loading
                    // inside checksetframe depends only on the tag.
                    init_subframe3_3dimensions();
                    init_subframe3_3();

                    backgroundImageView.setTag(R.drawable.frame2_13);
                    System.gc();
                    Runtime.getRuntime().gc();
                    Share.clicked_framelayout="frame_layout3_3";
                    frame_layout1_1.setVisibility(View.GONE);
                    frame_layout2_2.setVisibility(View.GONE);
                    frame_layout3_3.setVisibility(View.VISIBLE);
                    frame_layout4_4.setVisibility(View.GONE);
                    frame_layout5_5.setVisibility(View.GONE);
                    frame_layout6_6.setVisibility(View.GONE);
                    frame_layout7_7.setVisibility(View.GONE);
                    frame_layout8_8.setVisibility(View.GONE);
                    frame_layout9_9.setVisibility(View.GONE);
                    frame_layout10_10.setVisibility(View.GONE);
                    frame_layout11_11.setVisibility(View.GONE);
                    frame_layout12_12.setVisibility(View.GONE);
                    frame_layout13_13.setVisibility(View.GONE);
                    frame_layout14_14.setVisibility(View.GONE);
                    frame_layout15_15.setVisibility(View.GONE);

                    maskableFrameLayout1_1.setVisibility(View.GONE);
                    maskableFrameLayout1_1.setVisibility(View.GONE);
                    maskableFrameLayout2_1.setVisibility(View.GONE);
                    maskableFrameLayout2_2.setVisibility(View.GONE);
                    maskableFrameLayout3_1.setVisibility(View.VISIBLE);
                    maskableFrameLayout3_2.setVisibility(View.VISIBLE);
                    maskableFrameLayout4_1.setVisibility(View.GONE);
                    maskableFrameLayout4_2.setVisibility(View.GONE);
                    maskableFrameLayout5_1.setVisibility(View.GONE);
                    maskableFrameLayout5_2.setVisibility(View.GONE);
                    maskableFrameLayout6_1.setVisibility(View.GONE);
                    maskableFrameLayout6_2.setVisibility(View.GONE);
                    maskableFrameLayout7_1.setVisibility(View.GONE);
                    maskableFrameLayout7_2.setVisibility(View.GONE);
                    maskableFrameLayout8_1.setVisibility(View.GONE);
                    maskableFrameLayout8_2.setVisibility(View.GONE);
                    maskableFrameLayout9_1.setVisibility(View.GONE);
                    maskableFrameLayout9_2.setVisibility(View.GONE);
                    maskableFrameLayout10_1.setVisibility(View.GONE);
                    maskableFrameLayout10_2.setVisibility(View.GONE);
                    maskableFrameLayout11_1.setVisibility(View.GONE);
                    maskableFrameLayout11_2.setVisibility(View.GONE);
                    maskableFrameLayout12_1.setVisibility(View.GONE);
                    maskableFrameLayout12_2.setVisibility(View.GONE);
                    maskableFrameLayout13_1.setVisibility(View.GONE);
                    maskableFrameLayout13_2.setVisibility(View.GONE);
                    maskableFrameLayout14_1.setVisibility(View.GONE);
                    maskableFrameLayout14_2.setVisibility(View.GONE);
                    maskableFrameLayout15_1.setVisibility(View.GONE);
                    maskableFrameLayout15_2.setVisibility(View.GONE);

                    maskableFrameLayout3_1.setMask(R.drawable.rectangle);
                    maskableFrameLayout3_2.setMask(R.drawable.rectangle);
                    GetImageHeight(frame_layout3_3);
                    checksetframe();
                    // The name is set last, and the pending layout listener reads it when it
                    // fires.
                    Share.SUB_FRAME_NAME = "frame3";
                    break;
                case 3:
                    init_subframe4_4dimensions();
                    init_subframe4_4();

                    backgroundImageView.setTag(R.drawable.frame2_14);
                    System.gc();
                    Runtime.getRuntime().gc();
                    Share.clicked_framelayout="frame_layout4_4";

                    frame_layout1_1.setVisibility(View.GONE);
                    frame_layout2_2.setVisibility(View.GONE);
                    frame_layout3_3.setVisibility(View.GONE);
                    frame_layout4_4.setVisibility(View.VISIBLE);
                    frame_layout5_5.setVisibility(View.GONE);
                    frame_layout6_6.setVisibility(View.GONE);
                    frame_layout7_7.setVisibility(View.GONE);
                    frame_layout8_8.setVisibility(View.GONE);
                    frame_layout9_9.setVisibility(View.GONE);
                    frame_layout10_10.setVisibility(View.GONE);
                    frame_layout11_11.setVisibility(View.GONE);
                    frame_layout12_12.setVisibility(View.GONE);
                    frame_layout13_13.setVisibility(View.GONE);
                    frame_layout14_14.setVisibility(View.GONE);
                    frame_layout15_15.setVisibility(View.GONE);

                    maskableFrameLayout1_1.setVisibility(View.GONE);
                    maskableFrameLayout1_1.setVisibility(View.GONE);
                    maskableFrameLayout2_1.setVisibility(View.GONE);
                    maskableFrameLayout2_2.setVisibility(View.GONE);
                    maskableFrameLayout3_1.setVisibility(View.GONE);
                    maskableFrameLayout3_2.setVisibility(View.GONE);
                    maskableFrameLayout4_1.setVisibility(View.VISIBLE);
                    maskableFrameLayout4_2.setVisibility(View.VISIBLE);
                    maskableFrameLayout5_1.setVisibility(View.GONE);
                    maskableFrameLayout5_2.setVisibility(View.GONE);
                    maskableFrameLayout6_1.setVisibility(View.GONE);
                    maskableFrameLayout6_2.setVisibility(View.GONE);
                    maskableFrameLayout7_1.setVisibility(View.GONE);
                    maskableFrameLayout7_2.setVisibility(View.GONE);
                    maskableFrameLayout8_1.setVisibility(View.GONE);
                    maskableFrameLayout8_2.setVisibility(View.GONE);
                    maskableFrameLayout9_1.setVisibility(View.GONE);
                    maskableFrameLayout9_2.setVisibility(View.GONE);
                    maskableFrameLayout10_1.setVisibility(View.GONE);
                    maskableFrameLayout10_2.setVisibility(View.GONE);
                    maskableFrameLayout11_1.setVisibility(View.GONE);
                    maskableFrameLayout11_2.setVisibility(View.GONE);
                    maskableFrameLayout12_1.setVisibility(View.GONE);
                    maskableFrameLayout12_2.setVisibility(View.GONE);
                    maskableFrameLayout13_1.setVisibility(View.GONE);
                    maskableFrameLayout13_2.setVisibility(View.GONE);
                    maskableFrameLayout14_1.setVisibility(View.GONE);
                    maskableFrameLayout14_2.setVisibility(View.GONE);
                    maskableFrameLayout15_1.setVisibility(View.GONE);
                    maskableFrameLayout15_2.setVisibility(View.GONE);

                    maskableFrameLayout4_1.setMask(R.drawable.rectangle);
                    maskableFrameLayout4_2.setMask(R.drawable.rectangle);
                    GetImageHeight(frame_layout4_4);
                    checksetframe();
                    Share.SUB_FRAME_NAME = "frame4";
                    break;
                case 4:
                    // Template 5 gets its star masks twice, before and after the visibility
                    // changes; the second call repeats the first.
                    init_subframe5_5dimensions();
                    init_subframe5_5();

                    System.gc();
                    Runtime.getRuntime().gc();
                    maskableFrameLayout5_1.setMask(R.drawable.ic_star);
                    maskableFrameLayout5_2.setMask(R.drawable.ic_star);

                    backgroundImageView.setTag(R.drawable.frame2_15);
                    Share.clicked_framelayout="frame_layout5_5";


                    frame_layout1_1.setVisibility(View.GONE);
                    frame_layout2_2.setVisibility(View.GONE);
                    frame_layout3_3.setVisibility(View.GONE);
                    frame_layout4_4.setVisibility(View.GONE);
                    frame_layout5_5.setVisibility(View.VISIBLE);
                    frame_layout6_6.setVisibility(View.GONE);
                    frame_layout7_7.setVisibility(View.GONE);
                    frame_layout8_8.setVisibility(View.GONE);
                    frame_layout9_9.setVisibility(View.GONE);
                    frame_layout10_10.setVisibility(View.GONE);
                    frame_layout11_11.setVisibility(View.GONE);
                    frame_layout12_12.setVisibility(View.GONE);
                    frame_layout13_13.setVisibility(View.GONE);
                    frame_layout14_14.setVisibility(View.GONE);
                    frame_layout15_15.setVisibility(View.GONE);

                    maskableFrameLayout1_1.setVisibility(View.GONE);
                    maskableFrameLayout1_1.setVisibility(View.GONE);
                    maskableFrameLayout2_1.setVisibility(View.GONE);
                    maskableFrameLayout2_2.setVisibility(View.GONE);
                    maskableFrameLayout3_1.setVisibility(View.GONE);
                    maskableFrameLayout3_2.setVisibility(View.GONE);
                    maskableFrameLayout4_1.setVisibility(View.GONE);
                    maskableFrameLayout4_2.setVisibility(View.GONE);
                    maskableFrameLayout5_1.setVisibility(View.VISIBLE);
                    maskableFrameLayout5_2.setVisibility(View.VISIBLE);
                    maskableFrameLayout6_1.setVisibility(View.GONE);
                    maskableFrameLayout6_2.setVisibility(View.GONE);
                    maskableFrameLayout7_1.setVisibility(View.GONE);
                    maskableFrameLayout7_2.setVisibility(View.GONE);
                    maskableFrameLayout8_1.setVisibility(View.GONE);
                    maskableFrameLayout8_2.setVisibility(View.GONE);
                    maskableFrameLayout9_1.setVisibility(View.GONE);
                    maskableFrameLayout9_2.setVisibility(View.GONE);
                    maskableFrameLayout10_1.setVisibility(View.GONE);
                    maskableFrameLayout10_2.setVisibility(View.GONE);
                    maskableFrameLayout11_1.setVisibility(View.GONE);
                    maskableFrameLayout11_2.setVisibility(View.GONE);
                    maskableFrameLayout12_1.setVisibility(View.GONE);
                    maskableFrameLayout12_2.setVisibility(View.GONE);
                    maskableFrameLayout13_1.setVisibility(View.GONE);
                    maskableFrameLayout13_2.setVisibility(View.GONE);
                    maskableFrameLayout14_1.setVisibility(View.GONE);
                    maskableFrameLayout14_2.setVisibility(View.GONE);
                    maskableFrameLayout15_1.setVisibility(View.GONE);
                    maskableFrameLayout15_2.setVisibility(View.GONE);

                    maskableFrameLayout5_1.setMask(R.drawable.ic_star);
                    maskableFrameLayout5_2.setMask(R.drawable.ic_star);
                    GetImageHeight(frame_layout5_5);
                    checksetframe();
                    Share.SUB_FRAME_NAME = "frame5";
                    break;
                case 5:
                    // Template 6's pair comes from dimensionsListX and is positioned by
                    // init_subframe6_6.
                    init_subframe6_6dimensions();
                    init_subframe6_6();

                    backgroundImageView.setTag(R.drawable.frame2_16);
                    Share.clicked_framelayout="frame_layout6_6";
                    System.gc();
                    Runtime.getRuntime().gc();


                    frame_layout1_1.setVisibility(View.GONE);
                    frame_layout2_2.setVisibility(View.GONE);
                    frame_layout3_3.setVisibility(View.GONE);
                    frame_layout4_4.setVisibility(View.GONE);
                    frame_layout5_5.setVisibility(View.GONE);
                    frame_layout6_6.setVisibility(View.VISIBLE);
                    frame_layout7_7.setVisibility(View.GONE);
                    frame_layout8_8.setVisibility(View.GONE);
                    frame_layout9_9.setVisibility(View.GONE);
                    frame_layout10_10.setVisibility(View.GONE);
                    frame_layout11_11.setVisibility(View.GONE);
                    frame_layout12_12.setVisibility(View.GONE);
                    frame_layout13_13.setVisibility(View.GONE);
                    frame_layout14_14.setVisibility(View.GONE);
                    frame_layout15_15.setVisibility(View.GONE);

                    maskableFrameLayout1_1.setVisibility(View.GONE);
                    maskableFrameLayout1_1.setVisibility(View.GONE);
                    maskableFrameLayout2_1.setVisibility(View.GONE);
                    maskableFrameLayout2_2.setVisibility(View.GONE);
                    maskableFrameLayout3_1.setVisibility(View.GONE);
                    maskableFrameLayout3_2.setVisibility(View.GONE);
                    maskableFrameLayout4_1.setVisibility(View.GONE);
                    maskableFrameLayout4_2.setVisibility(View.GONE);
                    maskableFrameLayout5_1.setVisibility(View.GONE);
                    maskableFrameLayout5_2.setVisibility(View.GONE);
                    maskableFrameLayout6_1.setVisibility(View.VISIBLE);
                    maskableFrameLayout6_2.setVisibility(View.VISIBLE);
                    maskableFrameLayout7_1.setVisibility(View.GONE);
                    maskableFrameLayout7_2.setVisibility(View.GONE);
                    maskableFrameLayout8_1.setVisibility(View.GONE);
                    maskableFrameLayout8_2.setVisibility(View.GONE);
                    maskableFrameLayout9_1.setVisibility(View.GONE);
                    maskableFrameLayout9_2.setVisibility(View.GONE);
                    maskableFrameLayout10_1.setVisibility(View.GONE);
                    maskableFrameLayout10_2.setVisibility(View.GONE);
                    maskableFrameLayout11_1.setVisibility(View.GONE);
                    maskableFrameLayout11_2.setVisibility(View.GONE);
                    maskableFrameLayout12_1.setVisibility(View.GONE);
                    maskableFrameLayout12_2.setVisibility(View.GONE);
                    maskableFrameLayout13_1.setVisibility(View.GONE);
                    maskableFrameLayout13_2.setVisibility(View.GONE);
                    maskableFrameLayout14_1.setVisibility(View.GONE);
                    maskableFrameLayout14_2.setVisibility(View.GONE);
                    maskableFrameLayout15_1.setVisibility(View.GONE);
                    maskableFrameLayout15_2.setVisibility(View.GONE);

                    maskableFrameLayout6_1.setMask(R.drawable.ic_star_centre);
                    maskableFrameLayout6_2.setMask(R.drawable.ic_star_centre);
                    GetImageHeight(frame_layout6_6);
                    checksetframe();
                    Share.SUB_FRAME_NAME = "frame6";
                    break;
                case 6:
                    // Template 7, with star masks on both slots.
                    init_subframe7_7dimensions();
                    init_subframe7_7();

                    backgroundImageView.setTag(R.drawable.frame2_17);
                    Share.clicked_framelayout="frame_layout7_7";
                    System.gc();
                    Runtime.getRuntime().gc();

                    frame_layout1_1.setVisibility(View.GONE);
                    frame_layout2_2.setVisibility(View.GONE);
                    frame_layout3_3.setVisibility(View.GONE);
                    frame_layout4_4.setVisibility(View.GONE);
                    frame_layout5_5.setVisibility(View.GONE);
                    frame_layout6_6.setVisibility(View.GONE);
                    frame_layout7_7.setVisibility(View.VISIBLE);
                    frame_layout8_8.setVisibility(View.GONE);
                    frame_layout9_9.setVisibility(View.GONE);
                    frame_layout10_10.setVisibility(View.GONE);
                    frame_layout11_11.setVisibility(View.GONE);
                    frame_layout12_12.setVisibility(View.GONE);
                    frame_layout13_13.setVisibility(View.GONE);
                    frame_layout14_14.setVisibility(View.GONE);
                    frame_layout15_15.setVisibility(View.GONE);

                    maskableFrameLayout1_1.setVisibility(View.GONE);
                    maskableFrameLayout1_1.setVisibility(View.GONE);
                    maskableFrameLayout2_1.setVisibility(View.GONE);
                    maskableFrameLayout2_2.setVisibility(View.GONE);
                    maskableFrameLayout3_1.setVisibility(View.GONE);
                    maskableFrameLayout3_2.setVisibility(View.GONE);
                    maskableFrameLayout4_1.setVisibility(View.GONE);
                    maskableFrameLayout4_2.setVisibility(View.GONE);
                    maskableFrameLayout5_1.setVisibility(View.GONE);
                    maskableFrameLayout5_2.setVisibility(View.GONE);
                    maskableFrameLayout6_1.setVisibility(View.GONE);
                    maskableFrameLayout6_2.setVisibility(View.GONE);
                    maskableFrameLayout7_1.setVisibility(View.VISIBLE);
                    maskableFrameLayout7_2.setVisibility(View.VISIBLE);
                    maskableFrameLayout8_1.setVisibility(View.GONE);
                    maskableFrameLayout8_2.setVisibility(View.GONE);
                    maskableFrameLayout9_1.setVisibility(View.GONE);
                    maskableFrameLayout9_2.setVisibility(View.GONE);
                    maskableFrameLayout10_1.setVisibility(View.GONE);
                    maskableFrameLayout10_2.setVisibility(View.GONE);
                    maskableFrameLayout11_1.setVisibility(View.GONE);
                    maskableFrameLayout11_2.setVisibility(View.GONE);
                    maskableFrameLayout12_1.setVisibility(View.GONE);
                    maskableFrameLayout12_2.setVisibility(View.GONE);
                    maskableFrameLayout13_1.setVisibility(View.GONE);
                    maskableFrameLayout13_2.setVisibility(View.GONE);
                    maskableFrameLayout14_1.setVisibility(View.GONE);
                    maskableFrameLayout14_2.setVisibility(View.GONE);
                    maskableFrameLayout15_1.setVisibility(View.GONE);
                    maskableFrameLayout15_2.setVisibility(View.GONE);

                    maskableFrameLayout7_1.setMask(R.drawable.ic_star);
                    maskableFrameLayout7_2.setMask(R.drawable.ic_star);
                    GetImageHeight(frame_layout7_7);
                    checksetframe();
                    Share.SUB_FRAME_NAME = "frame7";
                    break;
                case 7:
                    // Template 8, with a MaskableFrameLayout1 second slot.
                    init_subframe8_8dimensions();
                    init_subframe8_8();

                    backgroundImageView.setTag(R.drawable.frame2_18);
                    Share.clicked_framelayout="frame_layout8_8";

                    System.gc();
                    Runtime.getRuntime().gc();


                    frame_layout1_1.setVisibility(View.GONE);
                    frame_layout2_2.setVisibility(View.GONE);
                    frame_layout3_3.setVisibility(View.GONE);
                    frame_layout4_4.setVisibility(View.GONE);
                    frame_layout5_5.setVisibility(View.GONE);
                    frame_layout6_6.setVisibility(View.GONE);
                    frame_layout7_7.setVisibility(View.GONE);
                    frame_layout8_8.setVisibility(View.VISIBLE);
                    frame_layout9_9.setVisibility(View.GONE);
                    frame_layout10_10.setVisibility(View.GONE);
                    frame_layout11_11.setVisibility(View.GONE);
                    frame_layout12_12.setVisibility(View.GONE);
                    frame_layout13_13.setVisibility(View.GONE);
                    frame_layout14_14.setVisibility(View.GONE);
                    frame_layout15_15.setVisibility(View.GONE);

                    maskableFrameLayout1_1.setVisibility(View.GONE);
                    maskableFrameLayout1_1.setVisibility(View.GONE);
                    maskableFrameLayout2_1.setVisibility(View.GONE);
                    maskableFrameLayout2_2.setVisibility(View.GONE);
                    maskableFrameLayout3_1.setVisibility(View.GONE);
                    maskableFrameLayout3_2.setVisibility(View.GONE);
                    maskableFrameLayout4_1.setVisibility(View.GONE);
                    maskableFrameLayout4_2.setVisibility(View.GONE);
                    maskableFrameLayout5_1.setVisibility(View.GONE);
                    maskableFrameLayout5_2.setVisibility(View.GONE);
                    maskableFrameLayout6_1.setVisibility(View.GONE);
                    maskableFrameLayout6_2.setVisibility(View.GONE);
                    maskableFrameLayout7_1.setVisibility(View.GONE);
                    maskableFrameLayout7_2.setVisibility(View.GONE);
                    maskableFrameLayout8_1.setVisibility(View.VISIBLE);
                    maskableFrameLayout8_2.setVisibility(View.VISIBLE);
                    maskableFrameLayout9_1.setVisibility(View.GONE);
                    maskableFrameLayout9_2.setVisibility(View.GONE);
                    maskableFrameLayout10_1.setVisibility(View.GONE);
                    maskableFrameLayout10_2.setVisibility(View.GONE);
                    maskableFrameLayout11_1.setVisibility(View.GONE);
                    maskableFrameLayout11_2.setVisibility(View.GONE);
                    maskableFrameLayout12_1.setVisibility(View.GONE);
                    maskableFrameLayout12_2.setVisibility(View.GONE);
                    maskableFrameLayout13_1.setVisibility(View.GONE);
                    maskableFrameLayout13_2.setVisibility(View.GONE);
                    maskableFrameLayout14_1.setVisibility(View.GONE);
                    maskableFrameLayout14_2.setVisibility(View.GONE);
                    maskableFrameLayout15_1.setVisibility(View.GONE);
                    maskableFrameLayout15_2.setVisibility(View.GONE);

                    maskableFrameLayout8_1.setMask(R.drawable.ic_star_centre);
                    maskableFrameLayout8_2.setMask(R.drawable.ic_star_centre);
                    GetImageHeight(frame_layout8_8);
                    checksetframe();
                    Share.SUB_FRAME_NAME = "frame8";
                    break;
                case 8:
                    // Template 9, the first template whose two slots get different masks.
                    init_subframe9_9dimensions();
                    init_subframe9_9();

                    backgroundImageView.setTag(R.drawable.frame2_19);
                    Share.clicked_framelayout="frame_layout9_9";
                    System.gc();
                    Runtime.getRuntime().gc();

                    frame_layout1_1.setVisibility(View.GONE);
                    frame_layout2_2.setVisibility(View.GONE);
                    frame_layout3_3.setVisibility(View.GONE);
                    frame_layout4_4.setVisibility(View.GONE);
                    frame_layout5_5.setVisibility(View.GONE);
                    frame_layout6_6.setVisibility(View.GONE);
                    frame_layout7_7.setVisibility(View.GONE);
                    frame_layout8_8.setVisibility(View.GONE);
                    frame_layout9_9.setVisibility(View.VISIBLE);
                    frame_layout10_10.setVisibility(View.GONE);
                    frame_layout11_11.setVisibility(View.GONE);
                    frame_layout12_12.setVisibility(View.GONE);
                    frame_layout13_13.setVisibility(View.GONE);
                    frame_layout14_14.setVisibility(View.GONE);
                    frame_layout15_15.setVisibility(View.GONE);

                    maskableFrameLayout1_1.setVisibility(View.GONE);
                    maskableFrameLayout1_1.setVisibility(View.GONE);
                    maskableFrameLayout2_1.setVisibility(View.GONE);
                    maskableFrameLayout2_2.setVisibility(View.GONE);
                    maskableFrameLayout3_1.setVisibility(View.GONE);
                    maskableFrameLayout3_2.setVisibility(View.GONE);
                    maskableFrameLayout4_1.setVisibility(View.GONE);
                    maskableFrameLayout4_2.setVisibility(View.GONE);
                    maskableFrameLayout5_1.setVisibility(View.GONE);
                    maskableFrameLayout5_2.setVisibility(View.GONE);
                    maskableFrameLayout6_1.setVisibility(View.GONE);
                    maskableFrameLayout6_2.setVisibility(View.GONE);
                    maskableFrameLayout7_1.setVisibility(View.GONE);
                    maskableFrameLayout7_2.setVisibility(View.GONE);
                    maskableFrameLayout8_1.setVisibility(View.GONE);
                    maskableFrameLayout8_2.setVisibility(View.GONE);
                    maskableFrameLayout9_1.setVisibility(View.VISIBLE);
                    maskableFrameLayout9_2.setVisibility(View.VISIBLE);
                    maskableFrameLayout10_1.setVisibility(View.GONE);
                    maskableFrameLayout10_2.setVisibility(View.GONE);
                    maskableFrameLayout11_1.setVisibility(View.GONE);
                    maskableFrameLayout11_2.setVisibility(View.GONE);
                    maskableFrameLayout12_1.setVisibility(View.GONE);
                    maskableFrameLayout12_2.setVisibility(View.GONE);
                    maskableFrameLayout13_1.setVisibility(View.GONE);
                    maskableFrameLayout13_2.setVisibility(View.GONE);
                    maskableFrameLayout14_1.setVisibility(View.GONE);
                    maskableFrameLayout14_2.setVisibility(View.GONE);
                    maskableFrameLayout15_1.setVisibility(View.GONE);
                    maskableFrameLayout15_2.setVisibility(View.GONE);

                    // Slots 9_1 and 9_2 get different masks, and template 10 below uses the same
                    // two masks in the opposite order.
                    maskableFrameLayout9_1.setMask(R.drawable.ic_heart_u_centre);
                    maskableFrameLayout9_2.setMask(R.drawable.ic_heart_centre);
                    GetImageHeight(frame_layout9_9);
                    checksetframe();
                    Share.SUB_FRAME_NAME = "frame9";
                    break;
                case 9:

                    // Template 10, from dimensionsListH.
                    init_subframe10_10dimensions();
                    init_subframe10_10();

                    backgroundImageView.setTag(R.drawable.frame2_20);
                    Share.clicked_framelayout="frame_layout10_10";
                    System.gc();
                    Runtime.getRuntime().gc();


                    frame_layout1_1.setVisibility(View.GONE);
                    frame_layout2_2.setVisibility(View.GONE);
                    frame_layout3_3.setVisibility(View.GONE);
                    frame_layout4_4.setVisibility(View.GONE);
                    frame_layout5_5.setVisibility(View.GONE);
                    frame_layout6_6.setVisibility(View.GONE);
                    frame_layout7_7.setVisibility(View.GONE);
                    frame_layout8_8.setVisibility(View.GONE);
                    frame_layout9_9.setVisibility(View.GONE);
                    frame_layout10_10.setVisibility(View.VISIBLE);
                    frame_layout11_11.setVisibility(View.GONE);
                    frame_layout12_12.setVisibility(View.GONE);
                    frame_layout13_13.setVisibility(View.GONE);
                    frame_layout14_14.setVisibility(View.GONE);
                    frame_layout15_15.setVisibility(View.GONE);

                    maskableFrameLayout1_1.setVisibility(View.GONE);
                    maskableFrameLayout1_1.setVisibility(View.GONE);
                    maskableFrameLayout2_1.setVisibility(View.GONE);
                    maskableFrameLayout2_2.setVisibility(View.GONE);
                    maskableFrameLayout3_1.setVisibility(View.GONE);
                    maskableFrameLayout3_2.setVisibility(View.GONE);
                    maskableFrameLayout4_1.setVisibility(View.GONE);
                    maskableFrameLayout4_2.setVisibility(View.GONE);
                    maskableFrameLayout5_1.setVisibility(View.GONE);
                    maskableFrameLayout5_2.setVisibility(View.GONE);
                    maskableFrameLayout6_1.setVisibility(View.GONE);
                    maskableFrameLayout6_2.setVisibility(View.GONE);
                    maskableFrameLayout7_1.setVisibility(View.GONE);
                    maskableFrameLayout7_2.setVisibility(View.GONE);
                    maskableFrameLayout8_1.setVisibility(View.GONE);
                    maskableFrameLayout8_2.setVisibility(View.GONE);
                    maskableFrameLayout9_1.setVisibility(View.GONE);
                    maskableFrameLayout9_2.setVisibility(View.GONE);
                    maskableFrameLayout10_1.setVisibility(View.VISIBLE);
                    maskableFrameLayout10_2.setVisibility(View.VISIBLE);
                    maskableFrameLayout11_1.setVisibility(View.GONE);
                    maskableFrameLayout11_2.setVisibility(View.GONE);
                    maskableFrameLayout12_1.setVisibility(View.GONE);
                    maskableFrameLayout12_2.setVisibility(View.GONE);
                    maskableFrameLayout13_1.setVisibility(View.GONE);
                    maskableFrameLayout13_2.setVisibility(View.GONE);
                    maskableFrameLayout14_1.setVisibility(View.GONE);
                    maskableFrameLayout14_2.setVisibility(View.GONE);
                    maskableFrameLayout15_1.setVisibility(View.GONE);
                    maskableFrameLayout15_2.setVisibility(View.GONE);

                    maskableFrameLayout10_1.setMask(R.drawable.ic_heart_centre);
                    maskableFrameLayout10_2.setMask(R.drawable.ic_heart_u_centre);
                    GetImageHeight(frame_layout10_10);
                    checksetframe();
                    Share.SUB_FRAME_NAME = "frame10";
                    break;
                case 10:


                    // Template 11, from dimensionsListQ.
                    init_subframe11_11dimensions();
                    init_subframe11_11();

                    backgroundImageView.setTag(R.drawable.frame2_21);
                    Share.clicked_framelayout="frame_layout11_11";

                    System.gc();
                    Runtime.getRuntime().gc();

                    frame_layout1_1.setVisibility(View.GONE);
                    frame_layout2_2.setVisibility(View.GONE);
                    frame_layout3_3.setVisibility(View.GONE);
                    frame_layout4_4.setVisibility(View.GONE);
                    frame_layout5_5.setVisibility(View.GONE);
                    frame_layout6_6.setVisibility(View.GONE);
                    frame_layout7_7.setVisibility(View.GONE);
                    frame_layout8_8.setVisibility(View.GONE);
                    frame_layout9_9.setVisibility(View.GONE);
                    frame_layout10_10.setVisibility(View.GONE);
                    frame_layout11_11.setVisibility(View.VISIBLE);
                    frame_layout12_12.setVisibility(View.GONE);
                    frame_layout13_13.setVisibility(View.GONE);
                    frame_layout14_14.setVisibility(View.GONE);
                    frame_layout15_15.setVisibility(View.GONE);


                    maskableFrameLayout1_1.setVisibility(View.GONE);
                    maskableFrameLayout1_1.setVisibility(View.GONE);
                    maskableFrameLayout2_1.setVisibility(View.GONE);
                    maskableFrameLayout2_2.setVisibility(View.GONE);
                    maskableFrameLayout3_1.setVisibility(View.GONE);
                    maskableFrameLayout3_2.setVisibility(View.GONE);
                    maskableFrameLayout4_1.setVisibility(View.GONE);
                    maskableFrameLayout4_2.setVisibility(View.GONE);
                    maskableFrameLayout5_1.setVisibility(View.GONE);
                    maskableFrameLayout5_2.setVisibility(View.GONE);
                    maskableFrameLayout6_1.setVisibility(View.GONE);
                    maskableFrameLayout6_2.setVisibility(View.GONE);
                    maskableFrameLayout7_1.setVisibility(View.GONE);
                    maskableFrameLayout7_2.setVisibility(View.GONE);
                    maskableFrameLayout8_1.setVisibility(View.GONE);
                    maskableFrameLayout8_2.setVisibility(View.GONE);
                    maskableFrameLayout9_1.setVisibility(View.GONE);
                    maskableFrameLayout9_2.setVisibility(View.GONE);
                    maskableFrameLayout10_1.setVisibility(View.GONE);
                    maskableFrameLayout10_2.setVisibility(View.GONE);
                    maskableFrameLayout11_1.setVisibility(View.VISIBLE);
                    maskableFrameLayout11_2.setVisibility(View.VISIBLE);
                    maskableFrameLayout12_1.setVisibility(View.GONE);
                    maskableFrameLayout12_2.setVisibility(View.GONE);
                    maskableFrameLayout13_1.setVisibility(View.GONE);
                    maskableFrameLayout13_2.setVisibility(View.GONE);
                    maskableFrameLayout14_1.setVisibility(View.GONE);
                    maskableFrameLayout14_2.setVisibility(View.GONE);
                    maskableFrameLayout15_1.setVisibility(View.GONE);
                    maskableFrameLayout15_2.setVisibility(View.GONE);


                    maskableFrameLayout11_1.setMask(R.drawable.ic_triangle_u_centre);
                    maskableFrameLayout11_2.setMask(R.drawable.ic_triangle_u_centre);
                    GetImageHeight(frame_layout11_11);
                    checksetframe();
                    Share.SUB_FRAME_NAME = "frame11";
                    break;

                case 11:

                    // Template 12, from dimensionsListZ; container 12 stays non-clickable.
                    init_subframe12_12dimensions();
                    init_subframe12_12();

                    backgroundImageView.setTag(R.drawable.frame2_22);
                    Share.clicked_framelayout="frame_layout12_12";

                    System.gc();
                    Runtime.getRuntime().gc();

                    frame_layout1_1.setVisibility(View.GONE);
                    frame_layout2_2.setVisibility(View.GONE);
                    frame_layout3_3.setVisibility(View.GONE);
                    frame_layout4_4.setVisibility(View.GONE);
                    frame_layout5_5.setVisibility(View.GONE);
                    frame_layout6_6.setVisibility(View.GONE);
                    frame_layout7_7.setVisibility(View.GONE);
                    frame_layout8_8.setVisibility(View.GONE);
                    frame_layout9_9.setVisibility(View.GONE);
                    frame_layout10_10.setVisibility(View.GONE);
                    frame_layout11_11.setVisibility(View.GONE);
                    frame_layout12_12.setVisibility(View.VISIBLE);
                    frame_layout13_13.setVisibility(View.GONE);
                    frame_layout14_14.setVisibility(View.GONE);
                    frame_layout15_15.setVisibility(View.GONE);


                    maskableFrameLayout1_1.setVisibility(View.GONE);
                    maskableFrameLayout1_1.setVisibility(View.GONE);
                    maskableFrameLayout2_1.setVisibility(View.GONE);
                    maskableFrameLayout2_2.setVisibility(View.GONE);
                    maskableFrameLayout3_1.setVisibility(View.GONE);
                    maskableFrameLayout3_2.setVisibility(View.GONE);
                    maskableFrameLayout4_1.setVisibility(View.GONE);
                    maskableFrameLayout4_2.setVisibility(View.GONE);
                    maskableFrameLayout5_1.setVisibility(View.GONE);
                    maskableFrameLayout5_2.setVisibility(View.GONE);
                    maskableFrameLayout6_1.setVisibility(View.GONE);
                    maskableFrameLayout6_2.setVisibility(View.GONE);
                    maskableFrameLayout7_1.setVisibility(View.GONE);
                    maskableFrameLayout7_2.setVisibility(View.GONE);
                    maskableFrameLayout8_1.setVisibility(View.GONE);
                    maskableFrameLayout8_2.setVisibility(View.GONE);
                    maskableFrameLayout9_1.setVisibility(View.GONE);
                    maskableFrameLayout9_2.setVisibility(View.GONE);
                    maskableFrameLayout10_1.setVisibility(View.GONE);
                    maskableFrameLayout10_2.setVisibility(View.GONE);
                    maskableFrameLayout11_1.setVisibility(View.GONE);
                    maskableFrameLayout11_2.setVisibility(View.GONE);
                    maskableFrameLayout12_1.setVisibility(View.VISIBLE);
                    maskableFrameLayout12_2.setVisibility(View.VISIBLE);
                    maskableFrameLayout13_1.setVisibility(View.GONE);
                    maskableFrameLayout13_2.setVisibility(View.GONE);
                    maskableFrameLayout14_1.setVisibility(View.GONE);
                    maskableFrameLayout14_2.setVisibility(View.GONE);
                    maskableFrameLayout15_1.setVisibility(View.GONE);
                    maskableFrameLayout15_2.setVisibility(View.GONE);

                    maskableFrameLayout12_1.setMask(R.drawable.ic_triangle_centre);
                    maskableFrameLayout12_2.setMask(R.drawable.ic_triangle_centre);
                    GetImageHeight(frame_layout12_12);
                    checksetframe();
                    Share.SUB_FRAME_NAME = "frame12";
                    break;
                case 12:

                    // Template 13, from dimensionItems.
                    init_subframe13_13dimensions();
                    init_subframe13_13();

                    backgroundImageView.setTag(R.drawable.frame2_23);
                    Share.clicked_framelayout="frame_layout13_13";
                    System.gc();
                    Runtime.getRuntime().gc();

                    frame_layout1_1.setVisibility(View.GONE);
                    frame_layout2_2.setVisibility(View.GONE);
                    frame_layout3_3.setVisibility(View.GONE);
                    frame_layout4_4.setVisibility(View.GONE);
                    frame_layout5_5.setVisibility(View.GONE);
                    frame_layout6_6.setVisibility(View.GONE);
                    frame_layout7_7.setVisibility(View.GONE);
                    frame_layout8_8.setVisibility(View.GONE);
                    frame_layout9_9.setVisibility(View.GONE);
                    frame_layout10_10.setVisibility(View.GONE);
                    frame_layout11_11.setVisibility(View.GONE);
                    frame_layout12_12.setVisibility(View.GONE);
                    frame_layout13_13.setVisibility(View.VISIBLE);
                    frame_layout14_14.setVisibility(View.GONE);
                    frame_layout15_15.setVisibility(View.GONE);


                    maskableFrameLayout1_1.setVisibility(View.GONE);
                    maskableFrameLayout1_1.setVisibility(View.GONE);
                    maskableFrameLayout2_1.setVisibility(View.GONE);
                    maskableFrameLayout2_2.setVisibility(View.GONE);
                    maskableFrameLayout3_1.setVisibility(View.GONE);
                    maskableFrameLayout3_2.setVisibility(View.GONE);
                    maskableFrameLayout4_1.setVisibility(View.GONE);
                    maskableFrameLayout4_2.setVisibility(View.GONE);
                    maskableFrameLayout5_1.setVisibility(View.GONE);
                    maskableFrameLayout5_2.setVisibility(View.GONE);
                    maskableFrameLayout6_1.setVisibility(View.GONE);
                    maskableFrameLayout6_2.setVisibility(View.GONE);
                    maskableFrameLayout7_1.setVisibility(View.GONE);
                    maskableFrameLayout7_2.setVisibility(View.GONE);
                    maskableFrameLayout8_1.setVisibility(View.GONE);
                    maskableFrameLayout8_2.setVisibility(View.GONE);
                    maskableFrameLayout9_1.setVisibility(View.GONE);
                    maskableFrameLayout9_2.setVisibility(View.GONE);
                    maskableFrameLayout10_1.setVisibility(View.GONE);
                    maskableFrameLayout10_2.setVisibility(View.GONE);
                    maskableFrameLayout11_1.setVisibility(View.GONE);
                    maskableFrameLayout11_2.setVisibility(View.GONE);
                    maskableFrameLayout12_1.setVisibility(View.GONE);
                    maskableFrameLayout12_2.setVisibility(View.GONE);
                    maskableFrameLayout13_1.setVisibility(View.VISIBLE);
                    maskableFrameLayout13_2.setVisibility(View.VISIBLE);
                    maskableFrameLayout14_1.setVisibility(View.GONE);
                    maskableFrameLayout14_2.setVisibility(View.GONE);
                    maskableFrameLayout15_1.setVisibility(View.GONE);
                    maskableFrameLayout15_2.setVisibility(View.GONE);

                    maskableFrameLayout13_1.setMask(R.drawable.ic_round);
                    maskableFrameLayout13_2.setMask(R.drawable.ic_round);
                    GetImageHeight(frame_layout13_13);
                    checksetframe();
                    Share.SUB_FRAME_NAME = "frame13";
                    break;
                case 13:

                    // Template 14, from columnSizes.
                    init_subframe14_14dimensions();
                    init_subframe14_14();

                    backgroundImageView.setTag(R.drawable.frame2_24);
                    Share.clicked_framelayout="frame_layout14_14";
                    System.gc();

                    frame_layout1_1.setVisibility(View.GONE);
                    frame_layout2_2.setVisibility(View.GONE);
                    frame_layout3_3.setVisibility(View.GONE);
                    frame_layout4_4.setVisibility(View.GONE);
                    frame_layout5_5.setVisibility(View.GONE);
                    frame_layout6_6.setVisibility(View.GONE);
                    frame_layout7_7.setVisibility(View.GONE);
                    frame_layout8_8.setVisibility(View.GONE);
                    frame_layout9_9.setVisibility(View.GONE);
                    frame_layout10_10.setVisibility(View.GONE);
                    frame_layout11_11.setVisibility(View.GONE);
                    frame_layout12_12.setVisibility(View.GONE);
                    frame_layout13_13.setVisibility(View.GONE);
                    frame_layout14_14.setVisibility(View.VISIBLE);
                    frame_layout15_15.setVisibility(View.GONE);


                    maskableFrameLayout1_1.setVisibility(View.GONE);
                    maskableFrameLayout1_1.setVisibility(View.GONE);
                    maskableFrameLayout2_1.setVisibility(View.GONE);
                    maskableFrameLayout2_2.setVisibility(View.GONE);
                    maskableFrameLayout3_1.setVisibility(View.GONE);
                    maskableFrameLayout3_2.setVisibility(View.GONE);
                    maskableFrameLayout4_1.setVisibility(View.GONE);
                    maskableFrameLayout4_2.setVisibility(View.GONE);
                    maskableFrameLayout5_1.setVisibility(View.GONE);
                    maskableFrameLayout5_2.setVisibility(View.GONE);
                    maskableFrameLayout6_1.setVisibility(View.GONE);
                    maskableFrameLayout6_2.setVisibility(View.GONE);
                    maskableFrameLayout7_1.setVisibility(View.GONE);
                    maskableFrameLayout7_2.setVisibility(View.GONE);
                    maskableFrameLayout8_1.setVisibility(View.GONE);
                    maskableFrameLayout8_2.setVisibility(View.GONE);
                    maskableFrameLayout9_1.setVisibility(View.GONE);
                    maskableFrameLayout9_2.setVisibility(View.GONE);
                    maskableFrameLayout10_1.setVisibility(View.GONE);
                    maskableFrameLayout10_2.setVisibility(View.GONE);
                    maskableFrameLayout11_1.setVisibility(View.GONE);
                    maskableFrameLayout11_2.setVisibility(View.GONE);
                    maskableFrameLayout12_1.setVisibility(View.GONE);
                    maskableFrameLayout12_2.setVisibility(View.GONE);
                    maskableFrameLayout13_1.setVisibility(View.GONE);
                    maskableFrameLayout13_2.setVisibility(View.GONE);
                    maskableFrameLayout14_1.setVisibility(View.VISIBLE);
                    maskableFrameLayout14_2.setVisibility(View.VISIBLE);
                    maskableFrameLayout15_1.setVisibility(View.GONE);
                    maskableFrameLayout15_2.setVisibility(View.GONE);

                    maskableFrameLayout14_1.setMask(R.drawable.ic_l_shape);
                    maskableFrameLayout14_2.setMask(R.drawable.ic_heart_centre);
                    GetImageHeight(frame_layout14_14);
                    checksetframe();
                    Share.SUB_FRAME_NAME = "frame14";
                    // Cases 13 and 14 dismiss and return here; the other cases break and reach the
                    // same dismissal after the switch.
                    progressDialog.dismiss();
                    super.onPostExecute(aVoid);
                    return;

                case 14:
                    // Template 15, from dimensionsListA, with a second-slot mask that no other
                    // template uses.
                    init_subframe15_15dimensions();
                    init_subframe15_15();

                    backgroundImageView.setTag(R.drawable.frame2_25);
                    Share.clicked_framelayout="frame_layout15_15";
                    System.gc();
                    Runtime.getRuntime().gc();

                    frame_layout1_1.setVisibility(View.GONE);
                    frame_layout2_2.setVisibility(View.GONE);
                    frame_layout3_3.setVisibility(View.GONE);
                    frame_layout4_4.setVisibility(View.GONE);
                    frame_layout5_5.setVisibility(View.GONE);
                    frame_layout6_6.setVisibility(View.GONE);
                    frame_layout7_7.setVisibility(View.GONE);
                    frame_layout8_8.setVisibility(View.GONE);
                    frame_layout9_9.setVisibility(View.GONE);
                    frame_layout10_10.setVisibility(View.GONE);
                    frame_layout11_11.setVisibility(View.GONE);
                    frame_layout12_12.setVisibility(View.GONE);
                    frame_layout13_13.setVisibility(View.GONE);
                    frame_layout14_14.setVisibility(View.GONE);
                    frame_layout15_15.setVisibility(View.VISIBLE);

                    maskableFrameLayout1_1.setVisibility(View.GONE);
                    maskableFrameLayout1_1.setVisibility(View.GONE);
                    maskableFrameLayout2_1.setVisibility(View.GONE);
                    maskableFrameLayout2_2.setVisibility(View.GONE);
                    maskableFrameLayout3_1.setVisibility(View.GONE);
                    maskableFrameLayout3_2.setVisibility(View.GONE);
                    maskableFrameLayout4_1.setVisibility(View.GONE);
                    maskableFrameLayout4_2.setVisibility(View.GONE);
                    maskableFrameLayout5_1.setVisibility(View.GONE);
                    maskableFrameLayout5_2.setVisibility(View.GONE);
                    maskableFrameLayout6_1.setVisibility(View.GONE);
                    maskableFrameLayout6_2.setVisibility(View.GONE);
                    maskableFrameLayout7_1.setVisibility(View.GONE);
                    maskableFrameLayout7_2.setVisibility(View.GONE);
                    maskableFrameLayout8_1.setVisibility(View.GONE);
                    maskableFrameLayout8_2.setVisibility(View.GONE);
                    maskableFrameLayout9_1.setVisibility(View.GONE);
                    maskableFrameLayout9_2.setVisibility(View.GONE);
                    maskableFrameLayout10_1.setVisibility(View.GONE);
                    maskableFrameLayout10_2.setVisibility(View.GONE);
                    maskableFrameLayout11_1.setVisibility(View.GONE);
                    maskableFrameLayout11_2.setVisibility(View.GONE);
                    maskableFrameLayout12_1.setVisibility(View.GONE);
                    maskableFrameLayout12_2.setVisibility(View.GONE);
                    maskableFrameLayout13_1.setVisibility(View.GONE);
                    maskableFrameLayout13_2.setVisibility(View.GONE);
                    maskableFrameLayout14_1.setVisibility(View.GONE);
                    maskableFrameLayout14_2.setVisibility(View.GONE);
                    maskableFrameLayout15_1.setVisibility(View.VISIBLE);
                    maskableFrameLayout15_2.setVisibility(View.VISIBLE);


                    maskableFrameLayout15_1.setMask(R.drawable.ic_l_shape);
                    maskableFrameLayout15_2.setMask(R.drawable.ic_star_frame2_15);
                    GetImageHeight(frame_layout15_15);
                    checksetframe();
                    Share.SUB_FRAME_NAME = "frame15";
                    progressDialog.dismiss();
                    super.onPostExecute(aVoid);
                    return;

                default:
                    // An index outside 0 to 14 changes nothing and only closes the dialog.
                    progressDialog.dismiss();
                    super.onPostExecute(aVoid);
                    return;
            }
            // Reached by cases 0 to 12, which break out of the switch.
            System.gc();
            progressDialog.dismiss();
            super.onPostExecute(aVoid);

        }
    }



    float lastRatio;
    float startRatio;
    float viewRatio;


    /**
     * Startup and reload task. The background step decodes the photos; the main-thread step fills
     * the current template's coordinate pair and then builds everything that depends on it.
     */
    private class load_acticity extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on a worker thread; init_array_drawable only decodes files and fills the
            // drawable list.
            SetupTwoFrameActivity.this.init_array_drawable();
            return null;
        }

        // Sets up the sub-frame dimensions for the selected frame, then the frame, overlays and textures.
        @Override
        protected void onPostExecute(Void aVoid) {
            // 65535 is the largest char value and matches no case of the second switch, so a name
            // outside frame1 to frame15 fills no list.
            char c = 65535;

            // Each case pairs a hash constant with an equals check on the name. Only a passing
            // equals sets c, so a different name with the same hash leaves c unchanged.
            switch (Share.SUB_FRAME_NAME.hashCode()) {
                case -1266514844:
                    if (Share.SUB_FRAME_NAME.equals("frame1")) {
                        c = 0;
                        break;
                    }
                    break;
                case -1266514843:
                    if (Share.SUB_FRAME_NAME.equals("frame2")) {
                        c = 1;
                        break;
                    }
                    break;
                case -1266514842:
                    if (Share.SUB_FRAME_NAME.equals("frame3")) {
                        c = 2;
                        break;
                    }
                    break;
                case -1266514841:
                    if (Share.SUB_FRAME_NAME.equals("frame4")) {
                        c = 3;
                        break;
                    }
                    break;
                case -1266514840:
                    if (Share.SUB_FRAME_NAME.equals("frame5")) {
                        c = 4;
                        break;
                    }
                    break;
                case -1266514839:
                    if (Share.SUB_FRAME_NAME.equals("frame6")) {
                        c = 5;
                        break;
                    }
                    break;
                case -1266514838:
                    if (Share.SUB_FRAME_NAME.equals("frame7")) {
                        c = 6;
                        break;
                    }
                    break;
                case -1266514837:
                    if (Share.SUB_FRAME_NAME.equals("frame8")) {
                        c = 7;
                        break;
                    }
                    break;
                case -1266514836:
                    if (Share.SUB_FRAME_NAME.equals("frame9")) {
                        c = 8;
                        break;
                    }
                    break;
                case -607254452:
                    if (Share.SUB_FRAME_NAME.equals("frame10")) {
                        c = 9;
                        break;
                    }
                    break;
                case -607254451:
                    if (Share.SUB_FRAME_NAME.equals("frame11")) {
                        c = 10;
                        break;
                    }
                    break;
                case -607254450:
                    if (Share.SUB_FRAME_NAME.equals("frame12")) {
                        c = 11;
                        break;
                    }
                    break;
                case -607254449:
                    if (Share.SUB_FRAME_NAME.equals("frame13")) {
                        c = 12;
                        break;
                    }
                    break;
                case -607254448:
                    if (Share.SUB_FRAME_NAME.equals("frame14")) {
                        c = 13;
                        break;
                    }
                    break;
                case -607254447:
                    if (Share.SUB_FRAME_NAME.equals("frame15")) {
                        c = 14;
                        break;
                    }
                    break;
            }
            // c picks the template whose pair is appended. This must happen before
            // GetFrametoDisplay, whose layout listener reads entries 0 and 1 of that list.
            switch (c) {
                case 0:
                    Log.e("Tag frame1", "frame1");
                    SetupTwoFrameActivity.this.init_subframe1_1dimensions();
                    break;
                case 1:
                    Log.e("frame2123", "frame2123");
                    SetupTwoFrameActivity.this.init_subframe2_2dimensions();
                    break;
                case 2:
                    SetupTwoFrameActivity.this.init_subframe3_3dimensions();
                    break;
                case 3:
                    SetupTwoFrameActivity.this.init_subframe4_4dimensions();
                    break;
                case 4:
                    SetupTwoFrameActivity.this.init_subframe5_5dimensions();
                    break;
                case 5:
                    SetupTwoFrameActivity.this.init_subframe6_6dimensions();
                    break;
                case 6:
                    SetupTwoFrameActivity.this.init_subframe7_7dimensions();
                    break;
                case 7:
                    SetupTwoFrameActivity.this.init_subframe8_8dimensions();
                    break;
                case 8:
                    SetupTwoFrameActivity.this.init_subframe9_9dimensions();
                    break;
                case 9:
                    SetupTwoFrameActivity.this.init_subframe10_10dimensions();
                    break;
                case 10:
                    SetupTwoFrameActivity.this.init_subframe11_11dimensions();
                    break;
                case 11:
                    SetupTwoFrameActivity.this.init_subframe12_12dimensions();
                    break;
                case 12:
                    SetupTwoFrameActivity.this.init_subframe13_13dimensions();
                    break;
                case 13:
                    SetupTwoFrameActivity.this.init_subframe14_14dimensions();
                    break;
                case 14:
                    SetupTwoFrameActivity.this.init_subframe15_15dimensions();
                    break;
            }
            // GetFrametoDisplay sets Share.clicked1 before setFrameList uses it to outline the
            // shown template's thumbnail.
            SetupTwoFrameActivity.this.GetFrametoDisplay();
            // The overlay and texture strips use Share.clicked and Share.clicked2 in the same way.
            SetupTwoFrameActivity.this.setFrameList();
            SetupTwoFrameActivity.this.setOverlayList();
            SetupTwoFrameActivity.this.settexturelist();
            // Dismissed only after all three strips are built.
            this.progressDialog.dismiss();
            super.onPostExecute(aVoid);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Needs activity, which onCreate assigns before execute(), because onPreExecute runs
            // synchronously inside execute().
            this.progressDialog = Share.createProgressDialog1(SetupTwoFrameActivity.this.activity);
            this.progressDialog.setCancelable(false);
        }
    }
}

package com.meltano.collection.pencilphoto.creator.photocollage.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.meltano.collection.pencilphoto.creator.model.DimensionsModel;
import com.meltano.collection.pencilphoto.creator.photocollage.share.MaskableFrameLayout;
import com.meltano.collection.pencilphoto.creator.photocollage.share.MaskableFrameLayout1;
import com.meltano.collection.pencilphoto.creator.photocollage.share.Share;
import com.meltano.collection.pencilphoto.creator.share.TouchImageView;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the two-cell frames and receives click, touch and double-tap events for them. Which frame
 * is built depends on Share.SUB_FRAME_NAME.
 */
public class SetupTwoFrameActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, GestureDetector.OnDoubleTapListener {

    private final static String TAG = "SetupTwoFrameActivity";
    public static int finalJ1;
    /**
     * These views are static, so every instance of this activity, and any other class, reads and
     * overwrites the same references.
     */
    public static FrameLayout frame_layout1_1, frame_layout2_2, frame_layout3_3, frame_layout4_4, frame_layout5_5, frame_layout6_6,
            frame_layout7_7, frame_layout8_8, frame_layout9_9, frame_layout10_10, frame_layout11_11, frame_layout12_12, frame_layout13_13,
            frame_layout14_14, frame_layout15_15;
    public static MaskableFrameLayout maskableFrameLayout1_1, maskableFrameLayout2_1, maskableFrameLayout3_1,
            maskableFrameLayout4_1, maskableFrameLayout5_1, maskableFrameLayout6_1,
            maskableFrameLayout7_1, maskableFrameLayout8_1, maskableFrameLayout9_1, maskableFrameLayout10_1, maskableFrameLayout11_1,
            maskableFrameLayout12_1, maskableFrameLayout13_1, maskableFrameLayout14_1, maskableFrameLayout15_1,
            maskableFrameLayout1_2, maskableFrameLayout2_2, maskableFrameLayout3_2, maskableFrameLayout4_2,
            maskableFrameLayout5_2, maskableFrameLayout6_2, maskableFrameLayout7_2;
    /**
     * Cells 8_2 to 15_2 use MaskableFrameLayout1, not MaskableFrameLayout, so code handling the
     * second cell must allow for the two types.
     */
    public static MaskableFrameLayout1 maskableFrameLayout8_2, maskableFrameLayout9_2, maskableFrameLayout10_2, maskableFrameLayout11_2,
            maskableFrameLayout12_2, maskableFrameLayout13_2, maskableFrameLayout14_2, maskableFrameLayout15_2;

    private static int height, width, dvcheight, dvcwidth;
    /**
     * Static lists keep their contents between launches of this activity unless something clears
     * them.
     */
    public static ArrayList<String> selected_image_list_new = new ArrayList<String>();

    public static ArrayList<Drawable> selected_image_list_2_Drawable = new ArrayList<Drawable>();
    public static String[] imgPath;
    public static int selected_frame_no = 20;
    /**
     * One TouchImageView per cell, named frame number then cell number, matching the maskable
     * layouts above.
     */
    public static TouchImageView subframe1_1, subframe2_1, subframe3_1, subframe4_1, subframe5_1, subframe6_1, subframe7_1, subframe8_1, subframe9_1, subframe10_1, subframe11_1, subframe12_1, subframe13_1, subframe14_1, subframe15_1, subframe1_2, subframe2_2,
            subframe3_2, subframe4_2, subframe5_2, subframe6_2, subframe7_2, subframe10_2, subframe11_2, subframe12_2, subframe13_2, subframe14_2, subframe15_2, subframe8_2, subframe9_2;
    RelativeLayout drawingContainer, middleRelativeLayout, backgroundLayout, bottomToolbar;
    LinearLayout containerLayout, mainLinearLayout, mainToolbar, bottomLinearLayout, frameListLayout, frameLinearLayout, thumbLinearLayout;
    HorizontalScrollView leftScrollView, frameScroll, backgroundScroll;
    ImageView backgroundImageView, overlayImage, overlayThumbnail, fourthImageView, backIcon, frameThumbnail, myBackgroundImage, overlayImage2, eleventhImageView, changeImage, eighthImageView;
    Activity activity;
    float deviceWidth, widthScale, heightScale;
    /**
     * Left, top, width and height for cell _1 and cell _2 of each frame, one line per frame number
     * from 1 to 15.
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
    private int finalWidth, finalHeight;

    Animation animation;

    int frameIndex;
    ViewTreeObserver viewTreeObserver;
    private DisplayImageOptions options;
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
    private List<String> listPermissionsNeeded = new ArrayList<>();
    private int STORAGE_PERMISSION_CODE = 23;
    Bitmap currentBitmap, secondBitmap;
    Dialog permissionDialog;
    private AssetManager assetManager;

    // Once the background image is laid out, record its width and set up the selected sub frame.
    private void GetDevicewidtgh() {
        // Each call registers a new listener, and each one removes only itself, so calling this
        // twice before layout runs the setup twice.
        backgroundImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @TargetApi(16)
            public void onGlobalLayout() {
                // Removing the listener first makes this body run once; without it every later
                // layout pass would rebuild the chosen sub frame and reset it.
                backgroundImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                backgroundImageView.getHeight();
                backgroundImageView.getWidth();
                // Read only inside the layout callback, because before the first layout pass
                // getWidth() returns 0 and the frame setup would scale to zero.
                deviceWidth = backgroundImageView.getWidth();
                // A string switch throws NullPointerException if SUB_FRAME_NAME is null, so it
                // must be set before this activity lays out. A name outside frame1 to frame15
                // initialises nothing, but deviceWidth is still recorded.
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
                    default:
                        break;

                }
                backgroundImageView.getX();
                backgroundImageView.getY();
                Log.e("devicewidth", "" + deviceWidth);
                Log.e("tree", "1");

            }
        });
        // This runs as soon as the listener is registered, before the layout callback, so it
        // collects nothing the sub frame setup allocates. The JVM may also ignore the request.
        System.gc();
        Runtime.getRuntime().gc();

    }
}

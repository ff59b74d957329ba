package com.meltano.collection.pencilphoto.creator.photocollage.activity;
import android.content.res.AssetManager;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.photocollage.share.MaskableFrameLayout;
import com.meltano.collection.pencilphoto.creator.photocollage.share.MaskableFrameLayout1;
import com.meltano.collection.pencilphoto.creator.share.TouchImageView;

/**
 * Collage screen built around fifteen numbered frame slots. Each index N from 1 to 15 has a
 * frame_layoutN_N, two maskable layouts (N_1, N_2) and two TouchImageView subframes (N_1, N_2).
 * The activity is the click listener for toolbar buttons and frames, and the double-tap listener
 * for every subframe.
 */
public class SetupTwoFrameActivity extends AppCompatActivity implements View.OnClickListener,  View.OnTouchListener, GestureDetector.OnDoubleTapListener {

    RelativeLayout middleRelativeLayout;
    LinearLayout containerLayout;
    /**
     * Static, so other classes can reach these views through the class name without an activity
     * reference. Each run of initviews overwrites them with the current activity's views.
     */
    public static FrameLayout frame_layout10_10;
    LinearLayout mainLinearLayout;
    LinearLayout mainToolbar;
    RelativeLayout bottomToolbar;
    public static FrameLayout frame_layout12_12;
    LinearLayout bottomLinearLayout;
    LinearLayout frameListLayout;
    public static FrameLayout frame_layout11_11;
    public static MaskableFrameLayout maskableFrameLayout15_1;
    public static MaskableFrameLayout maskableFrameLayout14_1;
    LinearLayout frameLinearLayout;
    public static MaskableFrameLayout maskableFrameLayout13_1;
    public static MaskableFrameLayout maskableFrameLayout12_1;
    public static FrameLayout frame_layout15_15;
    public static MaskableFrameLayout maskableFrameLayout11_1;
    RelativeLayout drawingContainer;
    RelativeLayout backgroundLayout;
    public static MaskableFrameLayout maskableFrameLayout10_1;
    public static FrameLayout frame_layout13_13;
    public static FrameLayout frame_layout14_14;
    HorizontalScrollView leftScrollView;
    HorizontalScrollView backgroundScroll;
    LinearLayout thumbLinearLayout;
    ImageView backgroundImageView;
    ImageView overlayImage;
    ImageView myBackgroundImage;
    ImageView fourthImageView;
    ImageView backIcon;
    ImageView overlayImage2;
    ImageView eleventhImageView;
    HorizontalScrollView frameScroll;

    ImageView changeImage;


    private AssetManager assetManager;



    /**
     * Frames 1 to 9 and their parts are also static. They hold the views found by the most recent
     * initviews call, not views of any particular instance.
     */
    public static FrameLayout frame_layout1_1,frame_layout2_2,frame_layout3_3,frame_layout4_4,frame_layout5_5,frame_layout6_6,frame_layout7_7,frame_layout8_8,frame_layout9_9;
    public static MaskableFrameLayout maskableFrameLayout1_1,maskableFrameLayout1_2,maskableFrameLayout2_1,maskableFrameLayout2_2,maskableFrameLayout3_1,maskableFrameLayout3_2,maskableFrameLayout4_1,maskableFrameLayout4_2,maskableFrameLayout5_1,maskableFrameLayout5_2,maskableFrameLayout6_1,maskableFrameLayout6_2,maskableFrameLayout7_1,maskableFrameLayout7_2,
            maskableFrameLayout8_1,maskableFrameLayout9_1;
    /**
     * From index 8 upward the second maskable layout is a MaskableFrameLayout1, not a
     * MaskableFrameLayout. The view inflated under that id must be of the matching class, or the
     * assignment from findViewById throws ClassCastException.
     */
    public static MaskableFrameLayout1 maskableFrameLayout8_2,maskableFrameLayout9_2;

    public static MaskableFrameLayout1 maskableFrameLayout10_2;

    public static MaskableFrameLayout1 maskableFrameLayout11_2;

    public static MaskableFrameLayout1 maskableFrameLayout12_2;

    public static MaskableFrameLayout1 maskableFrameLayout13_2;

    public static MaskableFrameLayout1 maskableFrameLayout14_2;

    public static MaskableFrameLayout1 maskableFrameLayout15_2;

    public static TouchImageView subframe1_1,subframe1_2,subframe2_1,subframe2_2,subframe3_1,subframe3_2,subframe4_1,subframe4_2,subframe5_1,subframe5_2,subframe6_1,subframe6_2,subframe7_1,subframe7_2,subframe8_1,subframe8_2,subframe9_1,
            subframe9_2,subframe10_1,subframe10_2,subframe11_1,subframe11_2,subframe12_1,subframe12_2,subframe13_1,subframe13_2,subframe14_1,subframe14_2,subframe15_1,subframe15_2;




    /**
     * Looks up every view, sets layer types and attaches listeners. setContentView must already
     * have inflated a layout holding all these ids. A missing id makes findViewById return null,
     * and the next setLayerType or listener call throws NullPointerException.
     */
    private void initviews() {

        assetManager = getAssets();


        // One Paint is shared by every setLayerType call below and is used when each layer is
        // drawn to the screen. Anti-aliasing and bitmap filtering smooth edges and scaled content,
        // and dithering reduces banding when colour depth is reduced.
        Paint paint =new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);

        backgroundImageView = findViewById(R.id.setframe);
        drawingContainer = findViewById(R.id.main_layout);
        thumbLinearLayout = findViewById(R.id.layout_top);

        // Frames use hardware layers, the masks inside them software layers
        frame_layout1_1 = findViewById(R.id.frame_layout1_1);
        // Each frame is looked up first and its layer type set right after. The same paint object
        // goes to every frame and mask, so changing it here affects all of them.
        frame_layout1_1.setLayerType(View.LAYER_TYPE_HARDWARE, paint);

        maskableFrameLayout1_1 = findViewById(R.id.maskable_layout1_1);
        maskableFrameLayout1_2 = findViewById(R.id.maskable_layout1_2);

        // A software layer gives the view its own offscreen bitmap drawn on the CPU. The hardware
        // layer of the surrounding frame is a GPU texture.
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
        // Index 8 is the first place a MaskableFrameLayout1 gets a software layer. setLayerType
        // comes from View, so both mask classes take the same call.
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

        middleRelativeLayout = findViewById(R.id.rv_main);
        containerLayout = findViewById(R.id.ll_main);
        mainLinearLayout = findViewById(R.id.ll_main_linearlayout);
        mainToolbar = findViewById(R.id.ll_menu);
        bottomLinearLayout = findViewById(R.id.ll_row_overlay);
        frameListLayout = findViewById(R.id.ll_row_frame);
        frameLinearLayout = findViewById(R.id.ll_row_texture);
        leftScrollView = findViewById(R.id.hv_scroll_overlay);
        frameScroll = findViewById(R.id.hv_scroll_frame);
        backgroundScroll = findViewById(R.id.hv_scroll_texture);
        overlayImage = findViewById(R.id.iv_overlay);
        myBackgroundImage = findViewById(R.id.iv_my_background);
        backgroundLayout = findViewById(R.id.rl_background);
        bottomToolbar = findViewById(R.id.iv_cancel);
        fourthImageView = findViewById(R.id.iv_frame);
        backIcon = findViewById(R.id.back_icon);
        overlayImage2 = findViewById(R.id.setoverlay);
        eleventhImageView = findViewById(R.id.iv_save);
        changeImage = findViewById(R.id.iv_change);

        // All these buttons share this activity as their listener, so onClick has to tell them
        // apart by the clicked view.
        bottomToolbar.setOnClickListener(this);
        overlayImage.setOnClickListener(this);
        fourthImageView.setOnClickListener(this);
        myBackgroundImage.setOnClickListener(this);
        eleventhImageView.setOnClickListener(this);
        changeImage.setOnClickListener(this);
        backIcon.setOnClickListener(this);

        // setOnClickListener also makes the frame clickable. A tap on the frame then reaches the
        // same onClick as the toolbar buttons.
        frame_layout1_1.setOnClickListener(this);
        // Subframes register this activity for double taps instead of clicks. The activity
        // implements GestureDetector.OnDoubleTapListener, so all thirty subframes report to the
        // same callbacks.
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

        // Frames 12 and 13 are set non-clickable and get no click listener here. A tap on these
        // two frames does not reach onClick, while their subframes still take double taps.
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

        // Only a hint to the runtime, which may ignore it or delay collection. No view set up
        // above depends on it running.
        System.gc();
    }

}

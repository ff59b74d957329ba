package com.meltano.collection.pencilphoto.creator.photocollage.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.GestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.photocollage.share.MaskableFrameLayout;
import com.meltano.collection.pencilphoto.creator.photocollage.share.MaskableFrameLayout1;
import com.meltano.collection.pencilphoto.creator.photocollage.share.Share;

/**
 * This activity shows one of fifteen frame layouts, each with a pair of maskable slots. It also
 * receives clicks, touches and double taps.
 */
public class SetupTwoFrameActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, GestureDetector.OnDoubleTapListener {


    /**
     * This is the index of the frame set that selectframe shows when it finishes. onPostExecute
     * handles 0 to 14.
     */
    public static int finalJ1;

    /**
     * These are static, so every instance of this activity shares one set of references.
     * onPostExecute dereferences all fifteen frame layouts and all thirty maskable layouts, so
     * each must be assigned before the task finishes or it throws NullPointerException.
     */
    public static FrameLayout frame_layout10_10;
    public static FrameLayout frame_layout11_11;
    public static FrameLayout frame_layout12_12;
    public static FrameLayout frame_layout13_13;
    public static FrameLayout frame_layout14_14;
    public static FrameLayout frame_layout15_15;
    public static FrameLayout frame_layout1_1;
    public static FrameLayout frame_layout2_2;
    public static FrameLayout frame_layout3_3;
    public static FrameLayout frame_layout4_4;
    public static FrameLayout frame_layout5_5;
    public static FrameLayout frame_layout6_6;
    public static FrameLayout frame_layout7_7;
    public static FrameLayout frame_layout8_8;
    public static FrameLayout frame_layout9_9;

    public static MaskableFrameLayout maskableFrameLayout10_1;
    /**
     * The _2 slots of sets 8 through 15 are declared as MaskableFrameLayout1, a different type
     * from every other slot. A view assigned to one of them must be of that type.
     */
    public static MaskableFrameLayout1 maskableFrameLayout10_2;
    public static MaskableFrameLayout maskableFrameLayout11_1;
    public static MaskableFrameLayout1 maskableFrameLayout11_2;
    public static MaskableFrameLayout maskableFrameLayout12_1;
    public static MaskableFrameLayout1 maskableFrameLayout12_2;
    public static MaskableFrameLayout maskableFrameLayout13_1;
    public static MaskableFrameLayout1 maskableFrameLayout13_2;
    public static MaskableFrameLayout maskableFrameLayout14_1;
    public static MaskableFrameLayout1 maskableFrameLayout14_2;
    public static MaskableFrameLayout maskableFrameLayout15_1;
    public static MaskableFrameLayout1 maskableFrameLayout15_2;
    public static MaskableFrameLayout maskableFrameLayout1_1;
    public static MaskableFrameLayout maskableFrameLayout1_2;
    public static MaskableFrameLayout maskableFrameLayout2_1;
    public static MaskableFrameLayout maskableFrameLayout2_2;
    public static MaskableFrameLayout maskableFrameLayout3_1;
    public static MaskableFrameLayout maskableFrameLayout3_2;
    public static MaskableFrameLayout maskableFrameLayout4_1;
    public static MaskableFrameLayout maskableFrameLayout4_2;
    public static MaskableFrameLayout maskableFrameLayout5_1;
    public static MaskableFrameLayout maskableFrameLayout5_2;
    public static MaskableFrameLayout maskableFrameLayout6_1;
    public static MaskableFrameLayout maskableFrameLayout6_2;
    public static MaskableFrameLayout maskableFrameLayout7_1;
    public static MaskableFrameLayout maskableFrameLayout7_2;
    public static MaskableFrameLayout maskableFrameLayout8_1;
    public static MaskableFrameLayout1 maskableFrameLayout8_2;
    public static MaskableFrameLayout maskableFrameLayout9_1;
    public static MaskableFrameLayout1 maskableFrameLayout9_2;
    Activity activity;
    ImageView backgroundImageView;
    float frameRatio;
    float measureS2b;
    float scaleRatio;

    /**
     * This background task's shown work is all in onPostExecute, which swaps the visible frame set
     * chosen by finalJ1 and then closes progressDialog.
     */
    private class selectframe extends AsyncTask<Void, Void, Void>{
        /**
         * The dialog is dismissed on every path out of onPostExecute, so it must be non-null by
         * the time the task finishes.
         */
        ProgressDialog progressDialog;

        @Override
        protected void onPostExecute(Void aVoid) {


            // finalJ1 is read when the task finishes, not when it starts, so a value changed in
            // between selects the later layout. Values 0 to 14 pick frame set k+1, and anything
            // else only closes the dialog. For example, finalJ1 = 9 shows frame_layout10_10, tags
            // the background with frame2_20 and sets the sub-frame name to "frame10".
            switch(finalJ1)
            {

                case 0:

                    // System.gc() only requests a collection and the runtime may ignore it, so
                    // nothing below can count on memory being freed here.
                    System.gc();

                    init_subframe1_1dimensions();
                    init_subframe1_1();

                    // The tag stores a drawable resource id, not an image, for whatever later
                    // reads getTag(). Case k stores frame2_(k+11): case 0 gives frame2_11 and case
                    // 14 gives frame2_25.
                    backgroundImageView.setTag(R.drawable.frame2_11);
                    // This stores the field name of the frame layout made visible below, as a
                    // string. It must name the same layout as the VISIBLE call or the two
                    // disagree.
                    Share.clicked_framelayout="frame_layout1_1";

                    // Every case sets all fifteen frame layouts, so switching from any earlier
                    // selection leaves at most the chosen one visible. Dropping one of these lines
                    // would let the previous frame stay on screen.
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
                    maskableFrameLayout1_1.setVisibility(View.VISIBLE);
                    maskableFrameLayout1_1.setVisibility(View.VISIBLE);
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

                    // The mask drawable sets the outline each slot is clipped to. Each case sets
                    // masks only on its own pair and leaves the others as they were.
                    maskableFrameLayout1_1.setMask(R.drawable.rectangle);
                    maskableFrameLayout1_2.setMask(R.drawable.rectangle);
                    // This is called with the frame layout just made visible, after its sub-frame
                    // setup calls have run.
                    GetImageHeight(frame_layout1_1);
                    Share.SUB_FRAME_NAME = "frame1";
                    checksetframe();

                    break;
                case 1:
                    System.gc();
                    Runtime.getRuntime().gc();
                    // Each case calls its dimension setup before its sub-frame setup, then changes
                    // visibility. Cases 0 to 14 all follow this same order.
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
                    // From this case on, checksetframe() runs before Share.SUB_FRAME_NAME is
                    // updated, so anything it reads from that field still holds the previous
                    // selection. Cases 0 and 1 set the name first, so moving either line changes
                    // what checksetframe() sees.
                    checksetframe();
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
                    init_subframe5_5dimensions();
                    init_subframe5_5();

                    System.gc();
                    Runtime.getRuntime().gc();
                    // The star masks are set here before the visibility changes and set again
                    // after them.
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

                    // The two slots take different masks here: ic_heart_u_centre on the first and
                    // ic_heart_centre on the second. Case 9 uses the same two in the opposite
                    // order.
                    maskableFrameLayout9_1.setMask(R.drawable.ic_heart_u_centre);
                    maskableFrameLayout9_2.setMask(R.drawable.ic_heart_centre);
                    GetImageHeight(frame_layout9_9);
                    checksetframe();
                    Share.SUB_FRAME_NAME = "frame9";
                    break;
                case 9:

                    init_subframe10_10dimensions();
                    init_subframe10_10();

                    backgroundImageView.setTag(R.drawable.frame2_20);
                    Share.clicked_framelayout="frame_layout10_10";
                    System.gc();
                    Runtime.getRuntime().gc();


                    // Each condition compares a nonzero literal with 0, so it is always true and
                    // every call passes View.GONE. Only frame_layout10_10 gets 0, which is the
                    // value of View.VISIBLE.
                    frame_layout1_1.setVisibility(1 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout2_2.setVisibility(2 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout3_3.setVisibility(3 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout4_4.setVisibility(4 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout5_5.setVisibility(5 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout6_6.setVisibility(6 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout7_7.setVisibility(7 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout8_8.setVisibility(8 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout9_9.setVisibility(9 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout10_10.setVisibility(0);
                    frame_layout11_11.setVisibility(11 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout12_12.setVisibility(12 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout13_13.setVisibility(13 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout14_14.setVisibility(14 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout15_15.setVisibility(15 != 0 ? View.GONE : View.VISIBLE);

                    // 8 is the value of View.GONE, the same constant the earlier cases use by
                    // name.
                    maskableFrameLayout1_1.setVisibility(8);
                    maskableFrameLayout1_1.setVisibility(8);
                    maskableFrameLayout2_1.setVisibility(8);
                    maskableFrameLayout2_2.setVisibility(8);
                    maskableFrameLayout3_1.setVisibility(8);
                    maskableFrameLayout3_2.setVisibility(8);
                    maskableFrameLayout4_1.setVisibility(8);
                    maskableFrameLayout4_2.setVisibility(8);
                    maskableFrameLayout5_1.setVisibility(8);
                    maskableFrameLayout5_2.setVisibility(8);
                    maskableFrameLayout6_1.setVisibility(8);
                    maskableFrameLayout6_2.setVisibility(8);
                    maskableFrameLayout7_1.setVisibility(8);
                    maskableFrameLayout7_2.setVisibility(8);
                    maskableFrameLayout8_1.setVisibility(8);
                    maskableFrameLayout8_2.setVisibility(8);
                    maskableFrameLayout9_1.setVisibility(8);
                    maskableFrameLayout9_2.setVisibility(8);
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


                    init_subframe11_11dimensions();
                    init_subframe11_11();

                    backgroundImageView.setTag(R.drawable.frame2_21);
                    Share.clicked_framelayout="frame_layout11_11";

                    System.gc();
                    Runtime.getRuntime().gc();

                    frame_layout1_1.setVisibility(1 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout2_2.setVisibility(2 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout3_3.setVisibility(3 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout4_4.setVisibility(4 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout5_5.setVisibility(5 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout6_6.setVisibility(6 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout7_7.setVisibility(7 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout8_8.setVisibility(8 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout9_9.setVisibility(9 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout10_10.setVisibility(10 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout11_11.setVisibility(0);
                    frame_layout12_12.setVisibility(12 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout13_13.setVisibility(13 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout14_14.setVisibility(14 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout15_15.setVisibility(15 != 0 ? View.GONE : View.VISIBLE);


                    maskableFrameLayout1_1.setVisibility(8);
                    maskableFrameLayout1_1.setVisibility(8);
                    maskableFrameLayout2_1.setVisibility(8);
                    maskableFrameLayout2_2.setVisibility(8);
                    maskableFrameLayout3_1.setVisibility(8);
                    maskableFrameLayout3_2.setVisibility(8);
                    maskableFrameLayout4_1.setVisibility(8);
                    maskableFrameLayout4_2.setVisibility(8);
                    maskableFrameLayout5_1.setVisibility(8);
                    maskableFrameLayout5_2.setVisibility(8);
                    maskableFrameLayout6_1.setVisibility(8);
                    maskableFrameLayout6_2.setVisibility(8);
                    maskableFrameLayout7_1.setVisibility(8);
                    maskableFrameLayout7_2.setVisibility(8);
                    maskableFrameLayout8_1.setVisibility(8);
                    maskableFrameLayout8_2.setVisibility(8);
                    maskableFrameLayout9_1.setVisibility(8);
                    maskableFrameLayout9_2.setVisibility(8);
                    maskableFrameLayout10_1.setVisibility(8);
                    maskableFrameLayout10_2.setVisibility(8);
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

                    init_subframe12_12dimensions();
                    init_subframe12_12();

                    backgroundImageView.setTag(R.drawable.frame2_22);
                    Share.clicked_framelayout="frame_layout12_12";

                    System.gc();
                    Runtime.getRuntime().gc();

                    frame_layout1_1.setVisibility(1 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout2_2.setVisibility(2 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout3_3.setVisibility(3 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout4_4.setVisibility(4 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout5_5.setVisibility(5 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout6_6.setVisibility(6 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout7_7.setVisibility(7 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout8_8.setVisibility(8 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout9_9.setVisibility(9 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout10_10.setVisibility(10 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout11_11.setVisibility(11 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout12_12.setVisibility(0);
                    frame_layout13_13.setVisibility(13 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout14_14.setVisibility(14 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout15_15.setVisibility(15 != 0 ? View.GONE : View.VISIBLE);


                    maskableFrameLayout1_1.setVisibility(8);
                    maskableFrameLayout1_1.setVisibility(8);
                    maskableFrameLayout2_1.setVisibility(8);
                    maskableFrameLayout2_2.setVisibility(8);
                    maskableFrameLayout3_1.setVisibility(8);
                    maskableFrameLayout3_2.setVisibility(8);
                    maskableFrameLayout4_1.setVisibility(8);
                    maskableFrameLayout4_2.setVisibility(8);
                    maskableFrameLayout5_1.setVisibility(8);
                    maskableFrameLayout5_2.setVisibility(8);
                    maskableFrameLayout6_1.setVisibility(8);
                    maskableFrameLayout6_2.setVisibility(8);
                    maskableFrameLayout7_1.setVisibility(8);
                    maskableFrameLayout7_2.setVisibility(8);
                    maskableFrameLayout8_1.setVisibility(8);
                    maskableFrameLayout8_2.setVisibility(8);
                    maskableFrameLayout9_1.setVisibility(8);
                    maskableFrameLayout9_2.setVisibility(8);
                    maskableFrameLayout10_1.setVisibility(8);
                    maskableFrameLayout10_2.setVisibility(8);
                    maskableFrameLayout11_1.setVisibility(8);
                    maskableFrameLayout11_2.setVisibility(8);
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

                    init_subframe13_13dimensions();
                    init_subframe13_13();

                    backgroundImageView.setTag(R.drawable.frame2_23);
                    Share.clicked_framelayout="frame_layout13_13";
                    System.gc();
                    Runtime.getRuntime().gc();

                    frame_layout1_1.setVisibility(1 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout2_2.setVisibility(2 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout3_3.setVisibility(3 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout4_4.setVisibility(4 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout5_5.setVisibility(5 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout6_6.setVisibility(6 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout7_7.setVisibility(7 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout8_8.setVisibility(8 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout9_9.setVisibility(9 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout10_10.setVisibility(10 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout11_11.setVisibility(11 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout12_12.setVisibility(12 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout13_13.setVisibility(0);
                    frame_layout14_14.setVisibility(14 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout15_15.setVisibility(15 != 0 ? View.GONE : View.VISIBLE);


                    maskableFrameLayout1_1.setVisibility(8);
                    maskableFrameLayout1_1.setVisibility(8);
                    maskableFrameLayout2_1.setVisibility(8);
                    maskableFrameLayout2_2.setVisibility(8);
                    maskableFrameLayout3_1.setVisibility(8);
                    maskableFrameLayout3_2.setVisibility(8);
                    maskableFrameLayout4_1.setVisibility(8);
                    maskableFrameLayout4_2.setVisibility(8);
                    maskableFrameLayout5_1.setVisibility(8);
                    maskableFrameLayout5_2.setVisibility(8);
                    maskableFrameLayout6_1.setVisibility(8);
                    maskableFrameLayout6_2.setVisibility(8);
                    maskableFrameLayout7_1.setVisibility(8);
                    maskableFrameLayout7_2.setVisibility(8);
                    maskableFrameLayout8_1.setVisibility(8);
                    maskableFrameLayout8_2.setVisibility(8);
                    maskableFrameLayout9_1.setVisibility(8);
                    maskableFrameLayout9_2.setVisibility(8);
                    maskableFrameLayout10_1.setVisibility(8);
                    maskableFrameLayout10_2.setVisibility(8);
                    maskableFrameLayout11_1.setVisibility(8);
                    maskableFrameLayout11_2.setVisibility(8);
                    maskableFrameLayout12_1.setVisibility(8);
                    maskableFrameLayout12_2.setVisibility(8);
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

                    init_subframe14_14dimensions();
                    init_subframe14_14();

                    backgroundImageView.setTag(R.drawable.frame2_24);
                    Share.clicked_framelayout="frame_layout14_14";
                    System.gc();

                    frame_layout1_1.setVisibility(1 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout2_2.setVisibility(2 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout3_3.setVisibility(3 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout4_4.setVisibility(4 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout5_5.setVisibility(5 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout6_6.setVisibility(6 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout7_7.setVisibility(7 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout8_8.setVisibility(8 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout9_9.setVisibility(9 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout10_10.setVisibility(10 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout11_11.setVisibility(11 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout12_12.setVisibility(12 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout13_13.setVisibility(13 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout14_14.setVisibility(0);
                    frame_layout15_15.setVisibility(15 != 0 ? View.GONE : View.VISIBLE);


                    maskableFrameLayout1_1.setVisibility(8);
                    maskableFrameLayout1_1.setVisibility(8);
                    maskableFrameLayout2_1.setVisibility(8);
                    maskableFrameLayout2_2.setVisibility(8);
                    maskableFrameLayout3_1.setVisibility(8);
                    maskableFrameLayout3_2.setVisibility(8);
                    maskableFrameLayout4_1.setVisibility(8);
                    maskableFrameLayout4_2.setVisibility(8);
                    maskableFrameLayout5_1.setVisibility(8);
                    maskableFrameLayout5_2.setVisibility(8);
                    maskableFrameLayout6_1.setVisibility(8);
                    maskableFrameLayout6_2.setVisibility(8);
                    maskableFrameLayout7_1.setVisibility(8);
                    maskableFrameLayout7_2.setVisibility(8);
                    maskableFrameLayout8_1.setVisibility(8);
                    maskableFrameLayout8_2.setVisibility(8);
                    maskableFrameLayout9_1.setVisibility(8);
                    maskableFrameLayout9_2.setVisibility(8);
                    maskableFrameLayout10_1.setVisibility(8);
                    maskableFrameLayout10_2.setVisibility(8);
                    maskableFrameLayout11_1.setVisibility(8);
                    maskableFrameLayout11_2.setVisibility(8);
                    maskableFrameLayout12_1.setVisibility(8);
                    maskableFrameLayout12_2.setVisibility(8);
                    maskableFrameLayout13_1.setVisibility(8);
                    maskableFrameLayout13_2.setVisibility(8);
                    maskableFrameLayout14_1.setVisibility(View.VISIBLE);
                    maskableFrameLayout14_2.setVisibility(View.VISIBLE);
                    maskableFrameLayout15_1.setVisibility(View.GONE);
                    maskableFrameLayout15_2.setVisibility(View.GONE);

                    maskableFrameLayout14_1.setMask(R.drawable.ic_l_shape);
                    // The two slots differ here: ic_l_shape on the first and ic_heart_centre on
                    // the second.
                    maskableFrameLayout14_2.setMask(R.drawable.ic_heart_centre);
                    GetImageHeight(frame_layout14_14);
                    checksetframe();
                    Share.SUB_FRAME_NAME = "frame14";
                    progressDialog.dismiss();
                    super.onPostExecute(aVoid);
                    // This case returns instead of breaking, so the System.gc() after the switch
                    // never runs for it. The dismiss and super calls are repeated here for that
                    // reason.
                    return;

                case 14:
                    init_subframe15_15dimensions();
                    init_subframe15_15();

                    backgroundImageView.setTag(R.drawable.frame2_25);
                    Share.clicked_framelayout="frame_layout15_15";
                    System.gc();
                    Runtime.getRuntime().gc();

                    frame_layout1_1.setVisibility(1 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout2_2.setVisibility(2 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout3_3.setVisibility(3 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout4_4.setVisibility(4 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout5_5.setVisibility(5 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout6_6.setVisibility(6 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout7_7.setVisibility(7 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout8_8.setVisibility(8 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout9_9.setVisibility(9 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout10_10.setVisibility(10 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout11_11.setVisibility(11 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout12_12.setVisibility(12 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout13_13.setVisibility(13 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout14_14.setVisibility(14 != 0 ? View.GONE : View.VISIBLE);
                    frame_layout15_15.setVisibility(0);

                    maskableFrameLayout1_1.setVisibility(8);
                    maskableFrameLayout1_1.setVisibility(8);
                    maskableFrameLayout2_1.setVisibility(8);
                    maskableFrameLayout2_2.setVisibility(8);
                    maskableFrameLayout3_1.setVisibility(8);
                    maskableFrameLayout3_2.setVisibility(8);
                    maskableFrameLayout4_1.setVisibility(8);
                    maskableFrameLayout4_2.setVisibility(8);
                    maskableFrameLayout5_1.setVisibility(8);
                    maskableFrameLayout5_2.setVisibility(8);
                    maskableFrameLayout6_1.setVisibility(8);
                    maskableFrameLayout6_2.setVisibility(8);
                    maskableFrameLayout7_1.setVisibility(8);
                    maskableFrameLayout7_2.setVisibility(8);
                    maskableFrameLayout8_1.setVisibility(8);
                    maskableFrameLayout8_2.setVisibility(8);
                    maskableFrameLayout9_1.setVisibility(8);
                    maskableFrameLayout9_2.setVisibility(8);
                    maskableFrameLayout10_1.setVisibility(8);
                    maskableFrameLayout10_2.setVisibility(8);
                    maskableFrameLayout11_1.setVisibility(8);
                    maskableFrameLayout11_2.setVisibility(8);
                    maskableFrameLayout12_1.setVisibility(8);
                    maskableFrameLayout12_2.setVisibility(8);
                    maskableFrameLayout13_1.setVisibility(8);
                    maskableFrameLayout13_2.setVisibility(8);
                    maskableFrameLayout14_1.setVisibility(8);
                    maskableFrameLayout14_2.setVisibility(8);
                    // This is the last case, so no later slots need hiding. The thirty-two calls
                    // above hide every frame layout and slot except set 15.
                    maskableFrameLayout15_1.setVisibility(View.VISIBLE);
                    maskableFrameLayout15_2.setVisibility(View.VISIBLE);


                    maskableFrameLayout15_1.setMask(R.drawable.ic_l_shape);
                    // The second slot takes its own mask, ic_star_frame2_15, while the first
                    // shares ic_l_shape with case 13.
                    maskableFrameLayout15_2.setMask(R.drawable.ic_star_frame2_15);
                    GetImageHeight(frame_layout15_15);
                    checksetframe();
                    Share.SUB_FRAME_NAME = "frame15";
                    progressDialog.dismiss();
                    super.onPostExecute(aVoid);
                    // This is the same early exit as case 13. The steps after the switch are
                    // skipped, so dismiss and super are called here.
                    return;

                default:
                    // For an out-of-range finalJ1, no visibility, tag, mask or Share field
                    // changes. The previous layout stays on screen and only the dialog is closed.
                    progressDialog.dismiss();
                    super.onPostExecute(aVoid);
                    return;
            }
            // Only cases 0 to 12 reach these closing steps. Cases 13 and 14 and the default
            // dismiss and return on their own, so a step added here must also be added to those
            // three exits or they will skip it.
            System.gc();
            progressDialog.dismiss();
            super.onPostExecute(aVoid);

        }
    }


}

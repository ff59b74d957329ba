package com.meltano.collection.pencilphoto.creator.photocollage.activity;

import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.model.DimensionsModel;
import com.meltano.collection.pencilphoto.creator.photocollage.share.MaskableFrameLayout;
import com.meltano.collection.pencilphoto.creator.photocollage.share.Share;
import java.util.ArrayList;

// Two-frame setup screen: picks the sub-frame named in Share, shows the matching frame layout,
// updates the background and overlay images, and records the chosen index.
public class SetupTwoFrameActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, GestureDetector.OnDoubleTapListener{

    /**
     * One container per sub-frame, frame_layout1_1 to frame_layout15_15. After a matched call,
     * GetFrametoDisplay leaves exactly one of them VISIBLE.
     */
    public static FrameLayout frame_layout1_1, frame_layout2_2, frame_layout3_3, frame_layout4_4;
    public static FrameLayout frame_layout5_5, frame_layout6_6, frame_layout7_7, frame_layout8_8;
    public static FrameLayout frame_layout9_9, frame_layout10_10, frame_layout11_11, frame_layout12_12;
    public static FrameLayout frame_layout13_13, frame_layout14_14, frame_layout15_15;
    /**
     * Shows the effect bitmap or a fallback texture. Its tag carries the drawable id of the chosen
     * frame.
     */
    ImageView backgroundImageView;
    /**
     * Shown only when an overlay bitmap exists and overlayj is non-zero.
     */
    ImageView overlayImage2;

    /**
     * Given a star mask only when "frame5" is chosen.
     */
    public static MaskableFrameLayout maskableFrameLayout5_1, maskableFrameLayout5_2;


    ArrayList<DimensionsModel> dimensionsList = new ArrayList<DimensionsModel>();


    float cropRatio;
    float frameRatio;

    /**
     * Measured size of backgroundImageView in pixels, written by the pre-draw listener. Both stay
     * 0 until that listener first runs.
     */
    private int finalHeight;
    private int finalWidth;


    /**
     * Holds the observer fetched at registration time. It is not reused for removal, since it may
     * be dead by then.
     */
    ViewTreeObserver layoutObserver;


    /**
     * Applies the sub-frame named by Share.SUB_FRAME_NAME, which is expected to be one of "frame1"
     * to "frame15". A null name throws NullPointerException, because a switch on a null String
     * does. Any other name leaves every view unchanged and only registers the size listener at the
     * end. Each case runs the same steps in the same order: background, overlay, tag, layout name,
     * visibility, then GetImageHeight and checksetframe, then the index.
     */
    private void GetFrametoDisplay() {
        // Name "frameN" maps to tag resource frame2_(10+N) and index N-1. For example, "frame7"
        // sets the tag frame2_17 and Share.clicked1 = 6.
        switch (Share.SUB_FRAME_NAME) {
            case "frame1":


                // When EFFECT_BITMAP exists, texturej picks between that bitmap (non-zero) and the
                // plain background drawable (zero). When EFFECT_BITMAP is null, texture11 is shown
                // whatever texturej holds.
                if (Share.EFFECT_BITMAP != null) {
                    if (Share.texturej != 0) {
                        // Writes 1 to the "flag" log tag when the effect bitmap is used, and 0
                        // when the default background is used instead.
                        Log.e("flag", String.valueOf(1));
                        backgroundImageView.setImageBitmap(Share.EFFECT_BITMAP);
                    } else {
                        Log.e("flag", String.valueOf(0));
                        backgroundImageView.setImageResource(R.drawable.background);
                    }
                } else {
                    backgroundImageView.setImageResource(R.drawable.texture11);
                }


                // The overlay is only changed when EFFECT_BITMAP1 exists. If it is null, the
                // overlay keeps whatever visibility and image an earlier call left on it.
                if (Share.EFFECT_BITMAP1 != null) {
                    // A zero overlayj hides the overlay but leaves its previous image in place.
                    // Any non-zero value shows it and sets EFFECT_BITMAP1 again.
                    if (Share.overlayj == 0) {

                        overlayImage2.setVisibility(View.GONE);
                    } else {
                        overlayImage2.setVisibility(View.VISIBLE);
                        overlayImage2.setImageBitmap(Share.EFFECT_BITMAP1);
                    }
                }



                // Stores the frame's drawable id as an Integer tag on the background view, so the
                // applied frame can be read back from it. "frame1" pairs with frame2_11.
                backgroundImageView.setTag(R.drawable.frame2_11);

                // This string must match the field name of the layout made visible below, so both
                // change together when a case is edited.
                Share.clicked_framelayout = "frame_layout1_1";


                // Exactly one of the fifteen layouts ends up VISIBLE. The rest are GONE rather
                // than INVISIBLE, so they take no space in the parent.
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


                // Both calls come after the visibility change, so the chosen layout is already
                // shown when they run. GetImageHeight receives that same layout.
                GetImageHeight(frame_layout1_1);
                checksetframe();

                // Zero-based index of the chosen frame: "frame1" stores 0 and "frame15" stores 14.
                Share.clicked1 = 0;

                // Both calls only ask the runtime for a collection, which it may ignore. Nothing
                // still referenced, such as the bitmaps held in Share, is freed by them.
                System.gc();
                Runtime.getRuntime().gc();




                break;

            // Same steps as "frame1". Only the tag (frame2_12), the visible layout
            // (frame_layout2_2) and the index (1) differ.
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

                        overlayImage2.setVisibility(View.GONE);
                    } else {
                        overlayImage2.setVisibility(View.VISIBLE);
                        overlayImage2.setImageBitmap(Share.EFFECT_BITMAP1);
                    }
                }

                backgroundImageView.setTag(R.drawable.frame2_12);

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

            // Same steps as "frame1", with tag frame2_13, layout frame_layout3_3 and index 2.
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

                        overlayImage2.setVisibility(View.GONE);
                    } else {
                        overlayImage2.setVisibility(View.VISIBLE);
                        overlayImage2.setImageBitmap(Share.EFFECT_BITMAP1);
                    }
                }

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

            // Same steps as "frame1", with tag frame2_14, layout frame_layout4_4 and index 3.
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

                        overlayImage2.setVisibility(View.GONE);
                    } else {
                        overlayImage2.setVisibility(View.VISIBLE);
                        overlayImage2.setImageBitmap(Share.EFFECT_BITMAP1);
                    }
                }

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


            // Same steps as "frame1", with tag frame2_15, layout frame_layout5_5 and index 4. This
            // is also the only case that sets masks.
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

                        overlayImage2.setVisibility(View.GONE);
                    } else {
                        overlayImage2.setVisibility(View.VISIBLE);
                        overlayImage2.setImageBitmap(Share.EFFECT_BITMAP1);
                    }
                }

                // Only this case gives the two maskable layouts a star mask. No other case sets or
                // clears a mask, so the star stays on them after another frame is chosen.
                maskableFrameLayout5_1.setMask(R.drawable.ic_star);
                maskableFrameLayout5_2.setMask(R.drawable.ic_star);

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


            // Same steps as "frame1", with tag frame2_16, layout frame_layout6_6 and index 5.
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

                        overlayImage2.setVisibility(View.GONE);
                    } else {
                        overlayImage2.setVisibility(View.VISIBLE);
                        overlayImage2.setImageBitmap(Share.EFFECT_BITMAP1);
                    }
                }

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


            // Same steps as "frame1", with tag frame2_17, layout frame_layout7_7 and index 6.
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

                        overlayImage2.setVisibility(View.GONE);
                    } else {
                        overlayImage2.setVisibility(View.VISIBLE);
                        overlayImage2.setImageBitmap(Share.EFFECT_BITMAP1);
                    }
                }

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

            // Same steps as "frame1", with tag frame2_18, layout frame_layout8_8 and index 7.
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

                        overlayImage2.setVisibility(View.GONE);
                    } else {
                        overlayImage2.setVisibility(View.VISIBLE);
                        overlayImage2.setImageBitmap(Share.EFFECT_BITMAP1);
                    }
                }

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


            // Same steps as "frame1", with tag frame2_19, layout frame_layout9_9 and index 8.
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

                        overlayImage2.setVisibility(View.GONE);
                    } else {
                        overlayImage2.setVisibility(View.VISIBLE);
                        overlayImage2.setImageBitmap(Share.EFFECT_BITMAP1);
                    }
                }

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
            // Same steps as "frame1", with tag frame2_20, layout frame_layout10_10 and index 9.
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

                        overlayImage2.setVisibility(View.GONE);
                    } else {
                        overlayImage2.setVisibility(View.VISIBLE);
                        overlayImage2.setImageBitmap(Share.EFFECT_BITMAP1);
                    }
                }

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

            // Same steps as "frame1", with tag frame2_21, layout frame_layout11_11 and index 10.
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

                        overlayImage2.setVisibility(View.GONE);
                    } else {
                        overlayImage2.setVisibility(View.VISIBLE);
                        overlayImage2.setImageBitmap(Share.EFFECT_BITMAP1);
                    }
                }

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

            // Same steps as "frame1", with tag frame2_22, layout frame_layout12_12 and index 11.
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

                        overlayImage2.setVisibility(View.GONE);
                    } else {
                        overlayImage2.setVisibility(View.VISIBLE);
                        overlayImage2.setImageBitmap(Share.EFFECT_BITMAP1);
                    }
                }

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

            // Same steps as "frame1", with tag frame2_23, layout frame_layout13_13 and index 12.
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

                        overlayImage2.setVisibility(View.GONE);
                    } else {
                        overlayImage2.setVisibility(View.VISIBLE);
                        overlayImage2.setImageBitmap(Share.EFFECT_BITMAP1);
                    }
                }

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
            // Same steps as "frame1", with tag frame2_24, layout frame_layout14_14 and index 13.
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

                        overlayImage2.setVisibility(View.GONE);
                    } else {
                        overlayImage2.setVisibility(View.VISIBLE);
                        overlayImage2.setImageBitmap(Share.EFFECT_BITMAP1);
                    }
                }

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
            // Same steps as "frame1", with tag frame2_25, layout frame_layout15_15 and index 14.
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

                        overlayImage2.setVisibility(View.GONE);
                    } else {
                        overlayImage2.setVisibility(View.VISIBLE);
                        overlayImage2.setImageBitmap(Share.EFFECT_BITMAP1);
                    }
                }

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
        // A new listener is added on every call, including when no case matched. Each one removes
        // itself after its first pre-draw pass, so listeners do not pile up between draws.
        layoutObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                // Removal uses a freshly fetched observer because the one stored in layoutObserver
                // may no longer be alive by this point. Removing from a dead observer throws
                // IllegalStateException. Removing first keeps each registration to a single
                // measurement.
                backgroundImageView.getViewTreeObserver().removeOnPreDrawListener(this);
                // Until this runs, finalHeight and finalWidth hold 0 or the previous measurement.
                // Reads made before the next draw do not see the size for the newly chosen frame.
                finalHeight = backgroundImageView.getMeasuredHeight();
                finalWidth = backgroundImageView.getMeasuredWidth();
                // Returning true lets the pending draw go ahead; returning false would cancel that
                // frame.
                return true;
            }
        });

    }
}

package com.meltano.collection.pencilphoto.creator.photocollage.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.model.DimensionsModel;
import com.meltano.collection.pencilphoto.creator.photocollage.share.MaskableFrameLayout;
import com.meltano.collection.pencilphoto.creator.photocollage.share.MaskableFrameLayout1;
import com.meltano.collection.pencilphoto.creator.photocollage.share.Share;
import com.meltano.collection.pencilphoto.creator.share.DisplayMetricsHandler;
import com.meltano.collection.pencilphoto.creator.share.TouchImageView;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a two-photo collage. The background image decides which frame layout is active, and that
 * layout's sub-frames hold the user's photos.
 */
public class SetupTwoFrameActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, GestureDetector.OnDoubleTapListener {
    /**
     * width and height are static, so all instances share one copy of them.
     */
    private static int width;
    private static int height;
    /**
     * These views are public and static so other classes can reach them directly. Each new
     * instance overwrites them, so they always refer to the most recently created screen.
     */
    public static FrameLayout frame_layout1_1, frame_layout2_2, frame_layout3_3, frame_layout4_4, frame_layout5_5;
    public static FrameLayout frame_layout6_6, frame_layout7_7, frame_layout8_8, frame_layout9_9, frame_layout10_10;
    public static FrameLayout frame_layout11_11, frame_layout12_12, frame_layout13_13, frame_layout14_14, frame_layout15_15;
    public static TouchImageView subframe1_1, subframe1_2, subframe2_1, subframe2_2, subframe3_1, subframe3_2, subframe4_1, subframe4_2;
    public static TouchImageView subframe5_1, subframe5_2, subframe6_1;
    public static TouchImageView subframe10_1, subframe10_2, subframe11_1, subframe11_2, subframe12_1, subframe12_2;
    public static TouchImageView subframe13_1, subframe13_2, subframe14_1, subframe14_2, subframe15_1, subframe15_2;
    public static MaskableFrameLayout maskableFrameLayout1_1, maskableFrameLayout1_2;
    public static MaskableFrameLayout maskableFrameLayout2_1, maskableFrameLayout2_2;
    public static MaskableFrameLayout maskableFrameLayout3_1, maskableFrameLayout3_2, maskableFrameLayout4_1, maskableFrameLayout4_2;
    public static MaskableFrameLayout maskableFrameLayout5_1, maskableFrameLayout5_2, maskableFrameLayout6_1, maskableFrameLayout6_2;
    public static MaskableFrameLayout maskableFrameLayout7_1, maskableFrameLayout7_2, maskableFrameLayout8_1;
    /**
     * In frames 8 to 15 the second slot uses MaskableFrameLayout1, while the first slot keeps
     * MaskableFrameLayout.
     */
    public static MaskableFrameLayout1 maskableFrameLayout8_2;
    public static MaskableFrameLayout maskableFrameLayout9_1;
    public static MaskableFrameLayout1 maskableFrameLayout9_2;
    public static MaskableFrameLayout maskableFrameLayout10_1, maskableFrameLayout11_1, maskableFrameLayout12_1;
    public static MaskableFrameLayout maskableFrameLayout13_1, maskableFrameLayout14_1, maskableFrameLayout15_1;
    public static MaskableFrameLayout1 maskableFrameLayout10_2, maskableFrameLayout11_2, maskableFrameLayout12_2;
    public static MaskableFrameLayout1 maskableFrameLayout13_2, maskableFrameLayout14_2, maskableFrameLayout15_2;
    LinearLayout containerLayout;
    ImageView backgroundImageView;
    ArrayList<DimensionsModel> dimensionsList = new ArrayList<>();
    ArrayList<DimensionsModel> dimensionsListN = new ArrayList<>();
    ArrayList<DimensionsModel> dimensionsListW = new ArrayList<>();
    ArrayList<DimensionsModel> borderSizes = new ArrayList<>();
    ArrayList<DimensionsModel> cellSizes = new ArrayList<>();
    ArrayList<DimensionsModel> dimensionsListX = new ArrayList<>();
    ArrayList<DimensionsModel> dimensionsListG = new ArrayList<>();
    ArrayList<DimensionsModel> dimensionsListP = new ArrayList<>();
    ArrayList<DimensionsModel> dimensionsListY = new ArrayList<>();
    ArrayList<DimensionsModel> dimensionsListH = new ArrayList<>();
    ArrayList<DimensionsModel> dimensionsListQ = new ArrayList<>();
    ArrayList<DimensionsModel> dimensionsListZ = new ArrayList<>();
    ArrayList<DimensionsModel> dimensionItems = new ArrayList<>();
    ArrayList<DimensionsModel> columnSizes = new ArrayList<>();
    ArrayList<DimensionsModel> dimensionsListA = new ArrayList<>();
    private List<String> listPermissionsNeeded = new ArrayList<>();

    // Sets up the sub-frames that belong to the frame shown in the background image.
    private void checksetframe() {
        // The switch keys on the drawable id stored in the view's tag, not on the drawable itself.
        // Every place that sets the image must also set the matching tag, or no case will match.
        switch (getImageResource(backgroundImageView)) {
            case R.drawable.frame2_11: {
                Log.e("frame1", "frame1");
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
            // A tag that is not one of the listed frames leaves every sub-frame untouched, and
            // nothing is logged.
            default: {
                break;

            }
        }
    }
    /**
     * Returns true only when both storage permissions are already granted. On false,
     * listPermissionsNeeded holds just the missing ones, ready for a request. The list is cleared
     * first so repeated calls do not pile up duplicates.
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

        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }

        return true;
    }
    /**
     * Sizes the background image to the screen width right away. The frame only gets its size on
     * the next pre-draw, so code that reads the frame's size right after this call still sees the
     * old values.
     */
    private void GetImageHeight(final FrameLayout frameLayout) {
        // These collection calls are only requests to the runtime, and no memory is guaranteed to
        // be reclaimed by them.
        System.gc();
        Runtime.getRuntime().gc();

        // The height is the screen width scaled by the drawable's intrinsic aspect ratio, and the
        // float cast keeps the fraction until ceil rounds it up. For example, a 1080 px wide
        // screen and a 600x800 drawable give ceil(1080 * 800 / 600) = 1440. A drawable without an
        // intrinsic size reports -1 for both sides, so the ratio collapses to the screen width.
        final int imageHeight = (int) Math.ceil((float) DisplayMetricsHandler.getScreenWidth() * backgroundImageView.getDrawable().getIntrinsicHeight() / backgroundImageView.getDrawable().getIntrinsicWidth());//getIntrinsicHeight gives the original height and width of the image
        // Adjust the height of the ImageView
        backgroundImageView.getLayoutParams().height = imageHeight;
        // ImageView view will determine its bounds, based on the height, after the UI Layout has been initialized
        backgroundImageView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {

                        // The listener is removed before anything else so it runs for exactly one
                        // pass. If it stayed registered, every later pre-draw would rebuild and
                        // reapply the layout params.
                        backgroundImageView.getViewTreeObserver().removeOnPreDrawListener(this);
                        //After the view is drawn, get its height which will be the real height (imageHeight is a calculation may sometimes not be the actual view height)
                        int viewHeight = backgroundImageView.getMeasuredHeight();
                        int viewWidth = backgroundImageView.getMeasuredWidth();
                        //Set frame width and height same as image width and height
                        if (imageHeight > viewWidth) {
                            viewWidth = (int) Math.ceil((float) viewHeight * backgroundImageView.getDrawable().getIntrinsicWidth() / backgroundImageView.getDrawable().getIntrinsicHeight());
                        }
                        backgroundImageView.getLayoutParams().width = viewWidth;
                        // The frame gets exactly the image's on-screen size and is centred, so its
                        // sub-frames line up over the picture. CENTER_IN_PARENT only has an effect
                        // when the frame's parent is a RelativeLayout.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        frameLayout.setLayoutParams(params);
                        // Returning true lets the current draw go ahead with the new sizes
                        // applied.
                        return true;
                    }
                });
    }
    /**
     * Clears every dimension list and resets the shared selection state. Share.clickcount goes
     * back to 0 together with the emptied Share.selected_image_list, so the count stays consistent
     * with an empty selection.
     */
    private void free() {
        System.gc();
        Runtime.getRuntime().gc();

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

        // Share's fields are static, so this resets the selection for the whole app, not just for
        // this screen.
        Share.selected_image_list.clear();
        Share.clickcount = 0;

        System.gc();
        Runtime.getRuntime().gc();
    }
    /**
     * Detaches every child view, recycles the held bitmaps and clears the sub-frame drawables. It
     * dereferences each view field directly, so all of them must already be bound, or the first
     * unbound one throws NullPointerException.
     */
    private void freelayout() {
        frameLinearLayout.removeAllViews();
        frameLinearLayout.invalidate();
        bottomLinearLayout.removeAllViews();
        bottomLinearLayout.invalidate();
        frameListLayout.removeAllViews();
        frameListLayout.invalidate();
        drawingContainer.removeAllViews();
        drawingContainer.invalidate();
        mainLinearLayout.removeAllViews();
        mainLinearLayout.invalidate();
        mainToolbar.removeAllViews();
        mainToolbar.invalidate();


        thumbLinearLayout.invalidate();
        overlayThumbnail.invalidate();
        frameThumbnail.invalidate();
        eighthImageView.invalidate();


        thumbLinearLayout.removeAllViews();

        //-----------removeAllView() from all scroll views and middleRelative layout--------------------

        leftScrollView.removeAllViews();
        leftScrollView.invalidate();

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
        overlayImage.invalidate();
        fourthImageView.invalidate();
        changeImage.invalidate();
        myBackgroundImage.invalidate();
        overlayImage2.invalidate();

        // Each bitmap is checked for null and for being recycled before recycle is called. The
        // field is then set to null so a second teardown skips it.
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

        // Share.IMAGE_BITMAP and Share.SAVED_BITMAP are static and shared. Recycling them here
        // invalidates them for every other screen that still holds a reference.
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


        // Setting the drawables to null releases the sub-frames' references to their images.
        // Invalidate then makes each view redraw empty.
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


        // Removing the children of each numbered frame detaches its masked layouts and sub-frames
        // from the hierarchy.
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


        selected_image_list_new.clear();


    }
    /**
     * The tag must be a boxed Integer. A null tag throws NullPointerException when unboxed, and
     * any other type throws ClassCastException.
     */
    private int getImageResource(ImageView mImageView) {
        int imageResource = (int) mImageView.getTag();
        return imageResource;
    }
}

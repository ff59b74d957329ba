package com.meltano.collection.pencilphoto.creator.photocollage.activity;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.meltano.collection.pencilphoto.creator.model.DimensionsModel;
import com.meltano.collection.pencilphoto.creator.photocollage.share.MaskableFrameLayout;
import com.meltano.collection.pencilphoto.creator.photocollage.share.MaskableFrameLayout1;
import com.meltano.collection.pencilphoto.creator.photocollage.share.Share;

import java.io.File;
import java.util.ArrayList;

/**
 * Positions each template's pair of maskable frames (the _1 and _2 layouts) from base-480
 * coordinates, and decodes the chosen photos into drawables. The layout and list fields are
 * static, so every instance shares them and they keep their values after an activity instance is
 * gone.
 */
public class SetupTwoFrameActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, GestureDetector.OnDoubleTapListener {
    public static MaskableFrameLayout maskableFrameLayout1_1, maskableFrameLayout2_1, maskableFrameLayout3_1, maskableFrameLayout4_1, maskableFrameLayout5_1, maskableFrameLayout10_1;
    public static MaskableFrameLayout maskableFrameLayout11_1, maskableFrameLayout12_1, maskableFrameLayout13_1, maskableFrameLayout14_1, maskableFrameLayout15_1;
    public static MaskableFrameLayout maskableFrameLayout1_2, maskableFrameLayout2_2, maskableFrameLayout3_2, maskableFrameLayout4_2, maskableFrameLayout5_2;
    public static MaskableFrameLayout1 maskableFrameLayout10_2, maskableFrameLayout11_2, maskableFrameLayout12_2, maskableFrameLayout13_2, maskableFrameLayout14_2, maskableFrameLayout15_2;
    /**
     * init_array_drawable rebuilds this list. Entry i is built from path i of
     * Share.selected_image_list, so the two lists stay in the same order.
     */
    public static ArrayList<Drawable> selected_image_list_2_Drawable = new ArrayList();
    private static int width;
    private static int height;
    /**
     * The large-file pass reads these as screen bounds. Half of each is the limit that triggers a
     * resize.
     */
    private static int dvcwidth;
    private static int dvcheight;
    ArrayList<DimensionsModel> dimensionsList = new ArrayList();
    ArrayList<DimensionsModel> dimensionsListN = new ArrayList();
    ArrayList<DimensionsModel> dimensionsListW = new ArrayList();
    ArrayList<DimensionsModel> borderSizes = new ArrayList();
    ArrayList<DimensionsModel> cellSizes = new ArrayList();
    ArrayList<DimensionsModel> dimensionsListH = new ArrayList();
    ArrayList<DimensionsModel> dimensionsListQ = new ArrayList();
    ArrayList<DimensionsModel> dimensionsListZ = new ArrayList();
    ArrayList<DimensionsModel> dimensionItems = new ArrayList();
    ArrayList<DimensionsModel> columnSizes = new ArrayList();
    ArrayList<DimensionsModel> dimensionsListA = new ArrayList();
    Bitmap currentBitmap;
    float measureLf, measureLg, measureLh, iconSize, measureLj, measureLk, measureLl, measureM2;
    float scaleFactor, measureT2, measureU2, rotation, measureO, measureP2, measureQ2, measureR2, measureX, measureY2, measureZ2, measureB, measureC, measureD, measureE, measureA;
    float measureG, measureH, measureI, measureJ, measureK, measureL, measureM, measureN, measureP, measureQ, measureR, measureS, measureT, measureU, measureV, measureW;
    float measureI0, measureJ0, measureK0, measureL0, measureM0, measureN0, measureO0, measureP0, measureR0, measureS0, measureT0, measureU0, measureV0, measureW0, measureX0, measureY0, measureB1, measureC1, measureD1, measureE1, measureF1, measureG1, measureH1, measureI1;
    float frameRatio, measureM2b, measureN2b, measureO2b, measureP2b, measureQ2b, measureS2b, measureT2b, measureU2b, measureV2b, measureW2b, measureX2b, measureY2b, measureZ2b;
    float densityScale, measureLf1, measureLg1, measureLh1, measureLa1, measureLb1, measureLc1, heightScale;
    float measureLj1, measureLk1;
    float measureLd;
    ImageView frameThumbnail, eleventhImageView;
    /**
     * Every init_subframe method reads this when it is called, so it must be set first. With 0,
     * every frame gets size 0 at the origin.
     */
    float deviceWidth;

    /**
     * Needed because of getAllocationByteCount, which exists only from API 19. Both uses are also
     * guarded by the SDK_INT checks below.
     */
    @TargetApi(19)
    private void init_array_drawable() {
        System.gc();
        // A new list object replaces the old one instead of clearing it. Code still holding the
        // previous list keeps the previous drawables.
        selected_image_list_2_Drawable = new ArrayList();
        if (Share.selected_image_list != null && !Share.selected_image_list.equals("null")) {
            for (int i = 0; i < Share.selected_image_list.size(); i++) {
                // Each file is decoded at full size first and scaled afterwards, so peak memory
                // depends on the original image dimensions.
                this.currentBitmap = BitmapFactory.decodeFile(Share.selected_image_list.get(i));
                File file = new File(Share.selected_image_list.get(i));
                // This is integer division to KB, so the fraction is dropped. A file of 4,195,327
                // bytes gives 4096 and does not count as over 4096 below.
                long length = file.length() / 1024;
                Log.e("bitmap_width", String.valueOf(this.currentBitmap.getWidth()));
                // Wide images are cut to 40% on both axes. For example, 4000x3000 becomes
                // 1600x1200. Images 1000 px wide or less keep their size.
                if (this.currentBitmap.getWidth() > 1000) {
                    Log.d("large", "large");
                    Bitmap bitmap = this.currentBitmap;
                    // With filter false the scaling does no bilinear filtering.
                    this.currentBitmap = Bitmap.createScaledBitmap(bitmap, (int) (((double) this.currentBitmap.getWidth()) * 0.4d), (int) (((double) this.currentBitmap.getHeight()) * 0.4d), false);
                } else {
                    Log.d("small", "small");
                    Bitmap bitmap = this.currentBitmap;
                    this.currentBitmap = Bitmap.createScaledBitmap(bitmap, this.currentBitmap.getWidth(), this.currentBitmap.getHeight(), false);
                }

                if (Build.VERSION.SDK_INT >= 19) {
                    Log.e("getheight", this.currentBitmap.getAllocationByteCount() + " " + this.currentBitmap.getByteCount() + " " + this.currentBitmap.getHeight() + " " + this.currentBitmap.getWidth() + " ");
                }
                if (Build.VERSION.SDK_INT >= 19) {
                    Log.e("getheight1", this.currentBitmap.getAllocationByteCount() + " " + this.currentBitmap.getByteCount() + " " + this.currentBitmap.getHeight() + " " + this.currentBitmap.getWidth() + " ");
                }
                // Files above 4 MB are shrunk further to fit the screen
                if (Integer.parseInt(String.valueOf(length)) > 4096) {
                    Log.e("TAG", "compress");
                    // This pass tests the file size on disk, not the decoded size. An image
                    // already reduced to 40% above can be reduced again here.
                    int screenWidth = dvcwidth;
                    // The width pass runs first, and the height pass then checks its result. On a
                    // 1080x1920 screen, a 1000x5000 image becomes 432x2160 here, and then 153x768
                    // in the height pass.
                    if (this.currentBitmap.getWidth() > screenWidth / 2) {
                        Log.e("screenwidth", String.valueOf(screenWidth));
                        Bitmap bitmap = this.currentBitmap;
                        double targetWidth = (double) dvcwidth / 2.5;
                        // These locals hide the static width and height fields, so those fields
                        // are not changed here.
                        double height = (double) bitmap.getHeight();
                        double width = (double) this.currentBitmap.getWidth();
                        // The height is scaled by the same ratio as the width to keep the aspect
                        // ratio. The cast then drops the fraction, as in 432*1200/1600 = 324.
                        this.currentBitmap = getResizedBitmap(bitmap, (int) targetWidth, (int) (targetWidth * height / width));
                    }
                    int screenHeight = dvcheight;
                    // This only fires when the image is still taller than half the screen after
                    // the width pass. The target is dvcheight / 2.5, for example 768 for a 1920 px
                    // screen.
                    if (this.currentBitmap.getHeight() > screenHeight / 2) {
                        Log.e("screenheight", String.valueOf(screenHeight));
                        Bitmap bitmap = this.currentBitmap;
                        double targetHeight = (double) dvcheight / 2.5;
                        double width = (double) bitmap.getWidth();
                        double height = (double) this.currentBitmap.getHeight();
                        this.currentBitmap = getResizedBitmap(bitmap, (int) (targetHeight * width / height), (int) targetHeight);
                    }
                }
                // Passing the Resources gives the drawable the display density, so it is measured
                // in the screen's density rather than the default.
                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), this.currentBitmap);
                selected_image_list_2_Drawable.add(bitmapDrawable);
                System.gc();
            }
        }
    }


    /**
     * Each dimensions method appends two entries to its list. It must run before the matching
     * init_subframe method, or get(0) and get(1) throw IndexOutOfBoundsException. Calling it again
     * adds duplicates, but only the first two entries are ever read.
     */
    private void init_subframe1_1dimensions() {
        this.dimensionsList.add(new DimensionsModel(210, 437, 22, 22));
        this.dimensionsList.add(new DimensionsModel(210, 437, 247, 22));
    }

    private void init_subframe2_2dimensions() {
        this.dimensionsListN.add(new DimensionsModel(437, 210, 22, 22));
        this.dimensionsListN.add(new DimensionsModel(437, 210, 22, 247));
    }

    private void init_subframe3_3dimensions() {
        this.dimensionsListW.add(new DimensionsModel(210, 410, 22, 45));
        this.dimensionsListW.add(new DimensionsModel(210, 410, 247, 25));
    }

    private void init_subframe4_4dimensions() {
        this.borderSizes.add(new DimensionsModel(354, 354, 40, 40));
        this.borderSizes.add(new DimensionsModel(135, 135, 310, 310));
    }

    private void init_subframe5_5dimensions() {
        this.cellSizes.add(new DimensionsModel(267, 267, 32, 192));
        this.cellSizes.add(new DimensionsModel(267, 267, 200, 23));
    }

    private void init_subframe10_10dimensions() {
        this.dimensionsListH.add(new DimensionsModel(265, 255, 29, 30));
        this.dimensionsListH.add(new DimensionsModel(265, 255, 185, 195));
    }

    private void init_subframe11_11dimensions() {
        this.dimensionsListQ.add(new DimensionsModel(409, 310, 35, 32));
        this.dimensionsListQ.add(new DimensionsModel(310, 240, 85, 210));
    }

    private void init_subframe12_12dimensions() {
        this.dimensionsListZ.add(new DimensionsModel(418, 320, 30, 133));
        this.dimensionsListZ.add(new DimensionsModel(310, 238, 85, 28));
    }

    private void init_subframe13_13dimensions() {
        this.dimensionItems.add(new DimensionsModel(330, 330, 30, 30));
        this.dimensionItems.add(new DimensionsModel(210, 210, 240, 240));
    }

    private void init_subframe14_14dimensions() {
        this.columnSizes.add(new DimensionsModel(420, 420, 30, 30));
        this.columnSizes.add(new DimensionsModel(200, 200, 255, 30));
    }

    private void init_subframe15_15dimensions() {
        this.dimensionsListA.add(new DimensionsModel(420, 420, 30, 30));
        this.dimensionsListA.add(new DimensionsModel(197, 197, 255, 30));
    }

    // Frame positions are defined for a 480 px wide layout and scaled to the device width
    private void init_subframe1_1() {
        Log.e("width_subframe", "" + this.dimensionsList.get(0).getX());
        Log.e("device_width", "" + deviceWidth);
        // Every value is multiplied by deviceWidth / 480. On a 1080 px wide device, a stored 22
        // becomes 49.5 and a stored 437 becomes 983.25.
        this.measureLf = (deviceWidth * this.dimensionsList.get(0).getX()) / 480.0f;
        // The y values and heights are also scaled by deviceWidth, not by the screen height. Each
        // template keeps its base-480 proportions instead of stretching to the screen.
        measureLg = (deviceWidth * this.dimensionsList.get(0).getY()) / 480.0f;
        measureLh = (deviceWidth * this.dimensionsList.get(0).getWidth()) / 480.0f;
        // iconSize holds the first frame's scaled height here.
        this.iconSize = (deviceWidth * this.dimensionsList.get(0).getHeight()) / 480.0f;
        Log.e("dimen", "width  " + measureLh + "height  " + this.iconSize + "x  " + this.measureLf + "y  " + measureLg);
        measureLj = (deviceWidth * this.dimensionsList.get(1).getX()) / 480.0f;
        measureLk = (deviceWidth * this.dimensionsList.get(1).getY()) / 480.0f;
        measureLl = (deviceWidth * this.dimensionsList.get(1).getWidth()) / 480.0f;
        measureM2 = (deviceWidth * this.dimensionsList.get(1).getHeight()) / 480.0f;
        Log.e("devicewidth_subframe", "" + deviceWidth);
        // The layouts must already be assigned and carry LayoutParams, for example from being
        // inflated into a parent. Otherwise this throws a NullPointerException.
        LayoutParams layoutParams = maskableFrameLayout1_1.getLayoutParams();
        // The int cast cuts sizes down, so 983.25 becomes 983. setX and setY keep the fraction, so
        // a position like 49.5 stays 49.5.
        layoutParams.width = (int) measureLh;
        layoutParams.height = (int) this.iconSize;
        maskableFrameLayout1_1.setX(this.measureLf);
        maskableFrameLayout1_1.setY(measureLg);
        LayoutParams layoutParams2 = maskableFrameLayout1_2.getLayoutParams();
        layoutParams2.width = (int) measureLl;
        layoutParams2.height = (int) measureM2;
        maskableFrameLayout1_2.setX(measureLj);
        maskableFrameLayout1_2.setY(measureLk);
    }

    private void init_subframe2_2() {
        Log.e("device_width", "" + deviceWidth);
        Log.e("tree", "2");
        measureO = (deviceWidth * this.dimensionsListN.get(0).getX()) / 480.0f;
        measureP2 = (deviceWidth * this.dimensionsListN.get(0).getY()) / 480.0f;
        measureQ2 = (deviceWidth * this.dimensionsListN.get(0).getWidth()) / 480.0f;
        measureR2 = (deviceWidth * this.dimensionsListN.get(0).getHeight()) / 480.0f;
        Log.e("dimen", "width  " + measureLh + "height  " + this.iconSize + "x  " + this.measureLf + "y  " + measureLg);
        // scaleFactor and rotation hold the second frame's scaled x and height in this method.
        scaleFactor = (deviceWidth * this.dimensionsListN.get(1).getX()) / 480.0f;
        measureT2 = (deviceWidth * this.dimensionsListN.get(1).getY()) / 480.0f;
        measureU2 = (deviceWidth * this.dimensionsListN.get(1).getWidth()) / 480.0f;
        rotation = (deviceWidth * this.dimensionsListN.get(1).getHeight()) / 480.0f;
        // The LayoutParams object is changed in place, so these values are the ones the view uses
        // on its next layout pass.
        LayoutParams layoutParams = maskableFrameLayout2_1.getLayoutParams();
        layoutParams.width = (int) measureQ2;
        layoutParams.height = (int) measureR2;
        maskableFrameLayout2_1.setX(measureO);
        maskableFrameLayout2_1.setY(measureP2);
        LayoutParams layoutParams2 = maskableFrameLayout2_2.getLayoutParams();
        layoutParams2.width = (int) measureU2;
        layoutParams2.height = (int) rotation;
        maskableFrameLayout2_2.setX(scaleFactor);
        maskableFrameLayout2_2.setY(measureT2);
    }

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
        // The second frames of templates 10 to 15 are MaskableFrameLayout1, a different type from
        // their _1 partners. Both types are sized and placed the same way here.
        LayoutParams layoutParams2 = maskableFrameLayout10_2.getLayoutParams();
        layoutParams2.width = (int) measureO0;
        layoutParams2.height = (int) measureP0;
        maskableFrameLayout10_2.setX(measureM0);
        maskableFrameLayout10_2.setY(measureN0);
    }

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

    private void init_subframe12_12() {
        Log.e("device_width", "" + deviceWidth);
        Log.e("tree", "2");
        // measureLa1, measureLb1, measureLc1 and heightScale are frame one's x, y, width and
        // height. densityScale is frame two's scaled x.
        measureLa1 = (deviceWidth * this.dimensionsListZ.get(0).getX()) / 480.0f;
        measureLb1 = (deviceWidth * this.dimensionsListZ.get(0).getY()) / 480.0f;
        measureLc1 = (deviceWidth * this.dimensionsListZ.get(0).getWidth()) / 480.0f;
        heightScale = (deviceWidth * this.dimensionsListZ.get(0).getHeight()) / 480.0f;
        densityScale = (deviceWidth * this.dimensionsListZ.get(1).getX()) / 480.0f;
        measureLf1 = (deviceWidth * this.dimensionsListZ.get(1).getY()) / 480.0f;
        measureLg1 = (deviceWidth * this.dimensionsListZ.get(1).getWidth()) / 480.0f;
        measureLh1 = (deviceWidth * this.dimensionsListZ.get(1).getHeight()) / 480.0f;
        LayoutParams layoutParams = maskableFrameLayout12_1.getLayoutParams();
        layoutParams.width = (int) measureLc1;
        layoutParams.height = (int) heightScale;
        maskableFrameLayout12_1.setX(measureLa1);
        maskableFrameLayout12_1.setY(measureLb1);
        LayoutParams layoutParams2 = maskableFrameLayout12_2.getLayoutParams();
        layoutParams2.width = (int) measureLg1;
        layoutParams2.height = (int) measureLh1;
        maskableFrameLayout12_2.setX(densityScale);
        maskableFrameLayout12_2.setY(measureLf1);
    }

    private void init_subframe13_13() {
        Log.e("device_width", "" + deviceWidth);
        Log.e("tree", "2");
        measureLj1 = (deviceWidth * this.dimensionItems.get(0).getX()) / 480.0f;
        measureLk1 = (deviceWidth * this.dimensionItems.get(0).getY()) / 480.0f;
        // frameRatio holds the first frame's scaled width here.
        frameRatio = (deviceWidth * this.dimensionItems.get(0).getWidth()) / 480.0f;
        measureM2b = (deviceWidth * this.dimensionItems.get(0).getHeight()) / 480.0f;
        measureN2b = (deviceWidth * this.dimensionItems.get(1).getX()) / 480.0f;
        measureO2b = (deviceWidth * this.dimensionItems.get(1).getY()) / 480.0f;
        measureP2b = (deviceWidth * this.dimensionItems.get(1).getWidth()) / 480.0f;
        measureQ2b = (deviceWidth * this.dimensionItems.get(1).getHeight()) / 480.0f;
        LayoutParams layoutParams = maskableFrameLayout13_1.getLayoutParams();
        layoutParams.width = (int) frameRatio;
        layoutParams.height = (int) measureM2b;
        maskableFrameLayout13_1.setX(measureLj1);
        maskableFrameLayout13_1.setY(measureLk1);
        LayoutParams layoutParams2 = maskableFrameLayout13_2.getLayoutParams();
        layoutParams2.width = (int) measureP2b;
        layoutParams2.height = (int) measureQ2b;
        maskableFrameLayout13_2.setX(measureN2b);
        maskableFrameLayout13_2.setY(measureO2b);
    }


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

}

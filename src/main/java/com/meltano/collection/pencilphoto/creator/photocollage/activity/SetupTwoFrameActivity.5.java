package com.meltano.collection.pencilphoto.creator.photocollage.activity;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.meltano.collection.pencilphoto.creator.model.DimensionsModel;
import com.meltano.collection.pencilphoto.creator.photocollage.share.MaskableFrameLayout;
import com.meltano.collection.pencilphoto.creator.photocollage.share.MaskableFrameLayout1;
import java.util.ArrayList;

// Sizes and positions the two photo frames of layouts 6 to 9 from their stored dimension lists,
// which are given for a 480-wide reference layout and scaled to the device width.
public class SetupTwoFrameActivity extends AppCompatActivity implements View.OnClickListener,
    View.OnTouchListener, GestureDetector.OnDoubleTapListener {
    /**
     * Must hold the device width in pixels before any init_subframe method runs. At zero, every
     * frame collapses to size 0 at the origin.
     */
    float deviceWidth;
    public static MaskableFrameLayout maskableFrameLayout6_1, maskableFrameLayout6_2,
        maskableFrameLayout7_1, maskableFrameLayout7_2, maskableFrameLayout8_1, maskableFrameLayout9_1;
    public static MaskableFrameLayout1 maskableFrameLayout8_2, maskableFrameLayout9_2;

    /**
     * Each list holds two entries per layout, read by index. Entry 0 sizes the first frame and
     * entry 1 the second.
     */
    ArrayList<DimensionsModel> dimensionsListX = new ArrayList<>();
    ArrayList<DimensionsModel> dimensionsListG = new ArrayList<>();
    ArrayList<DimensionsModel> dimensionsListP = new ArrayList<>();
    ArrayList<DimensionsModel> dimensionsListY = new ArrayList<>();

    float frame6_1Left, frame6_1Top, frame6_2Left, frame6_2Top,
            frame6_1Width,frame6_1Height,frame6_2Height,frame6_2Width;

    float frame7_1Left, frame7_1Top, frame7_2Left, frame7_2Top,
            frame7_1Width,frame7_1Height,frame7_2Height,frame7_2Width;

    float frame8_1Left, frame8_1Top, frame8_2Left, frame8_2Top,
            frame8_1Width,frame8_1Height,frame8_2Height,frame8_2Width;

    float frame9_1Left, frame9_1Top, frame9_2Left, frame9_2Top,
            frame9_1Width,frame9_1Height,frame9_2Height,frame9_2Width;

    /**
     * Requires init_subframe6_6dimensions to have run first, because with an empty list get(0)
     * throws IndexOutOfBoundsException.
     */
    private void init_subframe6_6() {
        Log.e("device_width", "" + deviceWidth);
        Log.e("tree", "2");

        // Height and vertical position are also scaled by the width ratio, so shapes keep their
        // proportions. With deviceWidth 1080, a stored 213 becomes 1080 * 213 / 480 = 479.25.
        frame6_1Left =(deviceWidth * dimensionsListX.get(0).getX()) / 480;
        frame6_1Top =(deviceWidth * dimensionsListX.get(0).getY()) / 480;
        frame6_1Width =(deviceWidth * dimensionsListX.get(0).getWidth()) / 480;
        frame6_1Height =(deviceWidth * dimensionsListX.get(0).getHeight()) / 480;

        frame6_2Left =(deviceWidth * dimensionsListX.get(1).getX()) / 480;
        frame6_2Top =(deviceWidth * dimensionsListX.get(1).getY()) / 480;
        frame6_2Width =(deviceWidth * dimensionsListX.get(1).getWidth()) / 480;
        frame6_2Height =(deviceWidth * dimensionsListX.get(1).getHeight()) / 480;



        // Sizes are truncated to whole pixels (479.25 gives 479), while positions keep the
        // fraction. The layout params are edited in place, so the view must already have them, and
        // the new size applies on the next layout pass.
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
     * Appends rather than replaces. A second call leaves the first two entries in place, so the
     * added ones are never read.
     */
    private void init_subframe6_6dimensions()
    {
        dimensionsListX.add(new DimensionsModel(213,213,20,135));
        dimensionsListX.add(new DimensionsModel(213,213,248,135));
    }


    /**
     * Requires init_subframe7_7dimensions to have run first, or get(0) throws on the empty list.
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
     * Appends, so only the first two entries ever take effect.
     */
    private void init_subframe7_7dimensions() {
        dimensionsListG.add(new DimensionsModel(267,267,18,20));
        dimensionsListG.add(new DimensionsModel(267,267,193,192));
    }

    /**
     * Requires init_subframe8_8dimensions to have run first, or get(0) throws on the empty list.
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
     * The two entries differ in size, so the frames are scaled separately and need not match.
     */
    private void init_subframe8_8dimensions()
    {
        dimensionsListP.add(new DimensionsModel(302,302,33,25));
        dimensionsListP.add(new DimensionsModel(187,187,255,265));
    }

    /**
     * Requires init_subframe9_9dimensions to have run first, or get(0) throws on the empty list.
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
     * Appends, so only the first two entries ever take effect.
     */
    private void init_subframe9_9dimensions()
    {
        dimensionsListY.add(new DimensionsModel(265,265,30,190));
        dimensionsListY.add(new DimensionsModel(265,265,185,29));
    }
}

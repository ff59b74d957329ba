package com.meltano.collection.pencilphoto.creator.photocollage.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.model.DimensionsModel;
import com.meltano.collection.pencilphoto.creator.photocollage.share.Share;
import com.meltano.collection.pencilphoto.creator.share.DisplayMetricsHandler;
import com.meltano.collection.pencilphoto.creator.share.SharedPrefs;
import com.meltano.collection.pencilphoto.creator.share.TouchImageView;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Two-photo collage screen. The bottom panels choose a frame, an overlay or a background texture,
 * and much of its state lives in static fields shared with other activities.
 */
public class SetupTwoFrameActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, GestureDetector.OnDoubleTapListener {
    Activity activity;
    ImageView frameThumbnail;
    int frameIndex;
    /**
     * Filled from Share.selected_image_list when the picker is reopened through iv_change, and
     * cleared when the user confirms exit.
     */
    public static ArrayList<String> selected_image_list_new = new ArrayList<>();
    /**
     * Read at indexes 0 and 1 by the setsubframe methods.
     */
    public static ArrayList<Drawable> selected_image_list_2_Drawable = new ArrayList<>();
    float densityScale;
    RelativeLayout backgroundLayout;
    HorizontalScrollView backgroundScroll;
    /**
     * 20 means no frame is selected. Real frame numbers run from 0 to 14.
     */
    public static int selected_frame_no = 20;
    /**
     * Static, so these views are reachable from other classes while this activity exists. The _1
     * view of each pair shows image 0, and the _2 view shows image 1.
     */
    public static TouchImageView subframe12_1, subframe13_1, subframe14_1, subframe15_1,
            subframe1_1, subframe2_1, subframe3_1, subframe4_1, subframe5_1, subframe6_1,
            subframe7_1, subframe8_1, subframe9_1, subframe1_2, subframe12_2, subframe13_2, subframe14_2, subframe15_2,
            subframe2_2, subframe3_2, subframe4_2, subframe5_2, subframe6_2, subframe7_2, subframe8_2, subframe9_2;
    ArrayList<DimensionsModel> dimensionsList = new ArrayList<>();
    LinearLayout bottomLinearLayout;
    RelativeLayout bottomToolbar;
    LinearLayout mainToolbar;
    ArrayList<DimensionsModel> dimensionItems = new ArrayList<>();
    ImageView backgroundImageView;
    float maxZoom;
    float heightScale;
    float iconSize;
    ImageView eighthImageView;
    LinearLayout frameListLayout;
    HorizontalScrollView leftScrollView;
    HorizontalScrollView frameScroll;
    Animation animation;
    private AssetManager assetManager;
    /**
     * width and height are shared static sizes that settexturelist overwrites on each call.
     * dvcwidth chooses between the two thumbnail sizes.
     */
    private static int width;
    private static int height;
    private static int dvcwidth;
    LinearLayout frameLinearLayout;
    float ratio;

    float widthScale;


    /**
     * Each frame pair takes the first selected image in its _1 view and the second in its _2 view.
     * selected_image_list_2_Drawable must hold at least two entries, or get throws
     * IndexOutOfBoundsException.
     */
    private void setsubframe1_12Images() {
        subframe12_1.setImageDrawable(selected_image_list_2_Drawable.get(0));
        subframe12_2.setImageDrawable(selected_image_list_2_Drawable.get(1));
    }

    private void setsubframe1_13Images() {
        subframe13_1.setImageDrawable(selected_image_list_2_Drawable.get(0));
        subframe13_2.setImageDrawable(selected_image_list_2_Drawable.get(1));

    }

    private void setsubframe1_14Images() {
        subframe14_1.setImageDrawable(selected_image_list_2_Drawable.get(0));
        subframe14_2.setImageDrawable(selected_image_list_2_Drawable.get(1));
    }

    private void setsubframe1_15Images() {
        subframe15_1.setImageDrawable(selected_image_list_2_Drawable.get(0));
        subframe15_2.setImageDrawable(selected_image_list_2_Drawable.get(1));
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setsubframe1_1Images() {
        subframe1_1.setImageDrawable(selected_image_list_2_Drawable.get(0));
        subframe1_2.setImageDrawable(selected_image_list_2_Drawable.get(1));
    }

    private void setsubframe1_2Images() {
        Log.e("", "selected_image_list_2_Drawable.size() 2--->" + selected_image_list_2_Drawable.size());
        subframe2_1.setImageDrawable(selected_image_list_2_Drawable.get(0));
        subframe2_2.setImageDrawable(selected_image_list_2_Drawable.get(1));
    }

    private void setsubframe1_3Images() {
        Log.e("", "selected_image_list_2_Drawable.size() 3--->" + selected_image_list_2_Drawable.size());
        subframe3_1.setImageDrawable(selected_image_list_2_Drawable.get(0));
        subframe3_2.setImageDrawable(selected_image_list_2_Drawable.get(1));

    }

    private void setsubframe1_4Images() {
        Log.e("", "selected_image_list_2_Drawable.size() 4--->" + selected_image_list_2_Drawable.size());
        subframe4_1.setImageDrawable(selected_image_list_2_Drawable.get(0));
        subframe4_2.setImageDrawable(selected_image_list_2_Drawable.get(1));
    }

    private void setsubframe1_5Images() {
        subframe5_1.setImageDrawable(selected_image_list_2_Drawable.get(0));
        subframe5_2.setImageDrawable(selected_image_list_2_Drawable.get(1));
    }

    private void setsubframe1_6Images() {
        subframe6_1.setImageDrawable(selected_image_list_2_Drawable.get(0));
        subframe6_2.setImageDrawable(selected_image_list_2_Drawable.get(1));
    }

    private void setsubframe1_7Images() {
        subframe7_1.setImageDrawable(selected_image_list_2_Drawable.get(0));
        subframe7_2.setImageDrawable(selected_image_list_2_Drawable.get(1));
    }

    private void setsubframe1_8Images() {
        subframe8_1.setImageDrawable(selected_image_list_2_Drawable.get(0));
        subframe8_2.setImageDrawable(selected_image_list_2_Drawable.get(1));
    }

    private void setsubframe1_9Images() {
        subframe9_1.setImageDrawable(selected_image_list_2_Drawable.get(0));
        subframe9_2.setImageDrawable(selected_image_list_2_Drawable.get(1));
    }


    float lastTouchY;

    /**
     * Builds the background texture strip from the thumbnails in assets/texturetiny.
     */
    private void settexturelist()
    {
        // This method runs again after every thumbnail tap, so the old views are removed first to
        // avoid a doubled strip.
        frameLinearLayout.removeAllViews();
        try
        {
            // An empty texturetiny folder produces no thumbnails. An IOException here leaves the
            // strip empty, because the old views are already removed.
            final String imgPath[] = assetManager.list("texturetiny");
            Log.e("SetupTwoFrameActivity", "imgPath :" + imgPath);
            for (int i = 0; i < imgPath.length; i++)
            {
                if (dvcwidth > 1530)
                {
                    Log.d("enter in 1530", "1530");
                    // Thumbnails are square and sized from the screen height: 6% when dvcwidth is
                    // above 1530, otherwise 6.5%. For a height of 2340 px that gives 140 px or 152
                    // px.
                    height = (int) (getApplicationContext().getResources().getDisplayMetrics().heightPixels * 0.06);
                    width = (int) (getApplicationContext().getResources().getDisplayMetrics().heightPixels * 0.06);
                    InputStream inputStream = assetManager.open("texturetiny/" + imgPath[i]);
                    eighthImageView = new ImageView(this);
                    LinearLayout.LayoutParams textureParams = new LinearLayout.LayoutParams(height, width, 1);
                    textureParams.setMargins(5, 0, 5, 0);
                    eighthImageView.setPadding(2, 2, 2, 2);
                    eighthImageView.setLayoutParams(textureParams);
                    eighthImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.whiteborder));
                    eighthImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    eighthImageView.setImageDrawable(Drawable.createFromStream(inputStream, null));
                    // The thumbnail whose index equals Share.clicked2 gets the black border that
                    // marks the current texture.
                    if (i == Share.clicked2)
                    {
                        eighthImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.blackcborder));
                        Log.d("value of selected texture j", String.valueOf(i));
                    }
                    // The listener needs a final copy of the loop index.
                    final int j= i;
                    eighthImageView.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            Share.texturej = j;
                            Log.e("click", "click");
                            try
                            {
                                InputStream inputstream = null;
                                if (j != 0)
                                {
                                    // The full-size texture has the thumbnail's base name with a
                                    // .jpg extension under "texture/", so "wood.png" opens
                                    // "texture/wood.jpg". replace removes every ".png" in the
                                    // name, not only a trailing one.
                                    inputstream = activity.getAssets().open("texture/" + imgPath[j].replace(".png", "") + ".jpg");
                                } else {
                                    backgroundImageView.setImageResource(R.drawable.background);
                                    Share.EFFECT_BITMAP = ((BitmapDrawable) Drawable.createFromStream(inputstream, null)).getBitmap();
                                }
                                if (inputstream != null)
                                {
                                    if (j == 0) {
                                        backgroundImageView.setImageResource(R.drawable.background);
                                        Share.EFFECT_BITMAP = ((BitmapDrawable) Drawable.createFromStream(inputstream, null)).getBitmap();
                                    } else {
                                        Share.EFFECT_BITMAP = ((BitmapDrawable) Drawable.createFromStream(inputstream, null)).getBitmap();
                                        backgroundImageView.setImageBitmap(Share.EFFECT_BITMAP);

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The chosen index goes to Share.clicked2 and is saved under
                            // "clickframe". The strip is then rebuilt so the black border moves to
                            // the tapped thumbnail.
                            frameIndex = j;
                            Share.clicked2 = frameIndex;
                            SharedPrefs.saveclick(activity, "clickframe", frameIndex);
                            settexturelist();

                        }
                    });
                    frameLinearLayout.addView(eighthImageView);
                } else
                {
                    int heightPixels = (int) (getApplicationContext().getResources().getDisplayMetrics().heightPixels * 0.065);
                    height = (int) heightPixels;
                    width = (int) (getApplicationContext().getResources().getDisplayMetrics().heightPixels * 0.065);
                    InputStream inputStream = assetManager.open("texturetiny/" + imgPath[i]);
                    eighthImageView = new ImageView(this);
                    LinearLayout.LayoutParams textureParams = new LinearLayout.LayoutParams(height, width, 1);
                    textureParams.setMargins(5, 0, 5, 0);
                    eighthImageView.setPadding(2, 2, 2, 2);
                    eighthImageView.setLayoutParams(textureParams);
                    eighthImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.whiteborder));
                    eighthImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    eighthImageView.setImageDrawable(Drawable.createFromStream(inputStream, null));
                    if (i == Share.clicked2)
                    {
                        eighthImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.blackcborder));
                        Log.d("value of selected texture j", String.valueOf(i));
                    }
                    final int j = i;
                    eighthImageView.setOnClickListener(new View.OnClickListener()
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
                                    Share.EFFECT_BITMAP = ((BitmapDrawable) Drawable.createFromStream(inputstream, null)).getBitmap();
                                }
                                if (inputstream != null)
                                {
                                    if (j == 0) {
                                        backgroundImageView.setImageResource(R.drawable.background);
                                        Share.EFFECT_BITMAP = ((BitmapDrawable) Drawable.createFromStream(inputstream, null)).getBitmap();

                                    } else {
                                        Share.EFFECT_BITMAP = ((BitmapDrawable) Drawable.createFromStream(inputstream, null)).getBitmap();
                                        backgroundImageView.setImageBitmap(Share.EFFECT_BITMAP);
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
                    frameLinearLayout.addView(eighthImageView);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.gc();
        Runtime.getRuntime().gc();
    }


    /**
     * Scales to exactly newWidth by newHeight without keeping the aspect ratio. For example,
     * 1000x500 to 500x500 uses factors 0.5 and 1.0. The input bitmap is recycled, so the caller
     * must not draw or read bm after this returns.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight)
    {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scalewidth = ((float) newWidth) / (float) width;
        float scaleheight = ((float) newHeight) / (float) height;
        Matrix matrix = new Matrix();
        matrix.postScale(scalewidth, scaleheight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        bm.recycle();
        return resizedBitmap;
    }
    @Override
    public void onBackPressed()
    {
        try
        {
            // A new exit dialog is built on every back press. Its width is the screen width minus
            // 50 px.
            Dialog dialog = new Dialog(SetupTwoFrameActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_exit);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.getWindow().setLayout(DisplayMetricsHandler.getScreenWidth() - 50, RelativeLayout.LayoutParams.WRAP_CONTENT);
            TextView btn_rate = dialog.findViewById(R.id.btn_rate);
            TextView btn_yes = dialog.findViewById(R.id.btn_yes);
            TextView btn_no = dialog.findViewById(R.id.btn_no);
            btn_no.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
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
                    // Share.de_allcoate is set to 1 before the shared lists and bitmaps are
                    // released and the activity finishes.
                    Share.de_allcoate=1;
                    if(selected_image_list_new.equals(null) && selected_image_list_new.equals("null"))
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

                    free();
                    freelayout();
                    Share.free_effect();
                    Runtime.getRuntime().gc();
                    System.gc();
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
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e)
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                        startActivity(intent);
                    }
                }
            });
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

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // Frame, overlay and background each show one of three strips and hide the other two.
            // Each also slides the panel and bottom toolbar up and the main toolbar down.
            // Share.select_frame marks an open panel for iv_save and iv_cancel.
            case R.id.iv_frame:
                Share.select_frame =true;
                frameScroll.setVisibility(View.VISIBLE);
                leftScrollView.setVisibility(View.GONE);
                backgroundScroll.setVisibility(View.GONE);
                frameListLayout.setVisibility(View.VISIBLE);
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
            case R.id.iv_overlay:
                Share.select_frame = true;
                leftScrollView.setVisibility(View.VISIBLE);
                frameScroll.setVisibility(View.GONE);
                backgroundScroll.setVisibility(View.GONE);
                bottomLinearLayout.setVisibility(View.VISIBLE);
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
            case R.id.iv_my_background:
                Share.select_frame = true;
                frameScroll.setVisibility(View.GONE);
                leftScrollView.setVisibility(View.GONE);
                backgroundScroll.setVisibility(View.VISIBLE);
                frameLinearLayout.setVisibility(View.VISIBLE);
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
                // Rebuilt on each open so the border reflects the current Share.clicked2.
                settexturelist();
                break;

            case R.id.iv_change:
                Share.Activity_Flag = true;
                Share.Flag_on_CHANGE = false;
                if (selected_frame_no == 20) {/* Default value for no frame selected*/} else
                {
                    // Frame numbers 0 to 14 map to the names "frame1" to "frame15", so a
                    // selected_frame_no of 3 gives "frame4". Any other value leaves
                    // Share.SUB_FRAME_NAME as it was.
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
                // The picker's static adapters, lists and layout managers are dropped so that
                // activity builds them again instead of reusing old instances.
                AlbumImagesCollageActivity.selected_image_adapter = null;
                AlbumImagesCollageActivity.rcv_selectedimages = null;
                AlbumImagesCollageActivity.rcv_album_images = null;
                AlbumImagesCollageActivity.gridLayoutManager = null;
                AlbumImagesCollageActivity.linearLayoutManager = null;
                AlbumImagesCollageActivity.albumAdapter = null;
                selected_image_list_new.clear();
                Log.d("selected image list", String.valueOf(Share.selected_image_list.size()));
                Log.d("selected image list_new", String.valueOf(selected_image_list_new.size()));
                // The previous selection moves into selected_image_list_new and
                // Share.selected_image_list is emptied afterwards. Clearing the target first and
                // emptying the source last keeps exactly one copy; doing these steps in another
                // order loses the list or doubles it.
                selected_image_list_new.addAll(Share.selected_image_list);
                Share.selected_image_list.clear();
                Log.d("after_selected image list", String.valueOf(Share.selected_image_list.size()));
                Log.d("after_selected image list_new", String.valueOf(selected_image_list_new.size()));
                // The picker starts counting selections from zero.
                Share.clickcount = 0;
                free();
                Intent intent = new Intent(activity, PhotoPickupCollageActivity.class);
                System.gc();
                Runtime.getRuntime().gc();
                startActivity(intent);
                // Set after startActivity, so the flag is in place when this activity later
                // resumes.
                Share.Flag_resume = true;
                break;

            case R.id.iv_cancel:
                // Each strip scrolls back to its start 980 ms later, after this handler has hidden
                // the panel.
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
                leftScrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        leftScrollView.fullScroll(View.FOCUS_LEFT);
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
                // INVISIBLE rather than GONE, so the bottom toolbar keeps its space in the layout.
                bottomToolbar.setVisibility(View.INVISIBLE);
                System.gc();
                Runtime.getRuntime().gc();
                break;

            case R.id.iv_save:
                // This is the fully qualified Share from the share package, a different class from
                // the photocollage Share used everywhere else in this file.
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

            case R.id.back_icon:
                // The toolbar back icon goes through the same exit dialog as the system back key.
                onBackPressed();
                break;

        }
    }
}

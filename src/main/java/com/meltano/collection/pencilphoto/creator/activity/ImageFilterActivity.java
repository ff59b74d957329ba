/*
 * Lets the user turn a cropped photo into one of several sketch, color and sepia looks, tune the
 * pencil looks with sliders, and save the result as a PNG. The photo is read from profile.png in
 * the directory passed as the "cropfile" extra, decoded at reduced size and rotated by its EXIF
 * orientation into originalBitmap, the input to every effect. Most results are cached in bitmap
 * fields filled by one of three writers: the background threads that prepareSketches starts on
 * each click, the AsyncTask a button starts while its field is still null, or the task a slider
 * starts when released. The static item records the chosen effect and must differ from 1 before
 * saving. Saving snapshots the on-screen layout, writes it off the UI thread and then opens
 * FullScreenImageActivity.
 */
package com.meltano.collection.pencilphoto.creator.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.common.ActivityHandler;
import com.meltano.collection.pencilphoto.creator.common.CSketchFilter;
import com.meltano.collection.pencilphoto.creator.common.FastBlur;
import com.meltano.collection.pencilphoto.creator.common.MOFILTER;
import com.meltano.collection.pencilphoto.creator.common.RealPathUtil;
import com.meltano.collection.pencilphoto.creator.common.SecondSketchFilter;
import com.meltano.collection.pencilphoto.creator.common.SketchColorFilter;
import com.meltano.collection.pencilphoto.creator.common.SketchColorFilter2;
import com.meltano.collection.pencilphoto.creator.common.SketchFilter;
import com.meltano.collection.pencilphoto.creator.common.SketchFilter2;
import com.meltano.collection.pencilphoto.creator.share.MainApplication;
import com.meltano.collection.pencilphoto.creator.share.Share;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.IntBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ImageFilterActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Upper bound of the fifth slider, cast to int when applied, so 20 gives progress 0 to 20.
     * That slider's progress is only displayed and feeds no value; releasing it just reruns
     * effect5.
     */
    public static float fifcp = 20;
    /**
     * Code of the effect last chosen: 1 none, 2 pencil4, 3 pencil5, 4 pencil6, 5 pencil3, 6
     * pencil10, 7 pencil2, 8 color2, 9 color1, 10 sepia, 11 sepia2. Being static, it keeps its
     * value across instances. Within this file only the save branch reads it, and it refuses to
     * save while the value is 1.
     */
    public static int item = 1;
    /**
     * Instance stored in onCreate once Share.RestartApp passes; the save task, nextActivity,
     * onStop, effect2 and effect3 use it as their Context or Activity.
     */
    public static Activity activity;
    public static Bitmap bitmap;
    TextView sepia2View;
    TextView pencil10View;
    TextView sepiaView;
    TextView pencil4View;
    TextView noneEffectView;
    ImageView imageView;
    ImageView backButton;
    String imagePath;
    int targetWidth;
    int targetHeight;
    ImageView saveButton;
    RelativeLayout mainLayout;
    SeekBar fourthSeekBar;
    SeekBar firstSeekBar;
    SeekBar secondSeekBar;
    SeekBar thirdSeekBar;
    SeekBar fifthSeekBar;
    SeekBar sixthSeekBar;
    LinearLayout effectLayout1;
    /**
     * Created in initViews and passed, together with this activity, to the SketchFilter,
     * SketchFilter2, CSketchFilter, SketchColorFilter and SketchColorFilter2 constructors.
     */
    public ActivityHandler activityHandler;
    LinearLayout effectLayout2;
    TextView seekValueView;
    TextView secondSeekValueView;
    TextView thirdSeekValueView;
    TextView fourthSeekValueView;
    LinearLayout effectLayout3;
    TextView fifthSeekValueView;
    TextView sixthSeekValueView;
    LinearLayout effectLayout4;
    LinearLayout effectLayout5;
    LinearLayout effectLayout6;
    LinearLayout effectLayout7;
    /**
     * The save task while it is running; nextActivity clears it, and onStop cancels it while it is
     * set.
     */
    AsyncTask saveTask;
    LinearLayout adjustPanel1;
    /**
     * Progress dialog of the save task; whether it is still showing also decides whether the save
     * result is acted on.
     */
    Dialog saveProgressDialog;
    LinearLayout adjustPanel2;
    LinearLayout adjustPanel3;
    /**
     * File URI of profile.png inside the "cropfile" directory; both the direct decode and the
     * Picasso fallback load from it.
     */
    Uri imageUri;
    LinearLayout adjustPanel4;
    /**
     * Rotation in degrees taken from the EXIF tag (0, 90, 180 or -90) and applied when
     * originalBitmap is built.
     */
    Float imageOrientation;
    LinearLayout adjustPanel5;
    LinearLayout adjustPanel6;
    TextView color1View;
    LinearLayout noEffectPanel;
    TextView color2View;
    TextView pencil2View;
    TextView pencil6View;
    TextView pencil5View;
    TextView pencil3View;
    private FirebaseAnalytics mFirebaseAnalytics;
    String logTag = "TAG";
    private String image_name = "";
    private int STORAGE_PERMISSION_CODE = 23;

    private List<String> listPermissionsNeeded = new ArrayList<>();
    boolean progressHidden = false;
    /**
     * Cached effect results, null until computed. Background threads from prepareSketches, button
     * tasks and slider tasks all write them. The click handlers test them for null to choose
     * between showing the cache and computing.
     */
    Bitmap cSketchBitmap = null;
    Bitmap pencil10Bitmap = null;
    Bitmap pencil3Bitmap = null;
    Bitmap sketchColorFilter2Bitmap = null;
    Bitmap sketchColorFilterBitmap = null;
    Bitmap sketchFilterBitmap = null;
    /**
     * Photo scaled to the box from computeTargetSize, whose long side is at most 500 pixels, and
     * turned upright. It is what the none button shows, and it stays null until the direct decode
     * or the Picasso callback has built it.
     */
    Bitmap originalBitmap = null;
    Bitmap secondSketchBitmap = null;
    Bitmap sketchFilter2Bitmap = null;
    /**
     * Blur radius for effect4: fourthBase 10 plus progress 0 to 20, so 10 to 30. The starting 20
     * matches the starting progress 10.
     */
    int fourthValue = 20;
    /**
     * Slider values, each a base plus the progress. Within this file they are only assigned and
     * logged, and no effect call here receives them as an argument.
     */
    public static int firstValue = 120, secondValue = 140, sixthValue = 15, thirdValue = 90;
    private static final int REQUEST_SETTINGS_PERMISSION = 102;
    /**
     * Dialog from showProgress. Each call replaces it, so hideProgress dismisses the most recently
     * created one.
     */
    public ProgressDialog ringProgressDialog;
    private Dialog face_dialog;
    private Dialog bg_dialog;
    /**
     * Bases added to each seek bar's progress. The matching fields firstValue, secondValue, thirdValue and
     * sixthValue are static, so values set here carry over to later instances of this activity.
     */
    int firstBase = 60, secondBase = 60, thirdBase = 35, fourthBase = 10, sixthBase = 1;

    /**
     * Setup runs only when Share.RestartApp returns true. Otherwise the layout appears with no
     * views bound and no listeners set, and activity keeps whatever it held before.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_filter);
        if (Share.RestartApp(this)) {
            this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            activity = this;
            findViews();
            initViews();
        }
    }

    /**
     * Converts dp to pixels by the display density, rounded to nearest: 16 dp at density 2.625
     * gives 42.0, so 42.
     */
    private int dpToPx(int dp) {
        return Math.round(dp * getApplicationContext().getResources().getDisplayMetrics().density);
    }

    private void findViews() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        backButton = (ImageView) findViewById(R.id.iv_back);
        adjustPanel1 = (LinearLayout) findViewById(R.id.layout1);
        adjustPanel2 = (LinearLayout) findViewById(R.id.layout2);
        adjustPanel3 = (LinearLayout) findViewById(R.id.layout3);
        adjustPanel4 = (LinearLayout) findViewById(R.id.layout4);
        adjustPanel5 = (LinearLayout) findViewById(R.id.layout5);
        adjustPanel6 = (LinearLayout) findViewById(R.id.layout6);
        noEffectPanel = (LinearLayout) findViewById(R.id.layout0);
        seekValueView = (TextView) findViewById(R.id.seekValue);
        secondSeekValueView = (TextView) findViewById(R.id.secseekValue);
        thirdSeekValueView = (TextView) findViewById(R.id.thiseekValue);
        fourthSeekValueView = (TextView) findViewById(R.id.forthseekValue);
        fifthSeekValueView = (TextView) findViewById(R.id.fifthseekValue);
        sixthSeekValueView = (TextView) findViewById(R.id.sixseekValue);
        effectLayout1 = (LinearLayout) findViewById(R.id.layout_1);
        effectLayout2 = (LinearLayout) findViewById(R.id.layout_2);
        effectLayout3 = (LinearLayout) findViewById(R.id.layout_3);
        effectLayout4 = (LinearLayout) findViewById(R.id.layout_4);
        effectLayout5 = (LinearLayout) findViewById(R.id.layout_5);
        effectLayout6 = (LinearLayout) findViewById(R.id.layout_6);
        effectLayout7 = (LinearLayout) findViewById(R.id.layout_7);

        fourthSeekBar = (SeekBar) findViewById(R.id.opacity);
        firstSeekBar = (SeekBar) findViewById(R.id.firstopacity);
        imageView = (ImageView) findViewById(R.id.img);
        saveButton = (ImageView) findViewById(R.id.iv_save);
        // The save button gets its listener here, the other buttons in initViews. onClick sends
        // R.id.iv_save to the save flow.
        saveButton.setOnClickListener(this);
        mainLayout = (RelativeLayout) findViewById(R.id.rl_main);
        secondSeekBar = (SeekBar) findViewById(R.id.secondopacity);
        thirdSeekBar = (SeekBar) findViewById(R.id.thirdopacity);
        fifthSeekBar = (SeekBar) findViewById(R.id.fifthopacity);
        sixthSeekBar = (SeekBar) findViewById(R.id.sixthopacity);

        noneEffectView = (TextView) findViewById(R.id.none_effect);
        color1View = (TextView) findViewById(R.id.color1);
        color2View = (TextView) findViewById(R.id.color2);
        pencil2View = (TextView) findViewById(R.id.pencil2);
        pencil6View = (TextView) findViewById(R.id.pencil6);
        pencil5View = (TextView) findViewById(R.id.pencil5);
        pencil3View = (TextView) findViewById(R.id.pencil3);

        sepiaView = (TextView) findViewById(R.id.sepia);
        sepia2View = (TextView) findViewById(R.id.sepia2);
        pencil10View = (TextView) findViewById(R.id.pencil10);
        pencil4View = (TextView) findViewById(R.id.pencil4);
    }

    /**
     * Loads the photo, then wires the buttons and sliders. Each slider gets its range and starting
     * progress before its listener, so onProgressChanged does not fire for the starting value and
     * the static values keep their initializers.
     */
    private void initViews() {
        // Highlights the none entry, which matches item's starting value 1.
        effectLayout1.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.layout_border));
        // Uri.fromFile yields a file URI for the cropfile directory joined with profile.png.
        this.imageUri = Uri.fromFile(new File(getIntent().getStringExtra("cropfile"), "profile.png"));
        Log.e(this.logTag, "initViews: sketchedImageView" + this.imageUri);
        try {
            // Order matters here. computeTargetSize must set targetWidth and targetHeight before
            // getResizedOriginalBitmap reads them. The box is computed from the unrotated bounds,
            // so a photo turned by 90 degrees ends with width and height swapped.
            imagePath = getRealPathFromURI(imageUri);
            imageOrientation = getImageOrientation(imagePath);
            computeTargetSize(imagePath);
            originalBitmap = getResizedOriginalBitmap(imagePath, imageOrientation);
            imageView.setImageBitmap(originalBitmap);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception while reading or decoding on the direct path falls back to Picasso,
            // which only fills the view; ImageLoadCallback then repeats the decode to set
            // originalBitmap. NO_CACHE and NO_STORE keep Picasso's memory cache out of the load,
            // so a rewritten profile.png at the same path is read afresh.
            Picasso.with(this)
                    .load(imageUri)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(imageView, new ImageLoadCallback());
        }
        this.backButton.setOnClickListener(this);
        this.color1View.setOnClickListener(this);
        this.pencil2View.setOnClickListener(this);
        this.pencil6View.setOnClickListener(this);
        this.pencil5View.setOnClickListener(this);
        this.color2View.setOnClickListener(this);
        this.pencil3View.setOnClickListener(this);
        this.sepiaView.setOnClickListener(this);
        this.sepia2View.setOnClickListener(this);
        this.pencil10View.setOnClickListener(this);
        this.pencil4View.setOnClickListener(this);
        this.noneEffectView.setOnClickListener(this);
        this.activityHandler = new ActivityHandler(this, this);

        // firstValue is progress plus firstBase, so progress 0 to 120 maps to 60 to 180. The
        // starting progress 60 maps to 120, the static's initializer.
        this.firstSeekBar.setMax(120);
        this.firstSeekBar.setProgress(60);
        this.firstSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                firstValue = i + firstBase;
                Log.e(logTag, "onProgressChanged: ---->" + firstValue);
                seekValueView.setText(String.valueOf(i));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // Each release starts a new task through AsyncTask.execute. The default executor
                // runs such tasks one after another, shared with the button tasks, so repeated
                // releases queue recomputations rather than cancel earlier ones.
                new effect1().execute((new Void[0]));
            }
        });

        // Progress 0 to 140 plus 60 gives secondValue 60 to 200. The initial progress 70 would mean 130,
        // but secondValue keeps its initializer 140 until the bar moves.
        this.secondSeekBar.setMax(140);
        this.secondSeekBar.setProgress(70);
        this.secondSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                secondValue = i + secondBase;
                secondSeekValueView.setText(String.valueOf(i));
                Log.e(logTag, "onProgressChanged: value secondValue---> " + " " + secondValue);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Recomputes the SketchFilter2 result that the pencil5 button shows.
            public void onStopTrackingTouch(SeekBar seekBar) {
                new effect2().execute((new Void[0]));
            }
        });

        // Progress 0 to 90 plus 35 gives thirdValue 35 to 125. The initial progress 45 corresponds to
        // 80, while thirdValue starts at 90.
        this.thirdSeekBar.setMax(90);
        this.thirdSeekBar.setProgress(45);
        this.thirdSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                thirdValue = i + thirdBase;
                thirdSeekValueView.setText(String.valueOf(i));
                Log.e(logTag, "onProgressChanged: value ---> " + " " + thirdValue);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // Recomputes the CSketchFilter result that the pencil6 button shows.
                new effect3().execute((new Void[0]));
            }
        });
        // fourthValue is progress plus 10, giving effect4 blur radii from 10 to 30.
        this.fourthSeekBar.setMax(20);
        this.fourthSeekBar.setProgress(10);
        this.fourthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                fourthValue = i + fourthBase;
                fourthSeekValueView.setText(String.valueOf(i));
                Log.e(logTag, "onProgressChanged: fourth---->" + fourthValue);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e(logTag, "onProgressChanged: value ---> " + " " + firstValue);
                // effect4 reads fourthValue only when its background step runs, so a drag made
                // while the task is still queued changes that task's radius too.
                new effect4().execute((new Void[0]));
            }
        });
        // Range 0 to 20 starting at 10; no value is derived from this slider.
        this.fifthSeekBar.setMax((int) fifcp);
        this.fifthSeekBar.setProgress(10);
        this.fifthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                fifthSeekValueView.setText(String.valueOf(i));
                Log.e(logTag, "onProgressChanged:progress----> " + i);
                fifthSeekValueView.setText(String.valueOf(i));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // effect5 reruns MOFILTER on originalBitmap and shows the result without storing
                // it in pencil10Bitmap.
                new effect5().execute((new Void[0]));
            }
        });
        // Progress 0 to 15 plus 1 gives sixthValue 1 to 16. The initial progress 7 corresponds to 8,
        // while sixthValue starts at 15.
        this.sixthSeekBar.setMax(15);
        this.sixthSeekBar.setProgress(7);
        this.sixthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {

                sixthValue = i + sixthBase;
                sixthSeekValueView.setText(String.valueOf(i));
                Log.e(logTag, "onProgressChanged: value ---> " + " " + sixthValue);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // Rebuilds secondSketchBitmap, the cache used by both pencil2 and sepia.
                new effect6().execute((new Void[0]));
            }
        });
    }

    /**
     * Asks RealPathUtil for a file path. When that returns null, the URI's own path is used, which
     * for the file URI built in initViews is the file's path. The result is null only when both
     * are null.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String result = RealPathUtil.getRealPath(this, contentUri);
        if (result == null && contentUri.getPath() != null) {
            result = contentUri.getPath();
        }
        return result;
    }

    /**
     * Returns the photo decoded with a power-of-two sample size, then scaled to about targetWidth
     * by targetHeight and rotated. It returns null when opening or reading the file throws an
     * IOException.
     */
    public Bitmap getResizedOriginalBitmap(String path, float orientation) {
        Bitmap bMapNew = null;
        int inSampleSize = 1;
        try {

            // The first pass reads only the header (inJustDecodeBounds), filling outWidth and
            // outHeight without allocating pixels.
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            FileInputStream boundsStream = new FileInputStream(path);
            BitmapFactory.decodeStream(boundsStream, null, o);
            boundsStream.close();
            // targetWidth and targetHeight come from computeTargetSize, which must run first on the
            // same path; both callers do so.
            final int REQUIRED_SIZEWidth = targetWidth;
            final int REQUIRED_SIZEHeight = targetHeight;
            // Find the correct scale value. It should be the power of 2.
            int width_tmp = o.outWidth, height_tmp = o.outHeight;

            // Halves until one more halving would reach or pass the target width. For 4000x3000
            // with target 500: 2000 (size 2), then 1000 (size 4); 1000/2 = 500 is not above 500,
            // so the loop stops at 1000x750 with inSampleSize 4. An image 1000 wide or less keeps
            // size 1.
            while (true) {
                if (width_tmp / 2 <= REQUIRED_SIZEWidth) {
                    break;
                }
                width_tmp /= 2;
                height_tmp /= 2;
                inSampleSize *= 2;
            }

            float scaleWidth, scaleHeight;
            // Factors from the sampled size to the target: in the example 500/1000 and 375/750,
            // both 0.5. Width and height get separate factors.
            scaleWidth = (float) REQUIRED_SIZEWidth / width_tmp;
            scaleHeight = (float) REQUIRED_SIZEHeight / height_tmp;
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inJustDecodeBounds = false;
            o2.inDither = false;
            o2.inSampleSize = inSampleSize;
            // With inScaled false there is no density scaling, so only inSampleSize and the matrix
            // decide the size.
            o2.inScaled = false;
            o2.inPreferredConfig = Bitmap.Config.ARGB_8888;

            Bitmap bMapOriginal;
            try {
                FileInputStream pixelStream = new FileInputStream(path);
                // The second pass decodes pixels from a fresh stream, because the first one was
                // read and closed.
                bMapOriginal = BitmapFactory.decodeStream(pixelStream, null, o2);
                pixelStream.close();

                Matrix matrix = new Matrix();
                // Scaling happens before rotation. Bitmap.createBitmap with this matrix shifts the
                // output so the rotated image fits, so a 90 or -90 turn swaps width and height.
                // The final true turns on filtering while scaling.
                matrix.postScale(scaleWidth, scaleHeight);
                matrix.postRotate(orientation);
                bMapNew = Bitmap.createBitmap(bMapOriginal, 0, 0, bMapOriginal.getWidth(), bMapOriginal.getHeight(), matrix, true);

            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (IOException e) {
        }
        // Null here means the header stream failed. An IOException in the second pass is logged
        // and also leaves the result null.
        return bMapNew;

    }

    /**
     * Maps the file's EXIF orientation code to the rotation angle in degrees that
     * getResizedOriginalBitmap applies.
     */
    private float getImageOrientation(String imagePath) {
        float degree = 0.0f;
        try {// read the EXIF orientation and map it to a rotation angle
            ExifInterface exif = new ExifInterface(imagePath);

            // A missing tag reads as the default 0 and falls to the default branch, so no
            // rotation.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    0);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90f;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                // Codes 4, 5 and 7 are turned into plain rotations; this method applies no
                // mirroring.
                case 4:
                    degree = 180f;

                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = -90f;

                    break;
                case 5:
                    degree = 90f;
                    break;
                case 7:
                    degree = -90f;
                    break;
                default:
                    degree = 0.0f;
            }

        } catch (IOException ex) {
            ex.printStackTrace();
            // When EXIF cannot be read, the stored imageOrientation is returned instead of a fresh
            // value.
            return imageOrientation;
        }
        return degree;
    }

    /**
     * Runs after Picasso has shown the image on the fallback path. It repeats the direct-path
     * steps in the same order to build originalBitmap, which stays null until then.
     */
    class ImageLoadCallback implements com.squareup.picasso.Callback {
        @Override
        public void onSuccess() {
            imagePath = getRealPathFromURI(imageUri);
            imageOrientation = getImageOrientation(imagePath);
            computeTargetSize(imagePath);
            originalBitmap = getResizedOriginalBitmap(imagePath, imageOrientation);
        }

        @Override
        public void onError() {
        }
    }

    /**
     * Fits the image's aspect ratio into a box whose long side is the screen width in pixels,
     * capped at 500. It reads only the header and stores the result in targetWidth and
     * targetHeight.
     */
    private void computeTargetSize(String imagePath) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // This first holds the long-side limit; it becomes the height only in the landscape
        // branch.
        float scaledHeight = displayMetrics.widthPixels;
        if (scaledHeight > 500.0f) {
            scaledHeight = 500.0f;
        }

        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bitmapOptions);

        float aspectRatio = (float) bitmapOptions.outWidth / (float) bitmapOptions.outHeight;
        float scaledWidth;
        // Landscape 4000x3000 on a 1080 px screen: limit 500, ratio 1.333, so width 500 and height
        // 375. Portrait 3000x4000: ratio 0.75, width 375, height 500. A square image takes the
        // else branch and gets 500x500.
        if (aspectRatio > 1.0f) {
            scaledWidth = scaledHeight;
            scaledHeight /= aspectRatio;
        } else {
            scaledWidth = aspectRatio * scaledHeight;
        }
        // The sizes are truncated to int: ratio 1.5 gives 500 by 333.33, stored as 500 by 333.
        targetWidth = (int) scaledWidth;
        targetHeight = (int) scaledHeight;
    }

    /**
     * Starts eight plain threads, one per cached effect. Each one computes its bitmap from
     * originalBitmap if its field is still null at that moment, and writes the field without
     * touching the view, so a later click can show the result at once.
     */
    private void prepareSketches() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i("ImageFilterActivity", "prepareSketches SketchColorFilter2Bitmap");
                // The null test and the write are separate steps. A button task started in between
                // may compute the same bitmap, and whichever finishes last leaves its result in
                // the field.
                if (sketchColorFilter2Bitmap == null) {
                    SketchColorFilter2 effectCls = new SketchColorFilter2(ImageFilterActivity.this, activityHandler);
                    sketchColorFilter2Bitmap = effectCls.getSketch(originalBitmap);
                    Log.i("ImageFilterActivity", "prepareSketches SketchColorFilter2Bitmap finished");
                }
            }
        }).start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i("ImageFilterActivity", "prepareSketches Pencil10Bitmap");
                if (pencil10Bitmap == null) {
                    pencil10Bitmap = MOFILTER.getBitmapFilter(originalBitmap);
                    Log.i("ImageFilterActivity", "prepareSketches Pencil10Bitmap finished");
                }
            }
        }).start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i("ImageFilterActivity", "prepareSketches secondSketchBitmap");
                if (secondSketchBitmap == null) {
                    secondSketchBitmap = new SecondSketchFilter().getSimpleSketch(originalBitmap);
                    Log.i("ImageFilterActivity", "prepareSketches secondSketchBitmap finished");
                }
            }
        }).start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i("ImageFilterActivity", "prepareSketches CSketchBitmap");
                if (cSketchBitmap == null) {
                    CSketchFilter effectCls = new CSketchFilter(ImageFilterActivity.this, activityHandler);
                    cSketchBitmap = effectCls.getSketch(originalBitmap);
                    Log.i("ImageFilterActivity", "prepareSketches CSketchBitmap finished");
                }
            }
        }).start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i("ImageFilterActivity", "prepareSketches sketchFilter2Bitmap");
                if (sketchFilter2Bitmap == null) {
                    SketchFilter2 effectCls = new SketchFilter2(ImageFilterActivity.this, activityHandler);
                    sketchFilter2Bitmap = effectCls.getSketch(originalBitmap);
                    Log.i("ImageFilterActivity", "prepareSketches sketchFilter2Bitmap finished");
                }
            }
        }).start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i("ImageFilterActivity", "prepareSketches SketchColorFilterBitmap");
                if (sketchColorFilterBitmap == null) {
                    SketchColorFilter effectCls = new SketchColorFilter(ImageFilterActivity.this, activityHandler);
                    sketchColorFilterBitmap = effectCls.getSketch(originalBitmap);
                    Log.i("ImageFilterActivity", "prepareSketches SketchColorFilterBitmap finished");
                }
            }
        }).start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i("ImageFilterActivity", "prepareSketches SketchFilterBitmap");
                if (sketchFilterBitmap == null) {
                    SketchFilter effectCls = new SketchFilter(ImageFilterActivity.this, activityHandler);
                    sketchFilterBitmap = effectCls.getSketch(originalBitmap);
                    Log.i("ImageFilterActivity", "prepareSketches SketchFilterBitmap finished");
                }
            }
        }).start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i("ImageFilterActivity", "prepareSketches Pencil3Bitmap");
                if (pencil3Bitmap == null) {
                    // Same pipeline as Pencil3EffectTask with blur radius 7; effect4 uses the
                    // slider radius instead.
                    Bitmap changeBitmap = toGrayscale(originalBitmap);
                    Bitmap blurBitmap = FastBlur.doBlur(invert(changeBitmap), 7, false);
                    pencil3Bitmap = ColorDodgeBlend(blurBitmap, changeBitmap);
                    pencil3Bitmap = toGrayscale(pencil3Bitmap);
                }
            }
        }).start();
    }


    /**
     * Every click first calls prepareSketches. The effect buttons then show their cached bitmap,
     * or compute it in an AsyncTask behind a progress dialog. The pencil buttons set item, show
     * one adjustment panel and highlight their effectLayout, and they disable the other effect
     * buttons until the result is shown. color1, color2, sepia and sepia2 set item too.
     */
    public void onClick(View view) {
        // This also runs for the back and save buttons, so they too start threads for any effect
        // not yet computed.
        this.prepareSketches();
        switch (view.getId()) {

            // color2 shows the SketchColorFilter result. It hides all six sliders but leaves the
            // adjust panels, highlights and button states as they were.
            case R.id.color2: {
                item = 8;
                noEffectPanel.setVisibility(View.GONE);
                fifthSeekBar.setVisibility(View.GONE);
                secondSeekBar.setVisibility(View.GONE);
                fourthSeekBar.setVisibility(View.GONE);
                firstSeekBar.setVisibility(View.GONE);
                thirdSeekBar.setVisibility(View.GONE);
                sixthSeekBar.setVisibility(View.GONE);
                // On a miss, the task writes sketchColorFilterBitmap, so the next color2 click or
                // a prepareSketches thread finds it filled.
                if ((sketchColorFilterBitmap == null)) {
                    final SketchColorFilter effectCls = new SketchColorFilter(ImageFilterActivity.this, activityHandler);
                    new AsyncTask<Void, Void, String>() {

                        Bitmap sourceBitmap;

                        @Override
                        protected String doInBackground(Void... params) {

                            sketchColorFilterBitmap = effectCls.getSketch(sourceBitmap);
                            return null;
                        }

                        @Override
                        protected void onPostExecute(String s) {
                            super.onPostExecute(s);
                            pencil5View.setEnabled(true);
                            pencil6View.setEnabled(true);
                            pencil3View.setEnabled(true);
                            pencil10View.setEnabled(true);
                            pencil2View.setEnabled(true);
                            color1View.setEnabled(true);
                            color2View.setEnabled(true);
                            sepiaView.setEnabled(true);
                            sepia2View.setEnabled(true);
                            imageView.setImageBitmap(sketchColorFilterBitmap);
                            hideProgress();
                        }

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            showProgress();
                            // sourceBitmap is captured on the UI thread before the work starts, so
                            // the background step uses the originalBitmap from click time.
                            sourceBitmap = originalBitmap;
                        }
                    }.execute();
                } else {

                    // Cache hit: shown at once, with no dialog.
                    imageView.setImageBitmap(sketchColorFilterBitmap);
                }
                return;
            }


            // none goes back to the unfiltered photo. item 1 blocks saving, every adjust panel is
            // hidden and only effectLayout1 is highlighted. The enabled state of the other buttons
            // is left alone.
            case R.id.none_effect: {
                item = 1;
                noEffectPanel.setVisibility(View.VISIBLE);
                adjustPanel1.setVisibility(View.GONE);
                adjustPanel2.setVisibility(View.GONE);
                adjustPanel3.setVisibility(View.GONE);
                adjustPanel4.setVisibility(View.GONE);
                adjustPanel5.setVisibility(View.GONE);
                adjustPanel6.setVisibility(View.GONE);
                effectLayout1.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_border));
                effectLayout2.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout3.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout4.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout5.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout6.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout7.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                imageView.setImageBitmap(this.originalBitmap);
                return;
            }


            // pencil2 shows SecondSketchFilter's simple sketch and panel 6, and effect6 reruns the
            // same filter. The other effect buttons are disabled until the image is shown, while
            // pencil2 and none stay enabled.
            case R.id.pencil2: {
                this.item = 7;
                pencil4View.setEnabled(false);
                pencil5View.setEnabled(false);
                pencil6View.setEnabled(false);
                pencil3View.setEnabled(false);
                pencil10View.setEnabled(false);
                color1View.setEnabled(false);
                color2View.setEnabled(false);
                sepiaView.setEnabled(false);
                sepia2View.setEnabled(false);
                noEffectPanel.setVisibility(View.GONE);
                adjustPanel1.setVisibility(View.GONE);
                adjustPanel2.setVisibility(View.GONE);
                adjustPanel3.setVisibility(View.GONE);
                adjustPanel4.setVisibility(View.GONE);
                adjustPanel5.setVisibility(View.GONE);
                adjustPanel6.setVisibility(View.VISIBLE);
                effectLayout1.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout2.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout3.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout4.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout5.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout6.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout7.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_border));
                // This cache is shared with sepia, which tints a copy of it, so either button can
                // fill it for the other.
                if ((this.secondSketchBitmap == null)) {
                    new AsyncTask<Void, Void, String>() {
                        Bitmap sourceBitmap;

                        @Override
                        protected String doInBackground(Void... params) {
                            secondSketchBitmap = new SecondSketchFilter().getSimpleSketch(sourceBitmap);
                            return null;
                        }

                        @Override
                        protected void onPostExecute(String result) {
                            super.onPostExecute(result);
                            Log.e("TAG", "onPostExecute: 6");
                            pencil5View.setEnabled(true);
                            pencil6View.setEnabled(true);
                            pencil3View.setEnabled(true);
                            pencil10View.setEnabled(true);
                            pencil2View.setEnabled(true);
                            color1View.setEnabled(true);
                            color2View.setEnabled(true);
                            sepiaView.setEnabled(true);
                            sepia2View.setEnabled(true);
                            pencil4View.setEnabled(true);
                            imageView.setImageBitmap(secondSketchBitmap);
                            hideProgress();
                        }

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            showProgress();
                            sourceBitmap = originalBitmap;
                        }
                    }.execute();
                } else {
                    // Cache hit: the disabling above is undone within the same click.
                    imageView.setImageBitmap(secondSketchBitmap);
                    pencil5View.setEnabled(true);
                    pencil6View.setEnabled(true);
                    pencil3View.setEnabled(true);
                    pencil10View.setEnabled(true);
                    pencil2View.setEnabled(true);
                    color1View.setEnabled(true);
                    color2View.setEnabled(true);
                    sepiaView.setEnabled(true);
                    sepia2View.setEnabled(true);
                    pencil4View.setEnabled(true);
                }
                return;
            }
            // pencil4 shows SketchFilter's result with panel 1; effect1 reruns SketchFilter.
            case R.id.pencil4: {
                Log.e(logTag, "onClick: 1");
                item = 2;
                pencil5View.setEnabled(false);
                pencil6View.setEnabled(false);
                pencil3View.setEnabled(false);
                pencil10View.setEnabled(false);
                pencil2View.setEnabled(false);
                color1View.setEnabled(false);
                color2View.setEnabled(false);
                sepiaView.setEnabled(false);
                sepia2View.setEnabled(false);
                adjustPanel1.setVisibility(View.VISIBLE);
                noEffectPanel.setVisibility(View.GONE);
                adjustPanel2.setVisibility(View.GONE);
                adjustPanel3.setVisibility(View.GONE);
                adjustPanel4.setVisibility(View.GONE);
                adjustPanel5.setVisibility(View.GONE);
                adjustPanel6.setVisibility(View.GONE);
                effectLayout1.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout2.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_border));
                effectLayout3.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout4.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout5.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout6.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout7.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                if ((this.sketchFilterBitmap == null)) {
                    final SketchFilter effectCls2 = new SketchFilter(this, activityHandler);
                    new AsyncTask<Void, Void, String>() {

                        Bitmap sourceBitmap;

                        @Override
                        protected String doInBackground(Void... params) {
                            sketchFilterBitmap = effectCls2.getSketch(sourceBitmap);

                            return null;
                        }

                        @Override
                        protected void onPostExecute(String s) {
                            super.onPostExecute(s);
                            Log.e("TAG", "onPostExecute: 1");
                            imageView.setImageBitmap(sketchFilterBitmap);
                            // pencil4View is never disabled by this branch, so it is not in the
                            // list restored here.
                            pencil5View.setEnabled(true);
                            pencil6View.setEnabled(true);
                            pencil3View.setEnabled(true);
                            pencil10View.setEnabled(true);
                            pencil2View.setEnabled(true);
                            color1View.setEnabled(true);
                            color2View.setEnabled(true);
                            sepiaView.setEnabled(true);
                            sepia2View.setEnabled(true);
                            hideProgress();
                        }

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            showProgress();
                            sourceBitmap = originalBitmap;

                        }
                    }.execute();
                } else {

                    imageView.setImageBitmap(sketchFilterBitmap);
                    pencil4View.setEnabled(true);
                    pencil5View.setEnabled(true);
                    pencil6View.setEnabled(true);
                    pencil3View.setEnabled(true);
                    pencil10View.setEnabled(true);
                    pencil2View.setEnabled(true);
                    color1View.setEnabled(true);
                    color2View.setEnabled(true);
                    sepiaView.setEnabled(true);
                    sepia2View.setEnabled(true);
                }
                return;
            }

            // pencil5 shows SketchFilter2's result with panel 2; effect2 reruns it.
            case R.id.pencil5: {
                Log.e("TAG", "onClick: 2");
                item = 3;

                pencil4View.setEnabled(false);
                pencil6View.setEnabled(false);
                pencil3View.setEnabled(false);
                pencil10View.setEnabled(false);
                pencil2View.setEnabled(false);
                color1View.setEnabled(false);
                color2View.setEnabled(false);
                sepiaView.setEnabled(false);
                sepia2View.setEnabled(false);
                noEffectPanel.setVisibility(View.GONE);
                adjustPanel1.setVisibility(View.GONE);
                adjustPanel2.setVisibility(View.VISIBLE);
                adjustPanel3.setVisibility(View.GONE);
                adjustPanel4.setVisibility(View.GONE);
                adjustPanel5.setVisibility(View.GONE);
                adjustPanel6.setVisibility(View.GONE);
                effectLayout1.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout2.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout3.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_border));
                effectLayout4.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout5.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout6.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout7.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                if ((this.sketchFilter2Bitmap == null)) {
                    final SketchFilter2 effectCls3 = new SketchFilter2(this, activityHandler);
                    new AsyncTask<Void, Void, String>() {

                        Bitmap sourceBitmap;

                        @Override
                        protected String doInBackground(Void... params) {
                            sketchFilter2Bitmap = effectCls3.getSketch(sourceBitmap);

                            return null;
                        }

                        @Override
                        protected void onPostExecute(String s) {
                            super.onPostExecute(s);

                            pencil5View.setEnabled(true);
                            pencil6View.setEnabled(true);
                            pencil3View.setEnabled(true);
                            pencil10View.setEnabled(true);
                            pencil2View.setEnabled(true);
                            color1View.setEnabled(true);
                            color2View.setEnabled(true);
                            sepiaView.setEnabled(true);
                            sepia2View.setEnabled(true);
                            pencil4View.setEnabled(true);
                            Log.e("TAG", "onPostExecute: 2");
                            imageView.setImageBitmap(sketchFilter2Bitmap);
                            hideProgress();
                        }

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            showProgress();
                            sourceBitmap = originalBitmap;

                        }
                    }.execute();
                } else {

                    imageView.setImageBitmap(this.sketchFilter2Bitmap);
                    pencil5View.setEnabled(true);
                    pencil6View.setEnabled(true);
                    pencil3View.setEnabled(true);
                    pencil10View.setEnabled(true);
                    pencil2View.setEnabled(true);
                    color1View.setEnabled(true);
                    color2View.setEnabled(true);
                    sepiaView.setEnabled(true);
                    sepia2View.setEnabled(true);
                    pencil4View.setEnabled(true);
                }
                return;
            }
            // pencil6 shows CSketchFilter's result with panel 3; effect3 reruns it.
            case R.id.pencil6: {
                Log.e("TAG", "onClick: 3");
                this.item = 4;

                pencil4View.setEnabled(false);
                pencil5View.setEnabled(false);
                pencil3View.setEnabled(false);
                pencil10View.setEnabled(false);
                pencil2View.setEnabled(false);
                color1View.setEnabled(false);
                color2View.setEnabled(false);
                sepiaView.setEnabled(false);
                sepia2View.setEnabled(false);

                noEffectPanel.setVisibility(View.GONE);
                adjustPanel1.setVisibility(View.GONE);
                adjustPanel2.setVisibility(View.GONE);
                adjustPanel3.setVisibility(View.VISIBLE);
                adjustPanel4.setVisibility(View.GONE);
                adjustPanel5.setVisibility(View.GONE);
                adjustPanel6.setVisibility(View.GONE);
                effectLayout1.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout2.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout3.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout4.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_border));
                effectLayout5.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout6.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout7.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                if ((this.cSketchBitmap == null)) {
                    final CSketchFilter effectCls4 = new CSketchFilter(this, activityHandler);
                    new AsyncTask<Void, Void, String>() {

                        Bitmap sourceBitmap;

                        @Override
                        protected String doInBackground(Void... params) {
                            cSketchBitmap = effectCls4.getSketch(sourceBitmap);

                            return null;
                        }

                        @Override
                        protected void onPostExecute(String s) {
                            super.onPostExecute(s);
                            Log.e("TAG", "onPostExecute: 3");
                            pencil5View.setEnabled(true);
                            pencil6View.setEnabled(true);
                            pencil3View.setEnabled(true);
                            pencil10View.setEnabled(true);
                            pencil2View.setEnabled(true);
                            color1View.setEnabled(true);
                            color2View.setEnabled(true);
                            sepiaView.setEnabled(true);
                            sepia2View.setEnabled(true);
                            pencil4View.setEnabled(true);

                            imageView.setImageBitmap(cSketchBitmap);
                            hideProgress();
                        }

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            showProgress();
                            sourceBitmap = originalBitmap;

                        }
                    }.execute();
                } else {

                    imageView.setImageBitmap(cSketchBitmap);
                    pencil5View.setEnabled(true);
                    pencil6View.setEnabled(true);
                    pencil3View.setEnabled(true);
                    pencil10View.setEnabled(true);
                    pencil2View.setEnabled(true);
                    color1View.setEnabled(true);
                    color2View.setEnabled(true);
                    sepiaView.setEnabled(true);
                    sepia2View.setEnabled(true);
                    pencil4View.setEnabled(true);
                }
                return;
            }
            // pencil3 shows the grayscale color-dodge sketch with panel 4; effect4 reruns it with
            // the slider's blur radius.
            case R.id.pencil3: {
                this.item = 5;
                pencil4View.setEnabled(false);
                pencil5View.setEnabled(false);
                pencil6View.setEnabled(false);
                pencil10View.setEnabled(false);
                pencil2View.setEnabled(false);
                color1View.setEnabled(false);
                color2View.setEnabled(false);
                sepiaView.setEnabled(false);
                sepia2View.setEnabled(false);
                noEffectPanel.setVisibility(View.GONE);
                adjustPanel1.setVisibility(View.GONE);
                adjustPanel2.setVisibility(View.GONE);
                adjustPanel3.setVisibility(View.GONE);
                adjustPanel4.setVisibility(View.VISIBLE);
                adjustPanel5.setVisibility(View.GONE);
                adjustPanel6.setVisibility(View.GONE);
                effectLayout1.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout2.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout3.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout4.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout5.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_border));
                effectLayout6.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout7.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));

                if ((this.pencil3Bitmap == null)) {
                    // Pencil3EffectTask uses radius 7 whatever the slider says. A later effect4
                    // run overwrites pencil3Bitmap with the slider's radius, and this branch then
                    // shows that version.
                    new Pencil3EffectTask().execute();

                } else {

                    imageView.setImageBitmap(pencil3Bitmap);
                    pencil5View.setEnabled(true);
                    pencil6View.setEnabled(true);
                    pencil3View.setEnabled(true);
                    pencil10View.setEnabled(true);
                    pencil2View.setEnabled(true);
                    color1View.setEnabled(true);
                    color2View.setEnabled(true);
                    sepiaView.setEnabled(true);
                    sepia2View.setEnabled(true);
                    pencil4View.setEnabled(true);
                }
                return;
            }

            // pencil10 shows MOFILTER's result with panel 5; effect5 reruns it.
            case R.id.pencil10: {
                this.item = 6;
                pencil4View.setEnabled(false);
                pencil5View.setEnabled(false);
                pencil6View.setEnabled(false);
                pencil3View.setEnabled(false);
                pencil2View.setEnabled(false);
                color1View.setEnabled(false);
                color2View.setEnabled(false);
                sepiaView.setEnabled(false);
                sepia2View.setEnabled(false);
                noEffectPanel.setVisibility(View.GONE);
                adjustPanel1.setVisibility(View.GONE);
                adjustPanel2.setVisibility(View.GONE);
                adjustPanel3.setVisibility(View.GONE);
                adjustPanel4.setVisibility(View.GONE);
                adjustPanel5.setVisibility(View.VISIBLE);
                adjustPanel6.setVisibility(View.GONE);
                effectLayout1.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout2.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout3.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout4.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout5.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                effectLayout6.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_border));
                effectLayout7.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.layout_white_border));
                if ((this.pencil10Bitmap == null)) {
                    new AsyncTask<Void, Void, String>() {

                        Bitmap sourceBitmap;
                        // The result goes into this task's own field, not pencil10Bitmap. A miss
                        // here leaves the cache for prepareSketches or sepia2 to fill, and the
                        // next click computes again if they have not.
                        private Bitmap resultBitmap;

                        @Override
                        protected String doInBackground(Void... params) {

                            resultBitmap = MOFILTER.getBitmapFilter(sourceBitmap);

                            return null;
                        }

                        @Override
                        protected void onPostExecute(String s) {
                            super.onPostExecute(s);
                            Log.e(logTag, "onPostExecute: 5");
                            pencil5View.setEnabled(true);
                            pencil6View.setEnabled(true);
                            pencil3View.setEnabled(true);
                            pencil10View.setEnabled(true);
                            pencil2View.setEnabled(true);
                            color1View.setEnabled(true);
                            color2View.setEnabled(true);
                            sepiaView.setEnabled(true);
                            sepia2View.setEnabled(true);
                            pencil4View.setEnabled(true);
                            imageView.setImageBitmap(resultBitmap);
                            hideProgress();
                        }

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            showProgress();
                            sourceBitmap = originalBitmap;
                        }
                    }.execute();
                } else {
                    imageView.setImageBitmap(this.pencil10Bitmap);
                    pencil5View.setEnabled(true);
                    pencil6View.setEnabled(true);
                    pencil3View.setEnabled(true);
                    pencil10View.setEnabled(true);
                    pencil2View.setEnabled(true);
                    color1View.setEnabled(true);
                    color2View.setEnabled(true);
                    sepiaView.setEnabled(true);
                    sepia2View.setEnabled(true);
                    pencil4View.setEnabled(true);

                }
                return;
            }


            // color1 shows SketchColorFilter2's result. Like color2, it hides the sliders and
            // leaves panels and highlights unchanged.
            case R.id.color1: {
                this.item = 9;
                this.fifthSeekBar.setVisibility(View.GONE);
                this.secondSeekBar.setVisibility(View.GONE);
                this.fourthSeekBar.setVisibility(View.GONE);
                this.firstSeekBar.setVisibility(View.GONE);
                this.thirdSeekBar.setVisibility(View.GONE);
                this.sixthSeekBar.setVisibility(View.GONE);
                noEffectPanel.setVisibility(View.GONE);
                if ((this.sketchColorFilter2Bitmap == null)) {
                    final SketchColorFilter2 effectCls5 = new SketchColorFilter2(this, activityHandler);
                    new AsyncTask<Void, Void, String>() {

                        Bitmap sourceBitmap;

                        @Override
                        protected String doInBackground(Void... params) {
                            sketchColorFilter2Bitmap = effectCls5.getSketch(sourceBitmap);

                            return null;
                        }

                        @Override
                        protected void onPostExecute(String s) {
                            super.onPostExecute(s);
                            pencil5View.setEnabled(true);
                            pencil6View.setEnabled(true);
                            pencil3View.setEnabled(true);
                            pencil10View.setEnabled(true);
                            pencil2View.setEnabled(true);
                            color1View.setEnabled(true);
                            color2View.setEnabled(true);
                            sepiaView.setEnabled(true);
                            sepia2View.setEnabled(true);
                            imageView.setImageBitmap(sketchColorFilter2Bitmap);
                            hideProgress();
                        }

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            showProgress();
                            sourceBitmap = originalBitmap;

                        }
                    }.execute();
                } else {

                    imageView.setImageBitmap(this.sketchColorFilter2Bitmap);
                }
                return;
            }
            // sepia tints secondSketchBitmap with ConvertToSepia. Only the untinted sketch is
            // cached, never the tinted bitmap.
            case R.id.sepia: {
                this.item = 10;
                this.fifthSeekBar.setVisibility(View.GONE);
                this.secondSeekBar.setVisibility(View.GONE);
                this.fourthSeekBar.setVisibility(View.GONE);
                this.thirdSeekBar.setVisibility(View.GONE);
                this.firstSeekBar.setVisibility(View.GONE);
                this.sixthSeekBar.setVisibility(View.GONE);
                noEffectPanel.setVisibility(View.GONE);
                if ((this.secondSketchBitmap == null)) {
                    new AsyncTask<Void, Void, String>() {

                        Bitmap sourceBitmap;
                        Bitmap resultBitmap;

                        @Override
                        protected String doInBackground(Void... params) {
                            // The shared cache gets the plain sketch before tinting, so a later
                            // pencil2 click shows it without recomputing.
                            secondSketchBitmap = new SecondSketchFilter().getSimpleSketch(sourceBitmap);
                            resultBitmap = ConvertToSepia(secondSketchBitmap);

                            return null;
                        }

                        @Override
                        protected void onPostExecute(String s) {
                            super.onPostExecute(s);
                            pencil5View.setEnabled(true);
                            pencil6View.setEnabled(true);
                            pencil3View.setEnabled(true);
                            pencil10View.setEnabled(true);
                            pencil2View.setEnabled(true);
                            color1View.setEnabled(true);
                            color2View.setEnabled(true);
                            sepiaView.setEnabled(true);
                            sepia2View.setEnabled(true);
                            imageView.setImageBitmap(resultBitmap);
                            hideProgress();
                        }

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            showProgress();
                            sourceBitmap = originalBitmap;

                        }
                    }.execute();


                } else {

                    // Tints a fresh copy on the UI thread on every click; secondSketchBitmap
                    // itself stays untinted.
                    imageView.setImageBitmap(ConvertToSepia(secondSketchBitmap));
                }
                return;
            }
            // sepia2 tints pencil10Bitmap the same way. Unlike the other color buttons, it makes
            // the sixth slider visible and leaves the fifth as it was.
            case R.id.sepia2: {
                this.item = 11;
                this.secondSeekBar.setVisibility(View.GONE);
                this.fourthSeekBar.setVisibility(View.GONE);
                this.thirdSeekBar.setVisibility(View.GONE);
                this.firstSeekBar.setVisibility(View.GONE);
                this.sixthSeekBar.setVisibility(View.VISIBLE);
                noEffectPanel.setVisibility(View.GONE);

                if ((this.pencil10Bitmap == null)) {
                    new AsyncTask<Void, Void, String>() {

                        Bitmap sourceBitmap;
                        Bitmap resultBitmap;

                        @Override
                        protected String doInBackground(Void... params) {

                            // Fills pencil10Bitmap, which the pencil10 button's own task does not
                            // do, then tints a copy.
                            pencil10Bitmap = MOFILTER.getBitmapFilter(sourceBitmap);
                            resultBitmap = ConvertToSepia(pencil10Bitmap);

                            return null;
                        }

                        @Override
                        protected void onPostExecute(String s) {
                            super.onPostExecute(s);
                            pencil5View.setEnabled(true);
                            pencil6View.setEnabled(true);
                            pencil3View.setEnabled(true);
                            pencil10View.setEnabled(true);
                            pencil2View.setEnabled(true);
                            color1View.setEnabled(true);
                            color2View.setEnabled(true);
                            sepiaView.setEnabled(true);
                            sepia2View.setEnabled(true);
                            imageView.setImageBitmap(resultBitmap);
                            hideProgress();
                        }

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            showProgress();
                            sourceBitmap = originalBitmap;

                        }
                    }.execute();
                } else {

                    imageView.setImageBitmap(ConvertToSepia(pencil10Bitmap));
                }
                return;
            }
            case R.id.iv_back: {
                onBackPressed();
                return;
            }
            case R.id.iv_save: {
                // item is static, so a value set in an earlier instance also allows saving here.
                if (item == 1) {
                    Toast.makeText(activity, "Please choose any effect", Toast.LENGTH_SHORT).show();
                    return;
                }

                saveImage();
                return;
            }
            default:

        }
    }

    /**
     * Snapshots mainLayout as drawn, so the saved PNG has the on-screen size and holds whatever
     * that layout shows, not the effect bitmap at its own size. The snapshot replaces the view's
     * image and is kept in Share.SAVED_IMAGE for the save task.
     */
    private void saveImage() {

        // The drawing cache exists only while enabled, so the bitmap is built from it before it is
        // turned off.
        mainLayout.setDrawingCacheEnabled(true);
        Share.SAVED_IMAGE = Bitmap.createBitmap(mainLayout.getDrawingCache());
        imageView.setImageBitmap(Share.SAVED_IMAGE);
        mainLayout.setDrawingCacheEnabled(false);

        // Kept in saveTask so onStop can cancel it and nextActivity can clear it.
        saveTask = new ImageFilterActivity.saveImage().execute();
    }

    /**
     * Writes Share.SAVED_IMAGE as a PNG named after the current time into Share.IMAGE_PATH and
     * asks the media scanner to index it. Once written, it opens FullScreenImageActivity, after
     * an interstitial when one is shown; otherwise it says the image was not saved.
     */
    public class saveImage extends AsyncTask<Void, Void, Void> {

        /**
         * Snapshot taken on the UI thread in onPreExecute. saved stays false unless compress
         * reports success, and onPostExecute picks its toast from it.
         */
        Bitmap imageToSave;
        boolean saved;

        public saveImage() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            saveProgressDialog = Share.showProgress(ImageFilterActivity.activity, "Saving...");
            saveProgressDialog.show();
            imageToSave = Share.SAVED_IMAGE;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // mkdirs also creates missing parents. If it fails, createNewFile throws, which is
            // caught and ends the task with saved false.
            File storageDir = new File(Share.IMAGE_PATH);
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }
            // Files are named by local time to the second in yyyyMMdd_HHmmss form. Two saves in
            // the same second share one name, and the second overwrites the first because
            // FileOutputStream truncates an existing file.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File imageFile;
            try {
                // A null snapshot ends the task early with saved false, so the user sees the
                // not-saved toast.
                if (imageToSave == null) {
                    Log.e(logTag, "Not Saved Image------------------------------------------------------->");
                    return null;
                }
                imageFile = new File(storageDir, timeStamp + ".png");
                Log.e(logTag, "imageFile=>" + imageFile);
                if (!imageFile.exists()) {
                    imageFile.createNewFile();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            FileOutputStream fout = null;
            try {
                try {
                    fout = new FileOutputStream(imageFile);
                    // PNG is lossless and ignores the quality 100. compress returns whether the
                    // write succeeded.
                    saved = imageToSave.compress(Bitmap.CompressFormat.PNG, 100, fout);
                    fout.close();
                    // Adds the new file to the media store; the null MIME type list lets the
                    // scanner infer the type from the .png extension. Both callbacks are empty, so
                    // the task does not wait for the scan.
                    MediaScannerConnection.scanFile(ImageFilterActivity.this.getApplicationContext(), new String[]{imageFile.getAbsolutePath()}, (String[])null, new MediaScannerConnection.MediaScannerConnectionClient() {
                        public void onMediaScannerConnected() {
                        }

                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The stream may already be closed here; closing a FileOutputStream a second
                    // time has no effect.
                    try {
                        if (fout != null) {
                            fout.flush();
                        }
                        fout.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // If the dialog is no longer showing, the result is ignored: no toast and no
            // navigation.
            if (saveProgressDialog.isShowing()) {
                saveProgressDialog.dismiss();
                if (!saved) {
                    Toast.makeText(activity, "Image not saved", Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(activity, "Image save sucessfully", Toast.LENGTH_LONG).show();
                // requestNewInterstitial's result picks the path: false moves on at once, true
                // defers nextActivity until the ad is closed.
                if (!MainApplication.getInstance().requestNewInterstitial()) {
                    nextActivity();
                } else {
                    // Only onAdClosed moves on. onAdFailedToLoad and onAdLoaded just log, so if
                    // the ad never closes the user stays on this screen after the success toast.
                    MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                        public void onAdClosed() {
                            super.onAdClosed();
                            // Clears the used ad and its request and starts loading a fresh one
                            // before navigating.
                            MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                            MainApplication.getInstance().mInterstitialAd = null;
                            MainApplication.getInstance().ins_adRequest = null;
                            MainApplication.getInstance().LoadAds();
                            nextActivity();
                        }

                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            Log.e(logTag, "onAdFailedToLoad: ");
                        }

                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log.e(logTag, "onAdLoaded: ");
                        }
                    });
                }
            }
        }


    }

    /**
     * Clears saveTask first, so the onStop that follows when the next screen covers this one
     * cancels nothing.
     */
    private void nextActivity() {
        saveTask = null;
        Intent i = new Intent(activity, FullScreenImageActivity.class);
        Share.Fragment = "MyPhotosFragment";
        i.putExtra("avairy", "");
        startActivity(i);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Color-dodges layer onto source pixel by pixel and returns a new opaque ARGB_8888 bitmap the
     * size of source. Both should have the same dimensions: the loop runs for source's pixel count
     * and takes one layer pixel per step, so a smaller layer would exhaust its buffer. Callers
     * pass the blurred inverted grayscale as source and the grayscale as layer.
     */
    public Bitmap ColorDodgeBlend(Bitmap source, Bitmap layer) {
        // source is copied as mutable because the result is written into that copy; layer is
        // copied only to get ARGB_8888 and is recycled at the end. Neither input is modified.
        Bitmap base = source.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap blend = layer.copy(Bitmap.Config.ARGB_8888, false);

        // Raw pixels are bulk-copied into IntBuffers, and rewind puts the position back so the
        // loop reads from the first pixel.
        IntBuffer buffBase = IntBuffer.allocate(base.getWidth() * base.getHeight());
        base.copyPixelsToBuffer(buffBase);
        buffBase.rewind();

        IntBuffer buffBlend = IntBuffer.allocate(blend.getWidth() * blend.getHeight());
        blend.copyPixelsToBuffer(buffBlend);
        buffBlend.rewind();

        IntBuffer buffOut = IntBuffer.allocate(base.getWidth() * base.getHeight());
        buffOut.rewind();

        // buffOut's position advances with each put, so the loop ends after base width times
        // height pixels.
        while (buffOut.position() < buffOut.limit()) {
            int filterInt = buffBlend.get();

            int srcInt = buffBase.get();

            int redValueFilter = Color.red(filterInt);
            int greenValueFilter = Color.green(filterInt);
            int blueValueFilter = Color.blue(filterInt);

            int redValueSrc = Color.red(srcInt);
            int greenValueSrc = Color.green(srcInt);
            int blueValueSrc = Color.blue(srcInt);

            int redValueFinal = colordodge(redValueFilter, redValueSrc);
            int greenValueFinal = colordodge(greenValueFilter, greenValueSrc);
            int blueValueFinal = colordodge(blueValueFilter, blueValueSrc);

            // Alpha is forced to 255, which discards any transparency.
            int pixel = Color.argb(255, redValueFinal, greenValueFinal, blueValueFinal);

            buffOut.put(pixel);
        }

        buffOut.rewind();

        // Writes the result into the base copy, which is returned; the blend copy is freed here.
        base.copyPixelsFromBuffer(buffOut);
        blend.recycle();

        return base;
    }

    // color dodge of a single channel value
    private int colordodge(int in1, int in2) {
        float image = (float) in2;
        // The value is in1 times 256 divided by 255 minus in2, capped at 255, and 255 outright
        // when in2 is 255 so no division by zero occurs. in1 is the layer value, in2 the source
        // value. Layer 100 with source 100 gives 25600 / 155 = 165.2, truncated to 165. Layer 100
        // with source 155 gives 256, capped to 255. Layer 0 gives 0.
        return ((int) ((image == 255) ? image : Math.min(255.0f, (((long) in1 << 8) / (255.0f - image)))));
    }

    /**
     * Builds pencil3Bitmap with a fixed blur radius 7 behind showProgress's dialog, then
     * re-enables the buttons that the pencil3 click disabled and shows the result.
     */
    class Pencil3EffectTask extends AsyncTask<Void, Void, String> {
        Bitmap sourceBitmap;

        Pencil3EffectTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ImageFilterActivity.this.showProgress();
            sourceBitmap = originalBitmap;

        }

        @Override
        protected String doInBackground(Void... params) {
            // In a flat area of gray g, the blurred inverse is about 255 - g, so the dodge gives g
            // * 256 / g = 256, capped to white. Darker values remain only where the blur differs
            // from the inverse, near edges. The final toGrayscale returns an RGB_565 image.
            Bitmap changeBitmap = toGrayscale(sourceBitmap);
            Bitmap bitmap2 = invert(changeBitmap);
            Bitmap bitmap3 = FastBlur.doBlur(bitmap2, 7, false);

            pencil3Bitmap = ColorDodgeBlend(bitmap3, changeBitmap);

            pencil3Bitmap = toGrayscale(pencil3Bitmap);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pencil5View.setEnabled(true);
            pencil6View.setEnabled(true);
            pencil3View.setEnabled(true);
            pencil10View.setEnabled(true);
            pencil2View.setEnabled(true);
            color1View.setEnabled(true);
            color2View.setEnabled(true);
            sepiaView.setEnabled(true);
            sepia2View.setEnabled(true);
            pencil4View.setEnabled(true);
            Log.e(logTag, "onPostExecute: 4");
            imageView.setImageBitmap(pencil3Bitmap);

            hideProgress();
        }
    }

    /**
     * Draws the bitmap through a saturation-0 color matrix onto a new canvas of the same size. The
     * result is RGB_565, so alpha is dropped and channels keep 5 or 6 bits.
     */
    public Bitmap toGrayscale(Bitmap bmpOriginal) {
        int height = bmpOriginal.getHeight();
        int width = bmpOriginal.getWidth();
        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0.0f);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        c.drawBitmap(bmpOriginal, 0.0f, 0.0f, paint);
        return bmpGrayscale;
    }

    /**
     * Returns an ARGB_8888 copy with R, G and B flipped and alpha kept.
     */
    public Bitmap invert(Bitmap original) {
        Bitmap bmp = original.copy(Bitmap.Config.ARGB_8888, true);
        int bmpX = bmp.getWidth();
        int bmpY = bmp.getHeight();
        int size = bmpX * bmpY;
        int[] pixels = new int[size];
        bmp.getPixels(pixels, 0, bmpX, 0, 0, bmpX, bmpY);
        for (int i = 0; i < size; i++) {
            // 16777215 is 0x00FFFFFF, so the XOR flips only the low 24 bits: 0xFF102030 becomes
            // 0xFFEFDFCF.
            pixels[i] = pixels[i] ^ 16777215;
        }
        bmp.setPixels(pixels, 0, bmpX, 0, 0, bmpX, bmpY);
        return bmp;
    }

    /**
     * Shows Share.SAVED_IMAGE; a null value clears the view.
     */
    public void setImg() {
        imageView.setImageBitmap(Share.SAVED_IMAGE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // System.gc and Runtime.gc are only requests, which the runtime may ignore.
        System.gc();
        Runtime.getRuntime().gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts an ad load when setup is allowed and MainApplication reports nothing loaded, so
        // an interstitial can be ready when a save completes.
        if (Share.RestartApp(this) && !MainApplication.getInstance().isLoaded()) {
            MainApplication.getInstance().LoadAds();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen mid-save cancels the task with interruption. A cancelled AsyncTask
        // gets onCancelled instead of onPostExecute, so no toast or navigation follows even if the
        // file was already written.
        if (saveTask != null) {
            saveTask.cancel(true);
            // The dialog is dismissed only while the activity is not finishing.
            if (!activity.isFinishing()) {
                if (saveProgressDialog != null && saveProgressDialog.isShowing()) {
                    saveProgressDialog.dismiss();
                }
            }
        }
    }


    /**
     * Dismisses a dialog and swallows any Exception it throws.
     */
    public void dismissWithTryCatch(Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
        } catch (Throwable e) {
            // Errors, the Throwables that are not Exceptions, pass through unchanged.
            throw e;
        }
    }

    @Override
    public void onBackPressed() {
        System.gc();
        Runtime.getRuntime().gc();
        finish();
    }

    /**
     * Shows a non-cancelable "Sketching..." dialog for the button tasks. An exception while
     * showing it is only logged, and the task goes on without a visible dialog.
     */
    public void showProgress() {
        try {
            this.ringProgressDialog = new ProgressDialog(this);
            this.ringProgressDialog.setMessage("Sketching...");
            this.ringProgressDialog.setCancelable(false);
            this.ringProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slider task for SketchFilter: shows Share.showProgress1's dialog, recomputes
     * sketchFilterBitmap from originalBitmap and shows it. effect2, effect3, effect5 and effect6
     * have the same shape for their filters.
     */
    public class effect1 extends AsyncTask<Void, Void, Void> {
        Dialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = Share.showProgress1(ImageFilterActivity.this, "");
            this.progressDialog.show();
            this.progressDialog.isShowing();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            SketchFilter effectCls = new SketchFilter(ImageFilterActivity.this, activityHandler);

            // Overwrites the cache that the pencil4 button shows, so that button then shows this
            // latest result.
            sketchFilterBitmap = effectCls.getSketch(originalBitmap);
            return null;
        }

        @Override
        protected void onPostExecute(Void b) {
            Log.e("Filter", "getEffectedBitmap ....onPostExecute.......");
            super.onPostExecute(b);
            // The result is shown only if the dialog is still up; otherwise the new bitmap stays
            // in the cache but the view is not updated.
            if (this.progressDialog.isShowing()) {
                imageView.setImageBitmap(sketchFilterBitmap);
                this.progressDialog.dismiss();
                Log.e("effect", "dialoge end.....");
            }
        }
    }

    public class effect2 extends AsyncTask<Void, Void, Void> {
        Dialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = Share.showProgress1(ImageFilterActivity.this, "");
            this.progressDialog.show();
            this.progressDialog.isShowing();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Uses the static activity as context, which is the instance most recently set up in
            // onCreate.
            SketchFilter2 effectCls2 = new SketchFilter2(activity, activityHandler);
            sketchFilter2Bitmap = effectCls2.getSketch(originalBitmap);
            return null;
        }

        @Override
        protected void onPostExecute(Void b) {
            Log.e("Filter", "getEffectedBitmap ....onPostExecute.......");
            super.onPostExecute(b);
            if (this.progressDialog.isShowing()) {

                imageView.setImageBitmap(sketchFilter2Bitmap);
                this.progressDialog.dismiss();
                Log.e("effect", "dialoge end.....");
            }
        }
    }

    public class effect3 extends AsyncTask<Void, Void, Void> {
        Dialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = Share.showProgress1(ImageFilterActivity.this, "");
            this.progressDialog.show();
            this.progressDialog.isShowing();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Rebuilds cSketchBitmap, which the pencil6 button shows.
            CSketchFilter effectCls3 = new CSketchFilter(activity, activityHandler);
            cSketchBitmap = effectCls3.getSketch(originalBitmap);
            return null;
        }

        @Override
        protected void onPostExecute(Void b) {
            Log.e("Filter", "getEffectedBitmap ....onPostExecute.......");
            super.onPostExecute(b);
            if (this.progressDialog.isShowing()) {
                imageView.setImageBitmap(cSketchBitmap);
                this.progressDialog.dismiss();
                Log.e("effect", "dialoge end.....");
            }
        }
    }

    public class effect4 extends AsyncTask<Void, Void, Void> {
        Dialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = Share.showProgress1(ImageFilterActivity.this, "");
            this.progressDialog.show();
            this.progressDialog.isShowing();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            Bitmap changeBitmap = toGrayscale(originalBitmap);
            Bitmap bitmap2 = invert(changeBitmap);
            // Same pipeline as Pencil3EffectTask, but the blur radius is fourthValue, 10 to 30,
            // instead of 7.
            Bitmap bitmap3 = FastBlur.doBlur(bitmap2, fourthValue, false);

            pencil3Bitmap = ColorDodgeBlend(bitmap3, changeBitmap);

            pencil3Bitmap = toGrayscale(pencil3Bitmap);

            return null;
        }

        @Override
        protected void onPostExecute(Void b) {
            Log.e("Filter", "getEffectedBitmap ....onPostExecute.......");
            super.onPostExecute(b);
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
                imageView.setImageBitmap(pencil3Bitmap);
                Log.e("effect", "dialoge end.....");
            }
        }
    }

    /**
     * Reruns MOFILTER; the result stays in this task and is not cached.
     */
    public class effect5 extends AsyncTask<Void, Void, Void> {
        Dialog progressDialog;
        Bitmap resultBitmap;
        Bitmap sourceBitmap;

        public effect5() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = Share.showProgress1(ImageFilterActivity.this, "");
            this.progressDialog.show();
            this.progressDialog.isShowing();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Unlike the other tasks, this one reads originalBitmap on the background thread.
            sourceBitmap = originalBitmap;
            resultBitmap = MOFILTER.getBitmapFilter(sourceBitmap);
            return null;
        }

        @Override
        protected void onPostExecute(Void b) {
            Log.e("Filter", "getEffectedBitmap ....onPostExecute.......");
            super.onPostExecute(b);
            if (this.progressDialog.isShowing()) {
                imageView.setImageBitmap(resultBitmap);
                this.progressDialog.dismiss();
                Log.e("effect", "dialoge end.....");
            }
        }
    }

    public class effect6 extends AsyncTask<Void, Void, Void> {
        Dialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = Share.showProgress1(ImageFilterActivity.this, "");
            this.progressDialog.show();
            this.progressDialog.isShowing();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            Bitmap bitmap = originalBitmap;
            // Rebuilds secondSketchBitmap, which pencil2 shows and sepia tints.
            secondSketchBitmap = new SecondSketchFilter().getSimpleSketch(bitmap);
            return null;
        }

        @Override
        protected void onPostExecute(Void b) {
            Log.e("Filter", "getEffectedBitmap ....onPostExecute.......");
            super.onPostExecute(b);
            if (this.progressDialog.isShowing()) {
                imageView.setImageBitmap(secondSketchBitmap);
                this.progressDialog.dismiss();
                Log.e("effect", "dialoge end.....");
            }
        }
    }

    /**
     * Returns a mutable ARGB_8888 copy tinted by a color matrix; the input is left unchanged.
     */
    public Bitmap ConvertToSepia(Bitmap bmpOriginal) {
        ColorMatrix cm = new ColorMatrix();
        // Each output channel is a weighted sum of the input R, G and B with no offset; alpha
        // passes through, and results are clamped to 255. White (255, 255, 255) gives red 344.5
        // and green 306.8, both clamped to 255, and blue about 239.
        cm.set(new float[]{0.393f, 0.769f, 0.189f, 0.0f, 0.0f, 0.349f, 0.686f, 0.168f, 0.0f, 0.0f, 0.272f, 0.534f, 0.131f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        Bitmap bitmap = bmpOriginal.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setColorFilter(f);
        // The copy is drawn onto itself through the filter, so its opaque pixels are replaced by
        // the filtered colors.
        new Canvas(bitmap).drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return bitmap;
    }

    /**
     * Posts the dismissal to the UI thread so it works from any thread; dismissDialog skips it
     * once the activity is gone.
     */
    private void hideProgress() {
        try {
            runOnUiThread(new Runnable() {


                public void run() {
                    if (!progressHidden) {
                        progressHidden = true;
                    }
                    if (ringProgressDialog != null) {
                        dismissDialog(ImageFilterActivity.this, ringProgressDialog);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips the dismissal for a destroyed activity on API 17 and later, where isDestroyed exists,
     * or for a finishing one on older versions. Otherwise a showing dialog is dismissed through
     * dismissWithTryCatch.
     */
    private void dismissDialog(Activity activity2, Dialog dialog) {
        if (Build.VERSION.SDK_INT >= 17) {
            if (activity2.isDestroyed()) {
                return;
            }
        } else if (activity2.isFinishing()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dismissWithTryCatch(dialog);
        }
    }
}

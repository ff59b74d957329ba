/*
 * Shows a photo with a shatter effect and lets the user tune it, decorate it and save it. onCreate
 * binds the views, creates a Shatter filter, decodes the cropped photo from the "cropfile" extra
 * into sourceBitmap and starts firstload, which renders the first result and sizes the image,
 * frame, sticker and effect views to match. Seek bars, checkbox rows and the color picker write
 * into the filter's intPar, boolPar and colorPar arrays and start changestyle, which re-runs the
 * filter on sourceBitmap off the UI thread. Saving snapshots effectView into Share.EDITED_IMAGE
 * and writes a PNG in the saveImage task, with permission results and interstitial ads deciding
 * when each step resumes.
 */
package com.meltano.collection.pencilphoto.creator.shattering.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.activity.FullScreenImageActivity;
import com.meltano.collection.pencilphoto.creator.image.ImagePicker;
import com.meltano.collection.pencilphoto.creator.model.StickerModel;
import com.meltano.collection.pencilphoto.creator.share.DisplayMetricsHandler;
import com.meltano.collection.pencilphoto.creator.share.MainApplication;
import com.meltano.collection.pencilphoto.creator.shattering.StickerView.DrawableSticker;
import com.meltano.collection.pencilphoto.creator.shattering.StickerView.Sticker;
import com.meltano.collection.pencilphoto.creator.shattering.StickerView.StickerView;
import com.meltano.collection.pencilphoto.creator.shattering.effect.Filter;
import com.meltano.collection.pencilphoto.creator.shattering.effect.Shatter;
import com.meltano.collection.pencilphoto.creator.shattering.share.Share;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements View.OnClickListener so every button and option row registered in setListner is
 * handled by the one onClick switch on the view id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate, so it refers to the most recently created instance; dialogs, progress
     * popups, permission requests and the async tasks all use it as their context.
     */
    public static Activity activity;
    /**
     * Static so other screens can reach the frame overlay; firstload and the frame button size it
     * to the displayed image so a frame lines up with the photo.
     */
    public static ImageView frameimage;
    /**
     * Static sticker layer; onResume adds text stickers to it, and saveImage hides its control
     * handles before the snapshot so they do not appear in the saved image.
     */
    public static StickerView stickerView;
    private Animation bottomDown;
    /**
     * Bottom slide up animations
     */
    private Animation bottomUp;
    ImageView shatterImage;
    ImageView galleryButton;
    ImageView toolsButton;
    ImageView frameButton;
    ImageView stickerButton;
    ImageView addTextButton;
    ImageView rotateCheck;
    ImageView shatteredCheck;
    ImageView backColorButton;
    ImageView backButton;
    ImageView completeEditButton;
    RelativeLayout effectView;
    LinearLayout rotateLayout;
    private FirebaseAnalytics mFirebaseAnalytics;
    LinearLayout shatteredLayout;
    LinearLayout shatterOption;
    IndicatorSeekBar countSeekBar;
    IndicatorSeekBar xSeekBar;
    /**
     * The decoded cropped photo; every render passes this same field to filter.Apply, so each
     * render starts from it rather than from the previous styledBitmap.
     */
    Bitmap sourceBitmap;
    /**
     * Latest progress of the count seek bar, written on every move but copied into the filter only
     * when the touch ends.
     */
    int countValue;
    /**
     * Latest progress of the X seek bar, handled the same way as countValue.
     */
    int xValue;
    Filter filter;
    ViewTreeObserver viewTreeObserver;
    /**
     * Output of changestyle; replaced on every parameter change and shown only if its progress
     * dialog is still up.
     */
    Bitmap styledBitmap;
    /**
     * Output of firstload; if it is null the image and overlay views are left unsized.
     */
    Bitmap firstBitmap;
    /**
     * True while the options panel is hidden; the tools button flips it on each tap.
     */
    private boolean optionsHidden = true;
    private boolean rotateBlocks = true;
    private boolean shatteredBlocks = true;
    private ArrayList<StickerModel> list = new ArrayList();
    /**
     * Text stickers added in onResume are appended here as well as to stickerView.
     */
    public static List<Sticker> drawables_sticker = new ArrayList();
    /**
     * Measured size of the image view after firstload's layout pass; used to size the effect,
     * frame and sticker views.
     */
    int imageHeight = 0;
    int imageWidth = 0;
    /**
     * Request codes that let onRequestPermissionsResult tell which request answered and which
     * action to resume.
     */
    private final int STORAGE_PERMISSION_CODE = 35;
    private final int CAMERA_PERMISSION_CODE = 34;
    /**
     * Records which action ("save", "camera" or "gallery") asked for permission, so a later grant
     * in onRequestPermissionsResult can carry on with that action.
     */
    private String image_name = "";

    /**
     * Returns true unless both write and read storage are denied; only in that case it requests
     * both under the given code and returns false, and the action resumes in
     * onRequestPermissionsResult. For example, with write denied but read granted it returns true
     * and requests nothing. The camera path passes CAMERA_PERMISSION_CODE here, so that request
     * asks for storage, not camera.
     */
    private boolean checkAndRequestPermissions(final int PERMISSION_CODE) {
        if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this.activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_CODE);
            return false;
        }
        return true;
    }

    /**
     * Must run after setContentView, because findViewById only finds views in the inflated layout;
     * init and setListner depend on these fields.
     */
    private void findview() {
        this.backButton = (ImageView) findViewById(R.id.img_back);
        this.shatterImage = (ImageView) findViewById(R.id.ShatterImage);
        this.galleryButton = (ImageView) findViewById(R.id.gallery);
        this.addTextButton = (ImageView) findViewById(R.id.addtext);
        this.frameButton = (ImageView) findViewById(R.id.frame);
        this.stickerButton = (ImageView) findViewById(R.id.sticker);
        this.toolsButton = (ImageView) findViewById(R.id.tools);
        this.shatterOption = (LinearLayout) findViewById(R.id.Shatteroption);
        this.rotateLayout = (LinearLayout) findViewById(R.id.rotateLayout);
        this.shatteredLayout = (LinearLayout) findViewById(R.id.threed_rotateLayout);
        this.rotateCheck = (ImageView) findViewById(R.id.img_rotate);
        this.shatteredCheck = (ImageView) findViewById(R.id.img_threerotate);
        this.backColorButton = (ImageView) findViewById(R.id.img_cubebackcolor);
        this.countSeekBar = (IndicatorSeekBar) findViewById(R.id.seekbarcount);
        this.xSeekBar = (IndicatorSeekBar) findViewById(R.id.seekbarx);
        frameimage = (ImageView) findViewById(R.id.frameimage);
        this.completeEditButton = (ImageView) findViewById(R.id.completeEdit);
        this.effectView = (RelativeLayout) findViewById(R.id.effectView);
        stickerView = (StickerView) findViewById(R.id.stickerView);
        LinearLayout bottomoptions = (LinearLayout) findViewById(R.id.bottomoptions);
        LinearLayout topmenulayout = (LinearLayout) findViewById(R.id.setheightlayout);
    }

    /**
     * Clears the static sticker list once when Share.photochangeflag is set, then resets the flag
     * so later starts keep existing stickers.
     */
    private void init() {
        if (Share.photochangeflag) {
            Log.e("stickerview", "call");
            StickerView.mStickers.clear();
            Share.photochangeflag = false;
        }
        // The extra holds a directory path and the photo is read from "profile.png" inside it; on
        // an IOException sourceBitmap stays null and the stack trace is printed.
        if (getIntent().hasExtra("cropfile")) {
            try {
                FileInputStream cropStream = new FileInputStream(new File(getIntent().getStringExtra("cropfile"), "profile.png"));
                this.sourceBitmap = BitmapFactory.decodeStream(cropStream);
                cropStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Runs after the decode attempt because firstload applies the filter to sourceBitmap.
        new firstload().execute(new Void[0]);
    }

    /**
     * Runs on the UI thread: it hides sticker handles, turns on the drawing cache, copies it with
     * createBitmap so the copy outlives the cache, then disables the cache again. The copy goes
     * into Share.EDITED_IMAGE, which the saveImage task reads in onPreExecute.
     */
    private void saveImage() {
        this.stickerView.setControlItemsHidden();
        this.effectView.setDrawingCacheEnabled(true);
        Share.EDITED_IMAGE = Bitmap.createBitmap(this.effectView.getDrawingCache());
        this.effectView.setDrawingCacheEnabled(false);
        new saveImage().execute(new Void[0]);
    }

    private void setListner() {
        this.backButton.setOnClickListener(this);
        this.toolsButton.setOnClickListener(this);
        this.galleryButton.setOnClickListener(this);
        this.stickerButton.setOnClickListener(this);
        this.frameButton.setOnClickListener(this);
        this.addTextButton.setOnClickListener(this);
        this.rotateLayout.setOnClickListener(this);
        this.shatteredLayout.setOnClickListener(this);
        this.backColorButton.setOnClickListener(this);
        this.completeEditButton.setOnClickListener(this);
        // Each drag renders once: onSeeking only stores the progress, and onStopTrackingTouch
        // commits it and starts a re-render.
        this.countSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {

            @Override
            public void onSeeking(SeekParams seekParams) {
                MainActivity.this.countValue = seekParams.progress;
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Count is stored with bounds 2 to 100; releasing the bar at 37, for example, sets
                // intPar[0] to Count 37 and runs changestyle with it.
                MainActivity.this.filter.intPar[0] = new Filter.IntParameter("Count", MainActivity.this.countValue, 2, 100);
                new changestyle().execute(new Void[0]);
            }
        });
        this.xSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {

            @Override
            public void onSeeking(SeekParams seekParams) {
                MainActivity.this.xValue = seekParams.progress;
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // X is stored as a percentage with bounds 0 to 100 in intPar[1].
                MainActivity.this.filter.intPar[1] = new Filter.IntParameter("X", "%", MainActivity.this.xValue, 0, 100);
                new changestyle().execute(new Void[0]);
            }
        });
    }

    /**
     * Opens the picker through ImagePicker; any exception is printed and nothing else happens.
     */
    private void showCamera() {
        try {
            ImagePicker.pickImage(activity);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Only a RESULT_OK result whose ImagePicker URI maps to an existing file is acted on; its path
     * goes to Share.imageUrl and to CropImageActivity as "selected_phone_image", started
     * single-top.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Uri uri = ImagePicker.getImageFromResult(this, requestCode, resultCode, data);
            if (uri == null) {
                return;
            }
            if (uri != null) {
                File f1 = new File(uri.getPath());
                if (f1.exists()) {
                    Share.imageUrl = f1.getAbsolutePath();
                    Intent intent = new Intent(this, CropImageActivity.class);
                    intent.putExtra("selected_phone_image", f1.getAbsolutePath());
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Replaces the default back behaviour with an exit dialog; the activity only finishes through
     * the yes button.
     */
    public void onBackPressed() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btn_rate = (Button) dialog.findViewById(R.id.btn_rate);
        Button btn_no = (Button) dialog.findViewById(R.id.btn_no);
        Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
        btn_rate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // Opens the store app through a market URI; if no app handles it,
                // ActivityNotFoundException is caught and the web store page is opened instead.
                try {
                    MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MainActivity.this.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName())));
                }
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Yes also finishes FaceActivity and AlbumImagesActivity when their static references are
        // non-null, then finishes this activity.
        btn_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                if (FaceActivity.faceActivity != null) {
                    FaceActivity.faceActivity.finish();
                }
                if (AlbumImagesActivity.activity != null) {
                    AlbumImagesActivity.activity.finish();
                }
                MainActivity.this.finish();
            }
        });
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // The dialog is 90 percent of the screen width and as tall as its content.
        dialogWindow.setLayout((int) (DisplayMetricsHandler.getScreenWidth() * 0.9d), ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Most cases return directly; only the frame and sticker cases break out and share the
     * startActivity call at the end.
     */
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.addtext:
                this.shatterOption.setVisibility(View.GONE);
                startActivity(new Intent(activity, FontActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                return;
            case R.id.completeEdit:
                // Set before the permission check so a later grant knows to save.
                this.image_name = "save";
                if (checkAndRequestPermissions(STORAGE_PERMISSION_CODE)) {
                    saveImage();
                    return;
                } else {
                    return;
                }
            case R.id.frame:
                this.shatterOption.setVisibility(View.GONE);
                // The frame overlay takes the image view's measured size before the frame screen
                // opens.
                frameimage.getLayoutParams().height = shatterImage.getMeasuredHeight();
                frameimage.getLayoutParams().width = shatterImage.getMeasuredWidth();

                intent = new Intent(activity, FrameActivity.class);
                break;
            case R.id.gallery:
                // A camera/gallery chooser; each option dismisses it, records its choice in
                // image_name and proceeds only if the permission check passes.
                final Dialog dialog1 = new Dialog(this);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.dlg_camera_gallery);
                dialog1.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog1.setCancelable(true);
                dialog1.setCanceledOnTouchOutside(true);
                dialog1.show();

                dialog1.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.cancel();
                        image_name = "camera";
                        if (checkAndRequestPermissions(CAMERA_PERMISSION_CODE)) {

                            // Share.is_camera_backgroud is set just before the picker opens.
                            Share.is_camera_backgroud = true;
                            showCamera();

                        }
                    }
                });

                dialog1.findViewById(R.id.tv_gallery).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.cancel();
                        image_name = "gallery";
                        if (checkAndRequestPermissions(STORAGE_PERMISSION_CODE)) {

                            // Existing picker screens are finished first so the new single-top
                            // FaceActivity starts fresh.
                            if (FaceActivity.faceActivity != null) {
                                FaceActivity.faceActivity.finish();
                            }
                            if (AlbumImagesActivity.activity != null) {
                                AlbumImagesActivity.activity.finish();
                            }
                            Intent faceIntent = new Intent(activity, FaceActivity.class);
                            faceIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(faceIntent);
                        }
                    }
                });
                return;
            case R.id.img_back:
                onBackPressed();
                return;
            case R.id.img_cubebackcolor:
                // The color picker's selection listener does nothing; only the OK button writes
                // the color into colorPar[0] and re-renders, and cancel leaves the filter
                // unchanged.
                ColorPickerDialogBuilder.with(this).setTitle("Choose color").wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12).setOnColorSelectedListener(new OnColorSelectedListener() {

                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                }).setPositiveButton("ok", new ColorPickerClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        MainActivity.this.filter.colorPar[0] = new Filter.BackColorParameter(selectedColor);
                        new changestyle().execute(new Void[0]);
                    }
                }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).build().show();
                return;
            case R.id.rotateLayout:
                // rotateBlocks mirrors the checkbox icon and boolPar[0], and every toggle triggers a
                // full re-render.
                if (this.rotateBlocks) {
                    this.rotateCheck.setImageResource(R.drawable.ic_uncheck);
                    this.rotateBlocks = false;
                    this.filter.boolPar[0] = new Filter.BoolParameter("Rotate Blocks", Boolean.valueOf(false));
                    new changestyle().execute(new Void[0]);
                    return;
                }
                this.rotateBlocks = true;
                this.rotateCheck.setImageResource(R.drawable.ic_check);
                this.filter.boolPar[0] = new Filter.BoolParameter("Rotate Blocks", Boolean.valueOf(true));
                new changestyle().execute(new Void[0]);
                return;
            case R.id.sticker:
                this.shatterOption.setVisibility(View.GONE);
                intent = new Intent(activity, StickerActivity.class);
                break;
            case R.id.threed_rotateLayout:
                // shatteredBlocks mirrors the checkbox icon and boolPar[1] in the same way.
                if (this.shatteredBlocks) {
                    this.shatteredCheck.setImageResource(R.drawable.ic_uncheck);
                    this.shatteredBlocks = false;
                    this.filter.boolPar[1] = new Filter.BoolParameter("Shattered Blocks", Boolean.valueOf(false));
                    new changestyle().execute(new Void[0]);
                    return;
                }
                this.shatteredBlocks = true;
                this.shatteredCheck.setImageResource(R.drawable.ic_check);
                this.filter.boolPar[1] = new Filter.BoolParameter("Shattered Blocks", Boolean.valueOf(true));
                new changestyle().execute(new Void[0]);
                return;
            case R.id.tools:

                // optionsHidden is true while the options panel is hidden, and each tap toggles it with a
                // slide animation.
                if (this.optionsHidden) {
                    this.shatterOption.setVisibility(View.VISIBLE);
                    this.bottomUp = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.bottom_up);
                    this.shatterOption.startAnimation(this.bottomUp);
                    this.optionsHidden = false;
                    return;
                }
                this.optionsHidden = true;
                this.bottomDown = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.bottom_down);
                this.shatterOption.startAnimation(this.bottomDown);
                // The panel is set to GONE right after its slide-down animation starts.
                this.shatterOption.setVisibility(View.GONE);
                return;
            default:
                return;
        }
        startActivity(intent);
    }

    /**
     * Order matters: the filter and screen size must be set before init starts firstload, and
     * findview must run before init and setListner use the views.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        activity = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        this.filter = new Shatter();
        // Screen size goes to the creator.share Share class, not the imported shattering Share;
        // firstload uses screenWidth to compute the image height.
        com.meltano.collection.pencilphoto.creator.share.Share.screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        com.meltano.collection.pencilphoto.creator.share.Share.screenHeight = getWindowManager().getDefaultDisplay().getHeight();

        findview();
        init();
        setListner();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // An empty permissions array ends the callback with no action.
        if (permissions.length == 0) {
            return;
        }
        boolean allPermissionsGranted = true;
        // Granted unless some entry is denied; an empty grantResults with non-empty permissions
        // counts as granted.
        if (grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
        }
        if (!allPermissionsGranted) {
            boolean somePermissionsForeverDenied = false;
            for (String permission : permissions) {
                // When a rationale can still be shown, the request is repeated: the camera code
                // now asks for CAMERA, the storage code asks for both storage permissions again.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    Log.e("denied", permission);
                    switch (requestCode) {
                        case CAMERA_PERMISSION_CODE:
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_CODE);
                            break;
                        case STORAGE_PERMISSION_CODE:
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
                            break;
                    }
                } else {
                    // A permission with no rationale to show is either already granted, which is
                    // only logged, or counted as permanently denied.
                    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                        Log.e("allowed", permission);
                    } else {
                        Log.e("set to never ask again", permission);
                        somePermissionsForeverDenied = true;
                    }
                }
            }
            // Permanently denied permissions trigger a non-cancelable dialog naming camera or
            // storage by request code.
            if (somePermissionsForeverDenied) {
                String bodymessagepopup = "";
                switch (requestCode) {
                    case CAMERA_PERMISSION_CODE:
                        bodymessagepopup = "camera";
                        break;
                    case STORAGE_PERMISSION_CODE:
                        bodymessagepopup = "storage";
                        break;
                }
                // The positive button is labelled "Cancel" and does nothing; the negative button,
                // labelled "Ok", opens this app's details page in system settings as a new task.
                final AlertDialog alertDialog = new AlertDialog.Builder(this)
                        .setTitle("Permissions Required")
                        .setMessage("Please allow permission for " + bodymessagepopup + ".")
                        .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", getPackageName(), null));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        })
                        .setCancelable(false)
                        .create();
                alertDialog.show();
            }
        } else {
            // On a full grant, the action recorded in image_name or implied by the request code
            // continues.
            switch (requestCode) {
                case CAMERA_PERMISSION_CODE:
                    ImagePicker.pickImage(activity, "Select your image:");
                    break;
                case STORAGE_PERMISSION_CODE:
                    // These compare image_name with the literals assigned in the click handlers.
                    if (image_name == "gallery") {
                        Intent faceIntent = new Intent(activity, FaceActivity.class);
                        faceIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(faceIntent);
                    } else if (image_name == "save") {
                        // If no interstitial is shown the image is saved at once; otherwise saving
                        // waits until the ad is closed.
                        if (!MainApplication.getInstance().requestNewInterstitial()) {
                            saveImage();
                        } else {
                            MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                                    MainApplication.getInstance().mInterstitialAd = null;
                                    MainApplication.getInstance().ins_adRequest = null;
                                    MainApplication.getInstance().LoadAds();
                                    saveImage();
                                }

                                @Override
                                public void onAdFailedToLoad(int errorCode) {
                                    super.onAdFailedToLoad(errorCode);
                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                }
                            });

                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts loading ads when none is loaded.
        if (!MainApplication.getInstance().isLoaded()) {
            MainApplication.getInstance().LoadAds();
        }

        // Takes Share.TEXT_DRAWABLE once, tagged "text", when Share.FONT_FLAG is set; clearing the
        // flag first stops the same sticker being added on every resume.
        if (Share.FONT_FLAG) {
            Share.FONT_FLAG = false;
            Sticker sticker1 = Share.TEXT_DRAWABLE;
            sticker1.setTag("text");
            stickerView.addSticker(sticker1);
            drawables_sticker.add(sticker1);
            Share.isStickerAvail = true;
            Share.isStickerTouch = true;
        }
        // RestartApp is called with this activity; its returned value is not used.
        com.meltano.collection.pencilphoto.creator.share.Share.RestartApp(this.activity).booleanValue();
    }

    /**
     * Re-renders after a parameter change: a progress dialog is shown on the UI thread, the filter
     * runs on sourceBitmap in the background, and the result is displayed afterwards.
     */
    public class changestyle extends AsyncTask<Void, Void, Void> {
        Dialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = com.meltano.collection.pencilphoto.creator.share.Share.showProgress(activity, "Processing...");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            MainActivity.this.styledBitmap = MainActivity.this.filter.Apply(MainActivity.this.sourceBitmap);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The result is displayed only while the dialog is still showing; a dialog closed some
            // other way means the new bitmap is not displayed.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                MainActivity.this.shatterImage.setImageBitmap(MainActivity.this.styledBitmap);
            }
        }
    }

    /**
     * Renders the first result, then resizes the image view and makes the effect, frame and
     * sticker views the same size and centred so overlays and the saved snapshot line up.
     */
    public class firstload extends AsyncTask<Void, Void, Void> {
        int fitHeight;
        Dialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = com.meltano.collection.pencilphoto.creator.share.Share.showProgress(activity, "Processing...");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            MainActivity.this.firstBitmap = MainActivity.this.filter.Apply(MainActivity.this.sourceBitmap);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                if (MainActivity.this.firstBitmap != null) {
                    MainActivity.this.shatterImage.setImageBitmap(MainActivity.this.firstBitmap);
                    // The height fits the image to the screen width at its aspect ratio; a
                    // 1080-pixel screen and an 800 by 600 image give ceil(1080 * 600 / 800) = 810.
                    fitHeight = (int) Math.ceil(((float) com.meltano.collection.pencilphoto.creator.share.Share.screenWidth) * MainActivity.this.shatterImage.getDrawable().getIntrinsicHeight() / MainActivity.this.shatterImage.getDrawable().getIntrinsicWidth());
                    MainActivity.this.shatterImage.getLayoutParams().height = fitHeight;
                    MainActivity.this.viewTreeObserver = MainActivity.this.shatterImage.getViewTreeObserver();
                    // Sizes are read in a pre-draw listener because measured sizes are known only
                    // after layout; the listener removes itself so it runs once.
                    MainActivity.this.viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        public boolean onPreDraw() {
                            MainActivity.this.shatterImage.getViewTreeObserver().removeOnPreDrawListener(this);
                            MainActivity.this.imageHeight = MainActivity.this.shatterImage.getMeasuredHeight();
                            MainActivity.this.imageWidth = MainActivity.this.shatterImage.getMeasuredWidth();
                            // A tall image needs a fitted height larger than the measured width;
                            // its width is then recomputed from the measured height. With a 600 by
                            // 1200 image on a 1080 screen, fitHeight is 2160; if layout limits the
                            // height to 1500, the width becomes ceil(1500 * 600 / 1200) = 750.
                            if (fitHeight > MainActivity.this.imageWidth) {
                                MainActivity.this.imageWidth = (int) Math.ceil(((float) MainActivity.this.imageHeight) * MainActivity.this.shatterImage.getDrawable().getIntrinsicWidth() / MainActivity.this.shatterImage.getDrawable().getIntrinsicHeight());
                            }
                            MainActivity.this.shatterImage.getLayoutParams().width = MainActivity.this.imageWidth;
                            RelativeLayout.LayoutParams effectParams = new RelativeLayout.LayoutParams(MainActivity.this.imageWidth, MainActivity.this.imageHeight);
                            effectParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                            MainActivity.this.effectView.setLayoutParams(effectParams);
                            // One params object is given to both the frame and sticker views, so
                            // both get the same size and centring.
                            RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(MainActivity.this.imageWidth, MainActivity.this.imageHeight);
                            frameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                            MainActivity.frameimage.setLayoutParams(frameParams);
                            MainActivity.stickerView.setLayoutParams(frameParams);
                            // Returning true lets the current frame draw with the new sizes.
                            return true;
                        }
                    });
                }
            }
        }
    }

    /**
     * Writes the snapshot from saveImage() to a PNG, registers it with the media scanner and then
     * opens the full-screen viewer, possibly after an interstitial.
     */
    public class saveImage extends AsyncTask<Void, Void, Void> {
        Bitmap bitmapToSave;
        Dialog progressDialog;
        boolean saved;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = com.meltano.collection.pencilphoto.creator.share.Share.showProgress(activity, "Saving...");
            progressDialog.show();
            // Read on the UI thread, where saveImage() has just stored it.
            bitmapToSave = Share.EDITED_IMAGE;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            File mediaStorageDir = new File(com.meltano.collection.pencilphoto.creator.share.Share.IMAGE_PATH);
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            // The file name is the current time to the second, so two saves within the same second
            // write to the same file.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            FileOutputStream fos = null;
            try {
                // A null bitmap is logged, nothing is written and the user is told so.
                if (this.bitmapToSave == null) {
                    Log.e("TAG", "Not Saved Image------------------------------------------------------->");
                } else {
                    File imageFile = new File(mediaStorageDir, timeStamp + ".png");
                    Log.e("TAG", "imageFile=>" + imageFile);
                    if (!imageFile.exists()) {
                        imageFile.createNewFile();
                    }
                    try {
                        fos = new FileOutputStream(imageFile);
                        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
                        // saved holds the result of compress; any exception before this leaves it
                        // false and onPostExecute reports the failure.
                        saved = this.bitmapToSave.compress(compressFormat, 100, fos);
                        fos.close();
                        // The scan is requested so other apps can see the new file; both scanner
                        // callbacks are empty.
                        MediaScannerConnection.scanFile(MainActivity.this.getApplicationContext(), new String[]{imageFile.getAbsolutePath()}, null, new MediaScannerConnection.MediaScannerConnectionClient() {
                            @Override
                            public void onMediaScannerConnected() {
                            }

                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
                        try {
                            fos.flush();
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        if (fos != null) {
                            try {
                                fos.flush();
                                fos.close();
                            } catch (IOException e3) {
                                e3.printStackTrace();
                            }
                        }
                    } catch (Throwable th) {
                        if (fos != null) {
                            try {
                                fos.flush();
                                fos.close();
                            } catch (IOException e4) {
                                e4.printStackTrace();
                            }
                        }
                        throw th;
                    }
                }
            } catch (Exception e5) {
                e5.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The result is handled only while the dialog is still showing.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                if (!saved) {
                    Toast.makeText(activity, "Image not saved", Toast.LENGTH_LONG).show();
                    return;
                }
                // Without an interstitial, the toast and the full-screen viewer with
                // "MyPhotosFragment" selected come at once; otherwise the same steps run after the
                // ad is closed.
                if (!MainApplication.getInstance().requestNewInterstitial()) {
                    com.meltano.collection.pencilphoto.creator.share.Share.Fragment = "MyPhotosFragment";
                    Toast toast_obj = Toast.makeText(activity, "Image save successfully", Toast.LENGTH_LONG);
                    toast_obj.show();
                    Intent fullScreenIntent = new Intent(activity, FullScreenImageActivity.class);
                    // The viewer is started with an "avairy" extra that holds an empty string.
                    fullScreenIntent.putExtra("avairy", "");
                    startActivity(fullScreenIntent);
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                } else {
                    MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // Clears the listener, ad and request and starts loading the next ad
                            // before going on.
                            MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                            MainApplication.getInstance().mInterstitialAd = null;
                            MainApplication.getInstance().ins_adRequest = null;
                            MainApplication.getInstance().LoadAds();
                            //set next activity from here
                            com.meltano.collection.pencilphoto.creator.share.Share.Fragment = "MyPhotosFragment";
                            Toast toast_obj = Toast.makeText(activity, "Image save successfully", Toast.LENGTH_LONG);
                            toast_obj.show();
                            Intent fullScreenIntent = new Intent(activity, FullScreenImageActivity.class);
                            fullScreenIntent.putExtra("avairy", "");
                            startActivity(fullScreenIntent);
                            overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }
                    });
                }
            }
        }
    }
}

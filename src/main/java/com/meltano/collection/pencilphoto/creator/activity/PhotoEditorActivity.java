/*
 * Main menu for four photo effects: pixel, shattering, color and bokeh. Each effect button opens a
 * Take Photo / Choose from Gallery dialog. The chosen action checks storage or camera permission,
 * then either starts that effect's gallery screen or opens ImagePicker. Camera results come back
 * through onActivityResult, which routes them by the static isfrom value in the bokeh Share class
 * (0 pixel, 1 bokeh, 2 color, 3 shattering). When a permission must be asked first, image_name
 * remembers the pending choice so onRequestPermissionsResult can resume it. An interstitial ad is
 * also kept loaded, and iv_more_app is shown only while one is ready.
 */
package com.meltano.collection.pencilphoto.creator.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.bokeheffect.activity.GalleryActivity;
import com.meltano.collection.pencilphoto.creator.bokeheffect.share.Share;
import com.meltano.collection.pencilphoto.creator.image.ImagePicker;
import com.meltano.collection.pencilphoto.creator.pixeleffect.activity.CropImagePixelActivity;
import com.meltano.collection.pencilphoto.creator.pixeleffect.activity.GalleryPixelActivity;
import com.meltano.collection.pencilphoto.creator.shattering.activity.CropImageActivity;
import com.meltano.collection.pencilphoto.creator.shattering.activity.FaceActivity;
import com.meltano.collection.pencilphoto.creator.share.MainApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class PhotoEditorActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * The four effect buttons; onClick tells them apart by reference equality with the clicked
     * view.
     */
    LinearLayout pixelEffectLayout,shatteringLayout,colorLayout,bokehLayout;
    ImageView backImage;
    /**
     * Each selectImage* method replaces this builder with a new one.
     */
    AlertDialog.Builder dialogBuilder;
    AdView adView;
    Activity activity;
    /**
     * iv_more_app is visible only while an interstitial is loaded. iv_blast holds a frame
     * animation that plays while the ad is being requested.
     */
    public static ImageView iv_more_app,iv_blast;
    private static final int REQUEST_SETTINGS_PERMISSION = 102;
    /**
     * Request codes passed to requestPermissions and matched in onRequestPermissionsResult. They
     * are final with constant initialisers, which lets the switch use them as case labels.
     */
    public final int STORAGE_PERMISSION_CODE = 23;
    public final int STORAGE_PERMISSION_CODE_CAMERA = 22;
    /**
     * Filled by checkAndRequestPermissions with the storage permissions not yet granted, then read
     * at once to build the request array. It is only valid right after that call.
     */
    private List<String> listPermissionsNeeded = new ArrayList<String>();
    /**
     * Camera counterpart of listPermissionsNeeded, filled by checkAndRequestPermissionscamera.
     */
    private List<String> listPermissionsNeeded1 = new ArrayList<String>();
    /**
     * Gates the reload in onResume. It starts true, so the first onResume after onCreate calls
     * loadInterstialAd again after initViews already has.
     */
    Boolean shouldLoadAd=true;
    /**
     * The pending menu choice, such as "gallery" or "camerabokeh". It is set before each
     * permission check and read back in onRequestPermissionsResult.
     */
    private String image_name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);
        activity = this;
        // Screen size is stored in the shared static Share class, where other screens can read it.
        // It must be set before any of them start.
        Display display = PhotoEditorActivity.this.getWindow().getWindowManager().getDefaultDisplay();
        com.meltano.collection.pencilphoto.creator.share.Share.screenHeight = display.getHeight();
        com.meltano.collection.pencilphoto.creator.share.Share.screenWidth = display.getWidth();
        com.meltano.collection.pencilphoto.creator.share.Share.loadAdsBanner(this, adView);
        findViews();
        initViews();
    }

    /**
     * Binds the views by id. iv_more_app starts hidden until loadInterstialAd finds an ad ready.
     */
    private void findViews() {
        pixelEffectLayout = findViewById(R.id.ic_pixeleffect);
        shatteringLayout = findViewById(R.id.iv_shattering);
        colorLayout = findViewById(R.id.iv_color);
        bokehLayout = findViewById(R.id.iv_bokeh);
        backImage = findViewById(R.id.iv_back);
        iv_more_app = findViewById(R.id.iv_more_app);
        iv_blast = findViewById(R.id.iv_blast);
        iv_more_app.setVisibility(View.GONE);
    }

    /**
     * Registers this activity as the single click listener for all six views, then starts the
     * first ad check.
     */
    private void initViews() {
        pixelEffectLayout.setOnClickListener(this);
        shatteringLayout.setOnClickListener(this);
        colorLayout.setOnClickListener(this);
        bokehLayout.setOnClickListener(this);
        backImage.setOnClickListener(this);
        iv_more_app.setOnClickListener(this);
        loadInterstialAd();
    }

    @Override
    public void onClick(View view) {
        // Each effect button opens the same three-item dialog. Only the follow-up methods differ.
        if (view == pixelEffectLayout){
            selectImage();
        }else if(view == shatteringLayout){
            selectImageShattering();
        }else if(view == colorLayout){
            selectImageColor();
        }else if(view == bokehLayout){
            selectImageBokeh();
        }else if (view == backImage){
            onBackPressed();
        }
        else if (view == iv_more_app){
            // Clearing shouldLoadAd stops onResume from starting a new load while the interstitial
            // is being shown. onAdClosed sets it back and loads the next ad; with no ad to show,
            // it is set back at once.
            shouldLoadAd = false;
            iv_more_app.setVisibility(View.GONE);
            iv_blast.setVisibility(View.VISIBLE);
            // Assumes iv_blast's background is an AnimationDrawable. Any other drawable makes this
            // cast throw.
            AnimationDrawable frameAnimation = (AnimationDrawable) iv_blast.getBackground();
            frameAnimation.start();
            // requestNewInterstitial decides whether an ad can be shown. Only then is a listener
            // attached to follow it through to close.
            if (MainApplication.getInstance().requestNewInterstitial()) {
                // Every callback hides both views, so the button and the animation disappear
                // whether the ad closes, fails or loads.
                MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Log.e("ad cloced","ad closed");
                        iv_blast.setVisibility(View.GONE);
                        iv_more_app.setVisibility(View.GONE);
                        shouldLoadAd = true;
                        loadInterstialAd();
                    }
                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        Log.e("fail","fail");
                        iv_blast.setVisibility(View.GONE);
                        iv_more_app.setVisibility(View.GONE);
                    }
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.e("loaded","loaded");
                        shouldLoadAd = false;
                        iv_blast.setVisibility(View.GONE);
                        iv_more_app.setVisibility(View.GONE);
                    }
                });
            } else {
                Log.e("else","else");
                shouldLoadAd = true;
                iv_blast.setVisibility(View.GONE);
                iv_more_app.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Pixel-effect gallery path. The flag and image_name are set before the permission check, so
     * they also hold when the choice resumes after a grant.
     */
    private void photosclick() {
        boolean isAllGranted = checkAndRequestPermissions();
        com.meltano.collection.pencilphoto.creator.pixeleffect.share.Share.SPLASH_GALLERY_FLAG = true;
        image_name = "gallery";
        if (isAllGranted) {
            startActivity(new Intent(activity, GalleryPixelActivity.class));
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } else {
            ActivityCompat.requestPermissions(activity,listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), STORAGE_PERMISSION_CODE);
        }
    }
    /**
     * Bokeh gallery path. fromCamera is set to 0 in both branches so the gallery screen sees a
     * non-camera source either way.
     */
    private void photosclickBokeh() {
        boolean isAllGranted = checkAndRequestPermissions();
        if (isAllGranted) {
            com.meltano.collection.pencilphoto.creator.bokeheffect.share.Share.fromCamera = 0;
            image_name = "gallerybokeh";
            startActivity(new Intent(activity, com.meltano.collection.pencilphoto.creator.bokeheffect.activity.GalleryActivity.class));
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } else
        {
            Share.fromCamera = 0;
            image_name = "gallerybokeh";
            ActivityCompat.requestPermissions(activity,listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), STORAGE_PERMISSION_CODE);
        }
    }
    /**
     * Bokeh camera path. isfrom = 1 is written before ImagePicker opens, so onActivityResult later
     * sends the photo to the bokeh crop screen.
     */
    private void cemeraclickBokeh() {
        boolean isAllGranted = checkAndRequestPermissionscamera();
        com.meltano.collection.pencilphoto.creator.bokeheffect.share.Share.fromCamera = 1;
        com.meltano.collection.pencilphoto.creator.bokeheffect.share.Share.isfrom = 1;
        image_name = "camerabokeh";
        if (isAllGranted) {
            ImagePicker.pickImage(activity, "Select your image:");
        } else {
            ActivityCompat.requestPermissions(activity,listPermissionsNeeded1.toArray(new String[listPermissionsNeeded1.size()]), STORAGE_PERMISSION_CODE_CAMERA);
        }
    }
    /**
     * Pixel camera path. isfrom = 0 makes onActivityResult store the photo in the pixel Share
     * class and open CropImagePixelActivity.
     */
    private void cemeraclick() {
        boolean isAllGranted = checkAndRequestPermissionscamera();
        com.meltano.collection.pencilphoto.creator.bokeheffect.share.Share.isfrom = 0;
        com.meltano.collection.pencilphoto.creator.pixeleffect.share.Share.SPLASH_GALLERY_FLAG = true;
        image_name = "camera";
        if (isAllGranted) {
            ImagePicker.pickImage(activity, "Select your image:");
        } else {
            ActivityCompat.requestPermissions(activity,listPermissionsNeeded1.toArray(new String[listPermissionsNeeded1.size()]), STORAGE_PERMISSION_CODE_CAMERA);
        }
    }

    /**
     * Color gallery path. It only records image_name for the permission callback and sets no
     * shared state.
     */
    private void photosclickColor() {
        boolean isAllGranted = checkAndRequestPermissions();
        image_name = "gallerycolor";
        if (isAllGranted) {
            startActivity(new Intent(activity, com.meltano.collection.pencilphoto.creator.coloreffect.activity.GalleryActivity.class));
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } else
        {
            ActivityCompat.requestPermissions(activity,listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), STORAGE_PERMISSION_CODE);
        }
    }
    /**
     * Color camera path. isfrom = 2 routes the camera result to the color crop screen.
     */
    private void cemeraclickColor() {
        boolean isAllGranted = checkAndRequestPermissionscamera();
        com.meltano.collection.pencilphoto.creator.bokeheffect.share.Share.isfrom = 2;
        image_name = "cameracolor";
        if (isAllGranted) {
            ImagePicker.pickImage(activity, "Select your image:");
        } else {
            ActivityCompat.requestPermissions(activity,listPermissionsNeeded1.toArray(new String[listPermissionsNeeded1.size()]), STORAGE_PERMISSION_CODE_CAMERA);
        }
    }

    /**
     * Shattering gallery path. It opens FaceActivity directly instead of a gallery screen.
     */
    private void photosclickShattering() {
        boolean isAllGranted = checkAndRequestPermissions();
        image_name = "galleryshattering";
        if (isAllGranted) {
            Intent intent = new Intent(PhotoEditorActivity.this, FaceActivity.class);
            // FLAG_ACTIVITY_SINGLE_TOP reuses FaceActivity if it is already on top instead of
            // stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else {
            ActivityCompat.requestPermissions(activity,listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), STORAGE_PERMISSION_CODE);
        }

    }
    /**
     * Shattering camera path. isfrom = 3 makes onActivityResult check that the returned file
     * exists before opening the crop screen.
     */
    private void cemeraclickShattering() {
        boolean isAllGranted = checkAndRequestPermissionscamera();
        com.meltano.collection.pencilphoto.creator.bokeheffect.share.Share.isfrom = 3;
        image_name = "camerashattering";
        if (isAllGranted) {
            ImagePicker.pickImage(activity, "Select your image:");
        } else {
            ActivityCompat.requestPermissions(activity,listPermissionsNeeded1.toArray(new String[listPermissionsNeeded1.size()]), STORAGE_PERMISSION_CODE_CAMERA);
        }
    }

    /**
     * Handles only RESULT_OK; a cancelled pick does nothing. The route depends on whichever camera
     * choice last set isfrom. For example, "Take Photo" under bokeh sets isfrom = 1, so the URI
     * goes to bokeh Share.BG_GALLERY and the bokeh CropImageActivity opens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "resultCode :"+resultCode );
        if (resultCode == RESULT_OK) {
            // ImagePicker turns the result into a URI and may return null. Branches 0 and 1 return
            // early on null, and branch 3 checks before use.
            Uri captureUri = ImagePicker.getImageFromResult(this, requestCode, resultCode, data);
            Log.e("TAG", "Camera uri==>" + captureUri);
            if (com.meltano.collection.pencilphoto.creator.bokeheffect.share.Share.isfrom == 0) {
                if (captureUri == null) {
                    return;
                }
                // Pixel route: the URI goes through the static BG_GALLERY field rather than the
                // intent, so CropImagePixelActivity must read it from there.
                com.meltano.collection.pencilphoto.creator.pixeleffect.share.Share.BG_GALLERY = null;
                com.meltano.collection.pencilphoto.creator.pixeleffect.share.Share.SPLASH_GALLERY_FLAG = true;
                com.meltano.collection.pencilphoto.creator.pixeleffect.share.Share.BG_GALLERY = captureUri;
                Intent camera = new Intent(activity, CropImagePixelActivity.class);
                startActivity(camera);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            } else if(com.meltano.collection.pencilphoto.creator.bokeheffect.share.Share.isfrom == 1) {
                if (captureUri == null) {
                    return;
                }
                com.meltano.collection.pencilphoto.creator.bokeheffect.share.Share.BG_GALLERY = null;
                com.meltano.collection.pencilphoto.creator.bokeheffect.share.Share.BG_GALLERY = captureUri;
                // fromCamera is set to 1 again here, so the crop screen sees a camera source even
                // if a gallery choice reset it in between.
                com.meltano.collection.pencilphoto.creator.bokeheffect.share.Share.fromCamera = 1;
                Log.e("TAG", "onActivityResult:- Share.fromCamera-->" + Share.fromCamera);
                Intent bokehIntent = new Intent(activity, com.meltano.collection.pencilphoto.creator.bokeheffect.activity.CropImageActivity.class);
                startActivity(bokehIntent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
            else if(com.meltano.collection.pencilphoto.creator.bokeheffect.share.Share.isfrom == 2) {
                // Color route: this branch has no null check. The crop screen is told by the
                // isFromGallery = false extra that the image came from the camera.
                com.meltano.collection.pencilphoto.creator.coloreffect.share.Share.BG_GALLERY = null;
                com.meltano.collection.pencilphoto.creator.coloreffect.share.Share.BG_GALLERY = captureUri;
                Intent colorIntent = new Intent(activity, com.meltano.collection.pencilphoto.creator.coloreffect.activity.CropImageActivity.class);
                colorIntent.putExtra("isFromGallery", false);
                startActivity(colorIntent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
            else if(com.meltano.collection.pencilphoto.creator.bokeheffect.share.Share.isfrom ==3){
                if (captureUri != null) {
                    Log.e("TAG", "captureUri  "+captureUri);
                }
                if (captureUri != null) {
                    // Shattering route: the URI path is treated as a local file. Only an existing
                    // file is passed on, both as imageUrl in the shattering Share class and as the
                    // selected_phone_image extra.
                    File finalFile = new File(captureUri.getPath());
                    if (finalFile.exists()){
                        com.meltano.collection.pencilphoto.creator.shattering.share.Share.imageUrl =  finalFile.getAbsolutePath();
                        // The unqualified CropImageActivity here is the imported shattering one,
                        // not the bokeh or color class of the same name.
                        Intent camera3 = new Intent(this, CropImageActivity.class);
                        camera3.putExtra("selected_phone_image", finalFile.getAbsolutePath());
                        camera3.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(camera3);
                    }
                }
            }
        }
    }

    /**
     * The exit transition mirrors the right_in/left_out pair used when opening screens from here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    /**
     * Pixel-effect picker dialog. The click handler matches the tapped label text, so renaming an
     * entry in items requires the same change in the comparisons.
     */
    public void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};
        dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setTitle("Add Photo!");
        dialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (items[item].equals("Take Photo")) {
                    cemeraclick();
                } else if (items[item].equals("Choose from Gallery")) {
                    photosclick();
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        dialogBuilder.show();
    }
    /**
     * Bokeh picker dialog; same three items, routed to the bokeh camera and gallery methods.
     */
    public void selectImageBokeh() {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};
        dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setTitle("Add Photo!");
        dialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    cemeraclickBokeh();
                } else if (items[item].equals("Choose from Gallery")) {
                    photosclickBokeh();
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        dialogBuilder.show();
    }
    /**
     * Color picker dialog; same three items, routed to the color camera and gallery methods.
     */
    public void selectImageColor() {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};
        dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setTitle("Add Photo!");
        dialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (items[item].equals("Take Photo")) {
                    cemeraclickColor();
                } else if (items[item].equals("Choose from Gallery")) {
                    photosclickColor();
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        dialogBuilder.show();
    }
    /**
     * Shattering picker dialog; same three items, routed to the shattering camera and gallery
     * methods.
     */
    public void selectImageShattering() {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};
        dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setTitle("Add Photo!");
        dialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (items[item].equals("Take Photo")) {
                    cemeraclickShattering();
                } else if (items[item].equals("Choose from Gallery")) {
                    photosclickShattering();
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        dialogBuilder.show();
    }

    /**
     * Returns true only when both write and read external storage are granted. Otherwise it leaves
     * the missing ones in listPermissionsNeeded for the caller to request. The list is cleared
     * first, so repeated calls never collect duplicates.
     */
    private boolean checkAndRequestPermissions() {
        listPermissionsNeeded.clear();
        int permissionWriteExternalStorage = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        int permissionReadExternalStorage = ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE);
        if (permissionWriteExternalStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(WRITE_EXTERNAL_STORAGE);
        }
        if (permissionReadExternalStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(READ_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }
        return true;
    }
    /**
     * Same pattern for the camera permission alone, using listPermissionsNeeded1. It returns true
     * only when CAMERA is granted.
     */
    private boolean checkAndRequestPermissionscamera() {
        listPermissionsNeeded1.clear();
        int permissionCamera = ContextCompat.checkSelfPermission(this, CAMERA);
        if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded1.add(CAMERA);
        }

        if (!listPermissionsNeeded1.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Re-reads the current permission state instead of using grantResults. The outcome depends on
     * what is granted now, not on what this dialog returned.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case STORAGE_PERMISSION_CODE:
                // Denied if either storage permission is still missing.
                if (ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // A true rationale flag means a plain denial, which is only logged. False
                    // after a denial means the system will no longer prompt, so the dialog below
                    // sends the user to the app's settings page.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, READ_EXTERNAL_STORAGE)) {
                        Log.e("TAG", "onRequestPermissionsResult: deny");
                    }
                    else
                    {
                        Log.e("TAG", "onRequestPermissionsResult: dont ask again");
                        // The positive button is labelled Cancel and does nothing. The negative
                        // button Ok opens settings. setCancelable(false) forces a choice between
                        // the two.
                        new AlertDialog.Builder(this).
                                setTitle("Permissions Required").
                                setMessage("Please allow permission for storage").
                                setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).
                                setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The package URI opens this app's details page, where the
                                        // user can enable the permission by hand.
                                        Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                                        settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(settings);
                                    }
                                }).setCancelable(false).
                                create().
                                show();
                    }
                }
                else
                {
                    // image_name records which of the eight choices asked for the permission, so
                    // that choice resumes once it is granted. The checks compare by identity. They
                    // match only because every assignment uses these same string literals, so a
                    // value built at runtime would match no branch.
                    if (image_name=="gallery")
                    {
                        // Resuming a choice repeats what its own method would have done after a
                        // grant. Camera choices set isfrom again so onActivityResult routes the
                        // photo correctly.
                        startActivity(new Intent(activity, GalleryPixelActivity.class));
                    }else if (image_name=="camera")
                    {
                        Share.isfrom = 0;
                        ImagePicker.pickImage(PhotoEditorActivity.this, "Select your image:");
                    }else if(image_name=="gallerybokeh"){
                        Share.fromCamera = 0;
                        startActivity(new Intent(activity, GalleryActivity.class));
                        overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }else if(image_name=="camerabokeh"){
                        Share.fromCamera = 1;
                        Share.isfrom = 1;
                        ImagePicker.pickImage(PhotoEditorActivity.this, "Select your image:");
                    }else if(image_name=="gallerycolor"){
                        startActivity(new Intent(activity, com.meltano.collection.pencilphoto.creator.coloreffect.activity.GalleryActivity.class));
                        overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }else if (image_name=="cameracolor")
                    {
                        Share.isfrom = 2;
                        ImagePicker.pickImage(PhotoEditorActivity.this, "Select your image:");
                    }else if(image_name=="galleryshattering"){
                        Intent intent = new Intent(PhotoEditorActivity.this, FaceActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }else if(image_name=="camerashattering"){
                        // No isfrom is set here. This branch relies on cemeraclickShattering
                        // having already set isfrom to 3 before the permission request.
                        ImagePicker.pickImage(PhotoEditorActivity.this, "Select your image:");
                    }
                }
                break;
            // Camera request: same denial handling with a camera message. On grant it dispatches
            // on image_name the same way as the storage case.
            case STORAGE_PERMISSION_CODE_CAMERA:
                if (ContextCompat.checkSelfPermission(this, CAMERA) != PackageManager.PERMISSION_GRANTED ) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, CAMERA)) {
                        Log.e("TAG", "onRequestPermissionsResult: deny");
                    } else{
                        Log.e("TAG", "onRequestPermissionsResult: dont ask again");
                        new AlertDialog.Builder(this).
                                setTitle("Permissions Required").
                                setMessage("Please allow permission for camera").
                                setPositiveButton("Cancel", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).
                                setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                                        settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(settings);
                                    }
                                }).setCancelable(false).
                                create().
                                show();
                    }

                }
                else
                {
                    // The same eight-way dispatch as the storage case, written with the bokeh
                    // Share class fully qualified.
                    if (image_name=="gallery")
                    {
                        startActivity(new Intent(activity, GalleryPixelActivity.class));
                    }else if (image_name=="camera")
                    {
                        com.meltano.collection.pencilphoto.creator.bokeheffect.share.Share.isfrom = 0;
                        ImagePicker.pickImage(PhotoEditorActivity.this, "Select your image:");
                    }else if(image_name=="gallerybokeh"){
                        com.meltano.collection.pencilphoto.creator.bokeheffect.share.Share.fromCamera = 0;
                        startActivity(new Intent(activity, com.meltano.collection.pencilphoto.creator.bokeheffect.activity.GalleryActivity.class));
                        overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }else if(image_name=="camerabokeh"){
                        com.meltano.collection.pencilphoto.creator.bokeheffect.share.Share.fromCamera = 1;
                        com.meltano.collection.pencilphoto.creator.bokeheffect.share.Share.isfrom = 1;
                        ImagePicker.pickImage(PhotoEditorActivity.this, "Select your image:");
                    }else if(image_name=="gallerycolor"){
                        startActivity(new Intent(activity, com.meltano.collection.pencilphoto.creator.coloreffect.activity.GalleryActivity.class));
                        overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }else if (image_name=="cameracolor")
                    {
                        com.meltano.collection.pencilphoto.creator.bokeheffect.share.Share.isfrom = 2;
                        ImagePicker.pickImage(PhotoEditorActivity.this, "Select your image:");
                    }else if(image_name=="galleryshattering"){
                        Intent intent = new Intent(PhotoEditorActivity.this, FaceActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }else if(image_name=="camerashattering"){
                        ImagePicker.pickImage(PhotoEditorActivity.this, "Select your image:");
                    }
                }
            // The camera case reaches here with no break of its own. The default break ends it.
            default:
                break;
        }
    }
    /**
     * Does nothing while the application holds no interstitial. A loaded ad just shows the button.
     * Otherwise it discards the old ad and request, asks MainApplication to load a new one, and
     * attaches a listener to whatever mInterstitialAd then holds.
     */
    private void loadInterstialAd() {
        if (MainApplication.getInstance().mInterstitialAd != null) {
            if (MainApplication.getInstance().mInterstitialAd.isLoaded()) {
                Log.e("if","if");
                iv_more_app.setVisibility(View.VISIBLE);
            } else {
                // The old listener is removed before the ad is dropped, so it can no longer call
                // back into this screen.
                MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                MainApplication.getInstance().mInterstitialAd = null;
                MainApplication.getInstance().ins_adRequest = null;

                MainApplication.getInstance().LoadAds();

                MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        Log.e("fail", "fail");
                        iv_more_app.setVisibility(View.GONE);
                        // A failed load calls this method again straight away, so loading is
                        // retried until one succeeds or the ad field becomes null.
                        loadInterstialAd();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.e("load", "load");
                        iv_more_app.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    /**
     * Reloads only while shouldLoadAd is true, so a pending interstitial is not replaced while it
     * is showing. Any exception from the ad calls is printed instead of stopping the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (shouldLoadAd){
                loadInterstialAd();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

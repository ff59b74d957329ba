/*
 * pickImage starts a chooser under PICK_IMAGE_ID with the gallery and, when the camera permission
 * is held, a capture intent that writes to a fixed cache file. getImageFromResult later turns the
 * activity result into a file Uri. Both sides share the request code and the cache file name, so
 * the two calls work only as a pair through this class.
 */
package com.meltano.collection.pencilphoto.creator.image;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user take a photo or choose one from the gallery, and hands the result back as a local
 * file. The caller asks for the camera permission first; without it only the gallery is offered.
 */
public class ImagePicker {

    /**
     * The request code that marks this class's chooser; getImageFromResult returns null for any
     * other.
     */
    private static final int PICK_IMAGE_ID = 234;

    public static void pickImage(Activity activity) {
        pickImage(activity, "Select your image:");
    }

    /** Opens a chooser of the gallery and, with the camera permission, the camera. */
    public static void pickImage(Activity activity, String title) {
        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooser = Intent.createChooser(gallery, title);
        File cameraFile = cameraFile(activity);
        // An old photo must not stand in for a capture that wrote nothing.
        cameraFile.delete();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The authority packageName + .fileprovider must match a FileProvider declared for the
            // app, or getUriForFile throws.
            camera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", cameraFile));
            // Lets the camera app write its capture into a Uri it did not create.
            camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        activity.startActivityForResult(chooser, PICK_IMAGE_ID);
    }

    /**
     * The picked image as a file Uri whose path exists: the camera's file, or a copy of the gallery
     * pick. Null for another request, a cancelled pick, or an image that could not be read.
     */
    public static Uri getImageFromResult(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_IMAGE_ID || resultCode != Activity.RESULT_OK) {
            return null;
        }
        // A camera capture with EXTRA_OUTPUT returns no data Uri. Because pickImage deleted the
        // file, any bytes in it show that the capture really wrote it.
        if (data == null || data.getData() == null) {
            File cameraFile = cameraFile(context);
            return cameraFile.length() > 0 ? Uri.fromFile(cameraFile) : null;
        }
        // Every gallery pick is copied to the same cache name, replacing the previous copy, so the
        // returned Uri holds only until the next pick.
        File picked = new File(context.getCacheDir(), "picked_image");
        try (InputStream in = context.getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(picked)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return Uri.fromFile(picked);
    }

    private static File cameraFile(Context context) {
        return new File(context.getCacheDir(), "camera_image.jpg");
    }
}

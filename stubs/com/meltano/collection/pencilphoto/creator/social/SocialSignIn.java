// Stand-in for the Facebook and Instagram sign-in and photo services (not to be had here): a
// dialog "signs in", and the user's photos are the image files in one folder of the device,
// returned as the JSON objects the photo adapters read, with file URLs and the files' widths.
package com.meltano.collection.pencilphoto.creator.social;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class SocialSignIn {
    public static final String FACEBOOK = "Facebook";
    public static final String INSTAGRAM = "Instagram";

    public interface Callback {
        void onPhotos(ArrayList<JSONObject> photos);
    }

    /** The folder whose images stand for the user's photos on both services. */
    public static File folder() {
        return new File(Environment.getExternalStorageDirectory(), "SocialPhotos");
    }

    /** Asks to sign in to the service; on "Sign in" the callback gets the photos, on "Cancel" nothing. */
    public static void signIn(Activity activity, final String service, final Callback callback) {
        // A confirm dialog replaces the services' own login flow, so no account or token is
        // involved.
        new AlertDialog.Builder(activity)
                .setTitle(service)
                .setMessage("Sign in to " + service + " to choose one of your photos?")
                .setPositiveButton("Sign in", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onPhotos(photos(service));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Facebook: {"picture": url, "images": [{"width": w, "source": url}]};
     * Instagram: {"low_resolution": {"url": url}, "standard_resolution": {"url": url}}.
     */
    public static ArrayList<JSONObject> photos(String service) {
        ArrayList<JSONObject> photos = new ArrayList<>();
        File[] files = folder().listFiles();
        if (files == null) {
            return photos;
        }
        Arrays.sort(files);
        for (File file : files) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);
            if (bounds.outWidth <= 0) {
                continue;
            }
            String url = Uri.fromFile(file).toString();
            try {
                if (FACEBOOK.equals(service)) {
                    // Only width and source are set, while Graph API image entries also carry a
                    // height.
                    JSONObject image = new JSONObject().put("width", bounds.outWidth).put("source", url);
                    photos.add(new JSONObject().put("picture", url).put("images", new JSONArray().put(image)));
                } else {
                    // These entries hold only a url each, without the width and height the
                    // Instagram API also returned.
                    photos.add(new JSONObject()
                            .put("low_resolution", new JSONObject().put("url", url))
                            .put("standard_resolution", new JSONObject().put("url", url)));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return photos;
    }
}

/*
 * Static helpers and state shared by all screens: the screen size and save folder, the last saved
 * image, a check that rebuilds the app after a process restart, banner loading and three progress
 * dialogs. The state lives only in memory, so a new process starts with it empty, which is what
 * RestartApp tests for.
 */
package com.meltano.collection.pencilphoto.creator.share;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.meltano.collection.pencilphoto.creator.activity.HomeActivity;

public class Share {
    public static int screenWidth;
    public static int screenHeight;
    public static String IMAGE_PATH;
    public static Bitmap SAVED_IMAGE;
    public static String Fragment;

    /**
     * True while the state that HomeActivity sets up is in place. After the process was restarted
     * on a later screen it is lost: the app starts again from HomeActivity and the caller finishes.
     */
    public static Boolean RestartApp(Activity activity) {
        // Zero is the value these fields have in a fresh process, so it shows HomeActivity has not
        // run since.
        if (screenWidth > 0 && screenHeight > 0) {
            return true;
        }
        Intent intent = new Intent(activity, HomeActivity.class);
        // CLEAR_TASK with NEW_TASK removes every activity of the task. HomeActivity then starts as
        // the only screen, and back cannot return to the screen being finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
        return false;
    }

    public static void loadAdsBanner(Activity activity, final AdView adView) {
        if (adView == null) {
            return;
        }
        // The banner's visibility follows the result: it disappears when loading fails and appears
        // once an ad arrives.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** A progress dialog with a message; the caller shows it. */
    public static Dialog showProgress(Activity activity, String message) {
        Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        // Padding and the text offset are raw pixels, not dp.
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(message);
        text.setPadding(40, 0, 0, 0);
        layout.addView(text);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        return dialog;
    }

    /** As showProgress, but the user may cancel it; the caller shows it. */
    public static Dialog showProgress1(Activity activity, String message) {
        Dialog dialog = showProgress(activity, message);
        dialog.setCancelable(true);
        return dialog;
    }

    public static ProgressDialog createProgressDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Please wait...");
        // Unlike showProgress, this dialog is already showing when returned.
        dialog.show();
        return dialog;
    }
}

package com.meltano.collection.pencilphoto.creator.photocollage.activity;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.meltano.collection.pencilphoto.creator.model.DimensionsModel;
import com.meltano.collection.pencilphoto.creator.photocollage.share.Share;
import java.util.ArrayList;

public class SetupTwoFrameActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, GestureDetector.OnDoubleTapListener {

    Activity activity;
    float frameRatio;
    float lastRatio;
    float startRatio;
    float viewRatio;
    ArrayList<DimensionsModel> dimensionsList = new ArrayList<>();

    /**
     * Opens a non-cancelable progress dialog. Its background step does no work.
     */
    private class selectframe extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is built on the activity field, so that field must be set before this
            // task runs.
            this.progressDialog = Share.createProgressDialog1(SetupTwoFrameActivity.this.activity);
            this.progressDialog.setCancelable(false);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }
    }

    /**
     * Loads the drawable arrays in the background, then sets up the dimensions for the chosen
     * sub-frame and builds the frame, overlays and textures. A progress dialog stays up for the
     * whole load.
     */
    private class load_acticity extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the UI thread, so only array setup belongs here, not view changes.
            SetupTwoFrameActivity.this.init_array_drawable();
            return null;
        }

        // Sets up the sub-frame dimensions for the selected frame, then the frame, overlays and textures.
        @Override
        protected void onPostExecute(Void aVoid) {
            // 65535 is the largest char value and matches no case below, so it marks a name that
            // is none of "frame1" to "frame15".
            char c = 65535;

            // Each case number is the String.hashCode of the literal tested inside it. Names
            // differing only in their last digit give consecutive values. The equals check keeps
            // another string with the same hash from matching. A null SUB_FRAME_NAME throws
            // NullPointerException here.
            switch (Share.SUB_FRAME_NAME.hashCode()) {
                case -1266514844:
                    if (Share.SUB_FRAME_NAME.equals("frame1")) {
                        c = 0;
                        break;
                    }
                    break;
                case -1266514843:
                    if (Share.SUB_FRAME_NAME.equals("frame2")) {
                        c = 1;
                        break;
                    }
                    break;
                case -1266514842:
                    if (Share.SUB_FRAME_NAME.equals("frame3")) {
                        c = 2;
                        break;
                    }
                    break;
                case -1266514841:
                    if (Share.SUB_FRAME_NAME.equals("frame4")) {
                        c = 3;
                        break;
                    }
                    break;
                case -1266514840:
                    if (Share.SUB_FRAME_NAME.equals("frame5")) {
                        c = 4;
                        break;
                    }
                    break;
                case -1266514839:
                    if (Share.SUB_FRAME_NAME.equals("frame6")) {
                        c = 5;
                        break;
                    }
                    break;
                case -1266514838:
                    if (Share.SUB_FRAME_NAME.equals("frame7")) {
                        c = 6;
                        break;
                    }
                    break;
                case -1266514837:
                    if (Share.SUB_FRAME_NAME.equals("frame8")) {
                        c = 7;
                        break;
                    }
                    break;
                case -1266514836:
                    if (Share.SUB_FRAME_NAME.equals("frame9")) {
                        c = 8;
                        break;
                    }
                    break;
                case -607254452:
                    if (Share.SUB_FRAME_NAME.equals("frame10")) {
                        c = 9;
                        break;
                    }
                    break;
                case -607254451:
                    if (Share.SUB_FRAME_NAME.equals("frame11")) {
                        c = 10;
                        break;
                    }
                    break;
                case -607254450:
                    if (Share.SUB_FRAME_NAME.equals("frame12")) {
                        c = 11;
                        break;
                    }
                    break;
                case -607254449:
                    if (Share.SUB_FRAME_NAME.equals("frame13")) {
                        c = 12;
                        break;
                    }
                    break;
                case -607254448:
                    if (Share.SUB_FRAME_NAME.equals("frame14")) {
                        c = 13;
                        break;
                    }
                    break;
                case -607254447:
                    if (Share.SUB_FRAME_NAME.equals("frame15")) {
                        c = 14;
                        break;
                    }
                    break;
            }
            // An unmatched name leaves c at 65535, so no sub-frame dimensions are set up, but the
            // frame, overlay and texture calls below still run.
            switch (c) {
                case 0:
                    Log.e("Tag frame1", "frame1");
                    SetupTwoFrameActivity.this.init_subframe1_1dimensions();
                    break;
                case 1:
                    Log.e("frame2123", "frame2123");
                    SetupTwoFrameActivity.this.init_subframe2_2dimensions();
                    break;
                case 2:
                    SetupTwoFrameActivity.this.init_subframe3_3dimensions();
                    break;
                case 3:
                    SetupTwoFrameActivity.this.init_subframe4_4dimensions();
                    break;
                case 4:
                    SetupTwoFrameActivity.this.init_subframe5_5dimensions();
                    break;
                case 5:
                    SetupTwoFrameActivity.this.init_subframe6_6dimensions();
                    break;
                case 6:
                    SetupTwoFrameActivity.this.init_subframe7_7dimensions();
                    break;
                case 7:
                    SetupTwoFrameActivity.this.init_subframe8_8dimensions();
                    break;
                case 8:
                    SetupTwoFrameActivity.this.init_subframe9_9dimensions();
                    break;
                case 9:
                    SetupTwoFrameActivity.this.init_subframe10_10dimensions();
                    break;
                case 10:
                    SetupTwoFrameActivity.this.init_subframe11_11dimensions();
                    break;
                case 11:
                    SetupTwoFrameActivity.this.init_subframe12_12dimensions();
                    break;
                case 12:
                    SetupTwoFrameActivity.this.init_subframe13_13dimensions();
                    break;
                case 13:
                    SetupTwoFrameActivity.this.init_subframe14_14dimensions();
                    break;
                case 14:
                    SetupTwoFrameActivity.this.init_subframe15_15dimensions();
                    break;
            }
            // These run on the UI thread after init_array_drawable has finished in the background,
            // so they can touch views and use the arrays it filled.
            SetupTwoFrameActivity.this.GetFrametoDisplay();
            SetupTwoFrameActivity.this.setOverlayframe();
            SetupTwoFrameActivity.this.setOverlayList();
            SetupTwoFrameActivity.this.settexturelist();
            // This closes the dialog opened in onPreExecute. If any call above throws, this line
            // is not reached.
            this.progressDialog.dismiss();
            super.onPostExecute(aVoid);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created before doInBackground starts. setCancelable(false) keeps the
            // back key from closing it while loading.
            this.progressDialog = Share.createProgressDialog1(SetupTwoFrameActivity.this.activity);
            this.progressDialog.setCancelable(false);
        }
    }
}

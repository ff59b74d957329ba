/*
 * Lets the user pick photos from one album to fill a collage frame of Share.SUB_FRAME_NO cells.
 * The album's image paths and name come in through the launching Intent. They fill a three-column
 * grid, and each tap copies a path into the shared Share.selected_image_list, which a horizontal
 * strip below shows. The done button acts only when the list size equals the frame count, then
 * branches on that count and on Share.Activity_Flag. Depending on the branch it starts a
 * frame-setup screen or sets shared flags, sometimes after an interstitial ad is closed, and then
 * finishes this screen and Share.Activity_context. onCreate must run initView and initRecyclerview
 * before initViews, and must find selectedCountText before all three, because the adapters and
 * click handlers read that view and the selected-image adapter.
 */
package com.meltano.collection.pencilphoto.creator.photocollage.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.photocollage.adapter.PhoneAlbumImagesCollageAdapter;
import com.meltano.collection.pencilphoto.creator.photocollage.adapter.SelectedImageCollageAdapter;
import com.meltano.collection.pencilphoto.creator.photocollage.share.Share;
import com.meltano.collection.pencilphoto.creator.share.MainApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection state does not live in this activity: the chosen paths, tap counter, frame count and
 * navigation flags are all static members of the collage Share class. A new instance therefore
 * sees whatever an earlier screen left there.
 */
public class AlbumImagesCollageActivity extends AppCompatActivity {

    /**
     * The RecyclerViews, adapters and layout managers are public static, so any class can reach
     * them without a reference to the activity; they are reassigned each time onCreate passes the
     * RestartApp check.
     */
    public static RecyclerView rcv_album_images;
    public static RecyclerView rcv_selectedimages;
    public static PhoneAlbumImagesCollageAdapter albumAdapter;
    public static SelectedImageCollageAdapter selected_image_adapter;
    public static LinearLayoutManager linearLayoutManager;
    public static GridLayoutManager gridLayoutManager;
    /**
     * Filled in initView from the "image_list" Intent extra and read back through getAlbumImages
     * by the grid click handler, so a tap at position p resolves to the p-th path here.
     */
    private static ArrayList<String> al_album_images;
    String logTag = "TAG";
    public final int STORAGE_PERMISSION_CODE = 23;
    TextView titleText, selectedCountText;
    ImageView doneButton, backButton;
    ProgressDialog progressDialog;
    private AdView adView;
    private DisplayImageOptions options;
    private GoogleApiClient client;
    /**
     * Returns the raw static list, not a copy; callers index it by adapter position, so it must
     * stay in the same order as the list given to the album adapter.
     */
    static ArrayList getAlbumImages() {
        return al_album_images;
    }
    private static List<String> listPermissionsNeeded = new ArrayList<String>();
    private com.facebook.ads.AdView fb_adView;

    /**
     * Builds the horizontal strip of chosen images over the shared Share.selected_image_list. The
     * strip's adapter also receives selectedCountText, so that field must already be set when this
     * runs.
     */
    private void initRecyclerview() {
        rcv_selectedimages = (RecyclerView) findViewById(R.id.rcv_selectedimages);
        // HORIZONTAL with reverseLayout false lays thumbnails left to right in the order they were
        // added to the list.
        linearLayoutManager = new LinearLayoutManager(AlbumImagesCollageActivity.this, LinearLayoutManager.HORIZONTAL, false);
        rcv_selectedimages.setLayoutManager(linearLayoutManager);
        // The adapter is created over the shared list itself, so it shows selections made before
        // this screen opened as well as new ones.
        selected_image_adapter = new SelectedImageCollageAdapter(AlbumImagesCollageActivity.this, Share.selected_image_list, selectedCountText);
        rcv_selectedimages.setAdapter(selected_image_adapter);
    }

    /**
     * Sets up the album grid and its tap handling; each accepted tap appends one path to the
     * shared selection and refreshes the count label and the selected-image strip.
     */
    private void initView() {
        rcv_album_images = (RecyclerView) findViewById(R.id.rcv_album_images);
        // Three columns, so ten album images fill four rows with one cell in the last row.
        gridLayoutManager = new GridLayoutManager(AlbumImagesCollageActivity.this, 3);
        rcv_album_images.setLayoutManager(gridLayoutManager);
        Intent i = getIntent();
        // getStringArrayListExtra returns null when the extra is absent; the album adapter and
        // getAlbumImages then hold null.
        al_album_images = i.getStringArrayListExtra("image_list");
        albumAdapter = new PhoneAlbumImagesCollageAdapter(AlbumImagesCollageActivity.this, al_album_images, new PhoneAlbumImagesCollageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {

                // Only taps reported for the R.id.itemview view are handled; any other view id
                // passed to the listener is ignored.
                if (view.getId() == R.id.itemview) {
                    Log.e("click", "click");
                    Log.e("position", "" + getAlbumImages().get(position));
                    // The cap is on Share.clickcount, a tap counter kept beside the list, not on
                    // the list size. With SUB_FRAME_NO = 3 and a fresh counter, taps one to three
                    // add paths and raise the counter to 3, and a fourth tap only shows "Select
                    // Maximum 3 Images". The same path can be added more than once.
                    if (Share.clickcount < Share.SUB_FRAME_NO) {
                        ((ArrayList) Share.selected_image_list).add(getAlbumImages().get(position));
                        Share.clickcount++;
                        // The label shows the list size, not clickcount, so it counts entries that
                        // were in the list before this screen opened.
                        selectedCountText.setText("Selected Images : " + Share.selected_image_list.size());
                        Log.e("value", "" + Share.clickcount);
                    } else {
                        Toast.makeText(AlbumImagesCollageActivity.this, "Select Maximum " + Share.SUB_FRAME_NO + " Images", Toast.LENGTH_SHORT).show();
                    }
                    // A new strip adapter is built and attached after every handled tap, even a
                    // rejected one, so the strip redraws from the current shared list without
                    // relying on change notifications.
                    selected_image_adapter = new SelectedImageCollageAdapter(AlbumImagesCollageActivity.this, Share.selected_image_list, selectedCountText);
                    rcv_selectedimages.setAdapter(selected_image_adapter);
                }
            }
        });
        rcv_album_images.setAdapter(albumAdapter);
    }

    /**
     * Sets the title, the back and done buttons, and the initial count label; it reads
     * selected_image_adapter-independent state only, but runs last in onCreate so
     * selectedCountText is already found.
     */
    private void initViews() {
        titleText = (TextView) findViewById(R.id.tv_title);
        // getExtras returns null when the Intent carries no extras, and getString then fails on
        // the null bundle.
        Bundle bundle = getIntent().getExtras();
        String name = bundle.getString("album_name");
        titleText.setText(name);

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only closes this screen; the shared selection and Share.clickcount keep
                // their current values.
                finish();
            }
        });

        doneButton = (ImageView) findViewById(R.id.iv_done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks must pass before anything else in the handler runs; otherwise the
                // click has no effect.
                if (Share.selected_image_list != null && !Share.selected_image_list.equals("null")) {
                    // Exact equality: with SUB_FRAME_NO = 4, three or five selected paths both
                    // fall through to the "Select Minimum" toast, and only four proceed.
                    if (Share.selected_image_list.size() == Share.SUB_FRAME_NO) {
                        // The dialog comes from the main Share helper and is made non-cancelable;
                        // this handler does not show or dismiss it.
                        progressDialog = com.meltano.collection.pencilphoto.creator.share.Share.createProgressDialog(AlbumImagesCollageActivity.this);
                        progressDialog.setCancelable(false);
                        Log.d("selected frame no===", String.valueOf(Share.selected_image_list.size()));
                        Log.d("selected sub frmae no==", String.valueOf(Share.SUB_FRAME_NO));
                        // Each supported frame count, 2 through 6, follows the same pattern and
                        // differs only in the setup activity it opens: SetupTwoFrameActivity, then
                        // SetupFrameActivity_three to _six.
                        switch (Share.SUB_FRAME_NO) {
                            case 2:
                                // Activity_Flag false means a setup screen is started for the
                                // chosen frame count. Activity_Flag true means no screen is
                                // started; the branch only sets Reset_zoom and Flag_on_CHANGE and
                                // clears Activity_Flag.
                                if (!Share.Activity_Flag) {
                                    // When requestNewInterstitial returns true, the next step is
                                    // deferred to onAdClosed of the listener attached here, while
                                    // the code after the switch still runs at once. When it
                                    // returns false, the else branch does the step at once.
                                    if (MainApplication.getInstance().requestNewInterstitial()) {
                                        MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                                            @Override
                                            public void onAdClosed() {
                                                super.onAdClosed();
                                                // After the ad is dismissed, the listener is
                                                // removed, the ad and its request are dropped and
                                                // LoadAds starts a fresh load, so the next done tap
                                                // works with a new interstitial.
                                                MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                                                MainApplication.getInstance().mInterstitialAd = null;
                                                MainApplication.getInstance().ins_adRequest = null;
                                                MainApplication.getInstance().LoadAds();
                                                Log.e("AlbumImagesCollageActivity false", "false");
                                                // The setup screen is started from onAdClosed, after
                                                // this activity has already been finished by the
                                                // code that follows the switch.
                                                Intent intent = new Intent(AlbumImagesCollageActivity.this, SetupTwoFrameActivity.class);
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void onAdFailedToLoad(int errorCode) {
                                                super.onAdFailedToLoad(errorCode);
                                                Log.e(logTag, "onAdFailedToLoad: ");
                                            }

                                            @Override
                                            public void onAdLoaded() {
                                                super.onAdLoaded();
                                                Log.e(logTag, "onAdLoaded: ");
                                            }
                                        });

                                    } else {
                                        Log.e("AlbumImagesCollageActivity false", "false");
                                        Intent intent = new Intent(AlbumImagesCollageActivity.this, SetupTwoFrameActivity.class);
                                        startActivity(intent);
                                    }
                                } else {
                                    // Here the ad only delays the flag updates; onAdClosed sets
                                    // the flags and starts no screen.
                                    if (MainApplication.getInstance().requestNewInterstitial()) {
                                        MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                                            @Override
                                            public void onAdClosed() {
                                                super.onAdClosed();
                                                MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                                                MainApplication.getInstance().mInterstitialAd = null;
                                                MainApplication.getInstance().ins_adRequest = null;
                                                MainApplication.getInstance().LoadAds();
                                                // Reset_zoom and Flag_on_CHANGE are set together and
                                                // Activity_Flag is cleared, so a later done tap
                                                // takes the branch that starts a setup screen.
                                                Share.Reset_zoom = true;
                                                Log.e("AlbumImagesCollageActivity true", "true");
                                                Share.Flag_on_CHANGE = true;
                                                Share.Activity_Flag = false;
                                            }

                                            @Override
                                            public void onAdFailedToLoad(int errorCode) {
                                                super.onAdFailedToLoad(errorCode);
                                                Log.e("TAG", "onAdFailedToLoad: ");
                                            }

                                            @Override
                                            public void onAdLoaded() {
                                                super.onAdLoaded();
                                                Log.e("TAG", "onAdLoaded: ");
                                            }
                                        });
                                    } else {
                                        // With no interstitial to show, the same flags are set at
                                        // once, so other code sees them as soon as this screen
                                        // finishes.
                                        Share.Reset_zoom = true;
                                        Log.e("AlbumImagesCollageActivity true", "true");
                                        Share.Flag_on_CHANGE = true;
                                        Share.Activity_Flag = false;
                                    }
                                }
                                break;
                            // Same flow as case 2 for a three-image frame, opening
                            // SetupFrameActivity_three.
                            case 3:
                                if (!Share.Activity_Flag) {
                                    if (MainApplication.getInstance().requestNewInterstitial()) {
                                        MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                                            @Override
                                            public void onAdClosed() {
                                                super.onAdClosed();
                                                MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                                                MainApplication.getInstance().mInterstitialAd = null;
                                                MainApplication.getInstance().ins_adRequest = null;
                                                MainApplication.getInstance().LoadAds();
                                                Log.e("false", "false");
                                                // Started only after the ad is closed; until then no
                                                // setup screen exists for this selection.
                                                Intent intent = new Intent(AlbumImagesCollageActivity.this, SetupFrameActivity_three.class);
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void onAdFailedToLoad(int errorCode) {
                                                super.onAdFailedToLoad(errorCode);
                                                Log.e(logTag, "onAdFailedToLoad: ");
                                            }

                                            @Override
                                            public void onAdLoaded() {
                                                super.onAdLoaded();
                                                Log.e(logTag, "onAdLoaded: ");
                                            }
                                        });

                                    } else {
                                        Log.e("false", "false");
                                        Intent intent = new Intent(AlbumImagesCollageActivity.this, SetupFrameActivity_three.class);
                                        startActivity(intent);
                                    }
                                } else {
                                    // Activity_Flag true with three images: the flag updates wait
                                    // for the ad to close, and no screen is started.
                                    if (MainApplication.getInstance().requestNewInterstitial()) {
                                        MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                                            @Override
                                            public void onAdClosed() {
                                                super.onAdClosed();
                                                MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                                                MainApplication.getInstance().mInterstitialAd = null;
                                                MainApplication.getInstance().ins_adRequest = null;
                                                MainApplication.getInstance().LoadAds();
                                                Share.Reset_zoom = true;
                                                Log.e("true", "true");
                                                Share.Flag_on_CHANGE = true;
                                                Share.Activity_Flag = false;
                                            }

                                            @Override
                                            public void onAdFailedToLoad(int errorCode) {
                                                super.onAdFailedToLoad(errorCode);
                                                Log.e(logTag, "onAdFailedToLoad: ");

                                            }

                                            @Override
                                            public void onAdLoaded() {
                                                super.onAdLoaded();
                                                Log.e(logTag, "onAdLoaded: ");

                                            }
                                        });
                                    } else {
                                        Share.Reset_zoom = true;
                                        Log.e("true", "true");
                                        Share.Flag_on_CHANGE = true;
                                        Share.Activity_Flag = false;
                                    }
                                }
                                break;
                            // Same flow for four images, opening SetupFrameActivity_four when
                            // Activity_Flag is false.
                            case 4:
                                if (!Share.Activity_Flag) {
                                    if (MainApplication.getInstance().requestNewInterstitial()) {
                                        MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                                            @Override
                                            public void onAdClosed() {
                                                super.onAdClosed();
                                                MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                                                MainApplication.getInstance().mInterstitialAd = null;
                                                MainApplication.getInstance().ins_adRequest = null;
                                                MainApplication.getInstance().LoadAds();
                                                Log.e("false", "false");
                                                Intent intent = new Intent(AlbumImagesCollageActivity.this, SetupFrameActivity_four.class);
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void onAdFailedToLoad(int errorCode) {
                                                super.onAdFailedToLoad(errorCode);
                                                Log.e(logTag, "onAdFailedToLoad: ");
                                            }

                                            @Override
                                            public void onAdLoaded() {
                                                super.onAdLoaded();
                                                Log.e(logTag, "onAdLoaded: ");
                                            }
                                        });

                                    } else {
                                        Log.e("false", "false");
                                        Intent intent = new Intent(AlbumImagesCollageActivity.this, SetupFrameActivity_four.class);
                                        startActivity(intent);
                                    }
                                } else {
                                    // Activity_Flag true with four images: only the shared flags
                                    // change, either after the ad closes or at once.
                                    if (MainApplication.getInstance().requestNewInterstitial()) {
                                        MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                                            @Override
                                            public void onAdClosed() {
                                                super.onAdClosed();
                                                MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                                                MainApplication.getInstance().mInterstitialAd = null;
                                                MainApplication.getInstance().ins_adRequest = null;
                                                MainApplication.getInstance().LoadAds();
                                                Share.Reset_zoom = true;
                                                Log.e("true", "true");
                                                Share.Flag_on_CHANGE = true;
                                                Share.Activity_Flag = false;
                                            }

                                            @Override
                                            public void onAdFailedToLoad(int errorCode) {
                                                super.onAdFailedToLoad(errorCode);
                                                Log.e(logTag, "onAdFailedToLoad: ");

                                            }

                                            @Override
                                            public void onAdLoaded() {
                                                super.onAdLoaded();
                                                Log.e(logTag, "onAdLoaded: ");

                                            }
                                        });
                                    } else {
                                        Share.Reset_zoom = true;
                                        Log.e("true", "true");
                                        Share.Flag_on_CHANGE = true;
                                        Share.Activity_Flag = false;
                                    }
                                }
                                break;
                            // Same flow for five images, opening SetupFrameActivity_five when
                            // Activity_Flag is false.
                            case 5:
                                if (!Share.Activity_Flag) {
                                    if (MainApplication.getInstance().requestNewInterstitial()) {
                                        MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                                            @Override
                                            public void onAdClosed() {
                                                super.onAdClosed();
                                                MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                                                MainApplication.getInstance().mInterstitialAd = null;
                                                MainApplication.getInstance().ins_adRequest = null;
                                                MainApplication.getInstance().LoadAds();
                                                Log.e("false", "false");
                                                Intent intent = new Intent(AlbumImagesCollageActivity.this, SetupFrameActivity_five.class);
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void onAdFailedToLoad(int errorCode) {
                                                super.onAdFailedToLoad(errorCode);
                                                Log.e(logTag, "onAdFailedToLoad: ");
                                            }

                                            @Override
                                            public void onAdLoaded() {
                                                super.onAdLoaded();
                                                Log.e(logTag, "onAdLoaded: ");
                                            }
                                        });

                                    } else {
                                        Log.e("false", "false");
                                        Intent intent = new Intent(AlbumImagesCollageActivity.this, SetupFrameActivity_five.class);
                                        startActivity(intent);
                                    }
                                } else {
                                    // Activity_Flag true with five images: only the shared flags
                                    // change, either after the ad closes or at once.
                                    if (MainApplication.getInstance().requestNewInterstitial()) {
                                        MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                                            @Override
                                            public void onAdClosed() {
                                                super.onAdClosed();
                                                MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                                                MainApplication.getInstance().mInterstitialAd = null;
                                                MainApplication.getInstance().ins_adRequest = null;
                                                MainApplication.getInstance().LoadAds();
                                                Share.Reset_zoom = true;
                                                Log.e("true", "true");
                                                Share.Flag_on_CHANGE = true;
                                                Share.Activity_Flag = false;
                                            }

                                            @Override
                                            public void onAdFailedToLoad(int errorCode) {
                                                super.onAdFailedToLoad(errorCode);
                                                Log.e(logTag, "onAdFailedToLoad: ");

                                            }

                                            @Override
                                            public void onAdLoaded() {
                                                super.onAdLoaded();
                                                Log.e(logTag, "onAdLoaded: ");

                                            }
                                        });
                                    } else {
                                        Share.Reset_zoom = true;
                                        Log.e("true", "true");
                                        Share.Flag_on_CHANGE = true;
                                        Share.Activity_Flag = false;
                                    }
                                }
                                break;
                            // Same flow for six images, opening SetupFrameActivity_six when
                            // Activity_Flag is false.
                            case 6:
                                if (!Share.Activity_Flag) {
                                    if (MainApplication.getInstance().requestNewInterstitial()) {
                                        MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                                            @Override
                                            public void onAdClosed() {
                                                super.onAdClosed();
                                                MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                                                MainApplication.getInstance().mInterstitialAd = null;
                                                MainApplication.getInstance().ins_adRequest = null;
                                                MainApplication.getInstance().LoadAds();
                                                Log.e("false", "false");
                                                Intent intent = new Intent(AlbumImagesCollageActivity.this, SetupFrameActivity_six.class);
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void onAdFailedToLoad(int errorCode) {
                                                super.onAdFailedToLoad(errorCode);
                                                Log.e(logTag, "onAdFailedToLoad: ");
                                            }

                                            @Override
                                            public void onAdLoaded() {
                                                super.onAdLoaded();
                                                Log.e(logTag, "onAdLoaded: ");
                                            }
                                        });

                                    } else {
                                        Log.e("false", "false");
                                        Intent intent = new Intent(AlbumImagesCollageActivity.this, SetupFrameActivity_six.class);
                                        startActivity(intent);
                                    }
                                } else {
                                    // Activity_Flag true with six images: only the shared flags
                                    // change, either after the ad closes or at once.
                                    if (MainApplication.getInstance().requestNewInterstitial()) {
                                        MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                                            @Override
                                            public void onAdClosed() {
                                                super.onAdClosed();
                                                MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                                                MainApplication.getInstance().mInterstitialAd = null;
                                                MainApplication.getInstance().ins_adRequest = null;
                                                MainApplication.getInstance().LoadAds();
                                                Share.Reset_zoom = true;
                                                Log.e("true", "true");
                                                Share.Flag_on_CHANGE = true;
                                                Share.Activity_Flag = false;
                                            }

                                            @Override
                                            public void onAdFailedToLoad(int errorCode) {
                                                super.onAdFailedToLoad(errorCode);
                                                Log.e(logTag, "onAdFailedToLoad: ");

                                            }

                                            @Override
                                            public void onAdLoaded() {
                                                super.onAdLoaded();
                                                Log.e(logTag, "onAdLoaded: ");

                                            }
                                        });
                                    } else {
                                        Share.Reset_zoom = true;
                                        Log.e("true", "true");
                                        Share.Flag_on_CHANGE = true;
                                        Share.Activity_Flag = false;
                                    }
                                }
                                break;
                            // Returning here skips the finish calls below, so for a count outside
                            // 2 to 6 the tap leaves both screens open.
                            default:
                                // Unsupported frame count: stay on this screen
                                return;
                        }
                        // Runs right after any handled case, whether or not an ad is still on
                        // screen. It closes this screen and the activity stored in
                        // Share.Activity_context, which must be non-null here.
                        finish();
                        Share.Activity_context.finish();
                    } else {
                        // Reached for any selection size other than SUB_FRAME_NO. With
                        // SUB_FRAME_NO = 3 and two paths chosen, the toast reads "Select Minimum 3
                        // Images".
                        Toast.makeText(AlbumImagesCollageActivity.this, "Select Minimum " + Share.SUB_FRAME_NO + " Images", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Sets the label from the shared list at start-up, so paths chosen on an earlier visit are
        // counted at once; the list must be non-null here.
        selectedCountText.setText("Selected Images : " + Share.selected_image_list.size());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_images);

        if (com.meltano.collection.pencilphoto.creator.share.Share.RestartApp(this)) {
            // The banner helper receives the adView field, which is not assigned anywhere in this
            // class.
            com.meltano.collection.pencilphoto.creator.share.Share.loadAdsBanner(this, adView);
            FirebaseAnalytics.getInstance(this);
            // Must be found before initView and initRecyclerview, which hand this view to the
            // adapters and the click handler.
            selectedCountText = findViewById(R.id.iv_count_selectedimages);
            Log.e("oncreate", "oncreate");
            // initView runs before initRecyclerview, but its tap handler uses rcv_selectedimages
            // and selectedCountText only when the user taps, by which time both are set.
            initView();
            initRecyclerview();
            initViews();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {

        // Only when RestartApp passes, an ad load starts if MainApplication reports none loaded,
        // so a later done tap can find an interstitial ready.
        if (com.meltano.collection.pencilphoto.creator.share.Share.RestartApp(this)) {
            if (!MainApplication.getInstance().isLoaded())
                MainApplication.getInstance().LoadAds();
        }
        Log.e("onresume", "onresume");
        super.onResume();
    }
}

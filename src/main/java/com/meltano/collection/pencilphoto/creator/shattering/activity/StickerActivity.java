/*
 * Shows a three-column grid of sticker images read from the app's "stickers" asset folder and
 * hands the one the user taps back to the editor. A background task decodes every asset into a
 * Drawable, sorted by the number in its file name, and fills the shared list before the adapter is
 * attached on the main thread. A tap wraps the drawable in a DrawableSticker, adds it to
 * MainActivity's static sticker view and list, raises the shared sticker flags and finishes. A
 * banner ad and an interstitial-driven "more apps" button are set up alongside.
 */
package com.meltano.collection.pencilphoto.creator.shattering.activity;

import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.coloreffect.adapter.StickerAdapter_Assets;
import com.meltano.collection.pencilphoto.creator.coloreffect.share.StickerModel_Assets;
import com.meltano.collection.pencilphoto.creator.share.MainApplication;
import com.meltano.collection.pencilphoto.creator.share.Share;
import com.meltano.collection.pencilphoto.creator.shattering.StickerView.DrawableSticker;
import com.meltano.collection.pencilphoto.creator.shattering.StickerView.Sticker;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class StickerActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static flag read outside this class: set false when the more-apps button is tapped or its
     * interstitial loads, and true again only after that interstitial is closed.
     */
    public static Boolean is_closed = Boolean.valueOf(true);
    private AdView adView;
    private AssetManager assetManager;
    private ImageView iv_back;
    private ImageView iv_blast;
    private ImageView iv_more_app;
    private RecyclerView rv_sticker;
    /**
     * Filled only by GetSticker.doInBackground and read by index in the adapter's click handler,
     * so a position always maps to the drawable built in sorted asset order.
     */
    private ArrayList<StickerModel_Assets> stickerarray = new ArrayList();

    /**
     * Loads the stickers off the main thread; the list is written in doInBackground and only read
     * after onPostExecute, so the two never touch it at the same time.
     */
    private class GetSticker extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;

        private GetSticker() {
        }

        /**
         * The non-cancelable dialog keeps the user from leaving or tapping before the grid exists;
         * it is dismissed only in onPostExecute.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(StickerActivity.this);
            this.progressDialog.setMessage("Loading...");
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        /**
         * Any IOException stops the loop, leaving only the stickers decoded so far in the list;
         * onPostExecute still runs and shows that partial list.
         */
        protected Void doInBackground(Void... voids) {
            try {
                String[] files = assetManager.list("stickers");
                // Sorting must happen before decoding so list positions follow the numeric file
                // order, not the asset listing order.
                StickerActivity.this.sortArray(files, "sticker_");
                for (int i = 0; i < files.length; i++) {
                    InputStream stickerStream = StickerActivity.this.assetManager.open("stickers/" + files[i]);
                    // The stream is closed right after decoding because the Drawable keeps no
                    // reference to it.
                    Drawable drawable = Drawable.createFromStream(stickerStream, null);
                    stickerStream.close();

                    StickerModel_Assets model = new StickerModel_Assets();
                    model.setDrawable(drawable);

                    StickerActivity.this.stickerarray.add(model);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread, so it is the first safe point to dismiss the dialog and attach
         * the adapter to the RecyclerView.
         */
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            this.progressDialog.dismiss();

            StickerAdapter_Assets adapter = new StickerAdapter_Assets(StickerActivity.this, StickerActivity.this.stickerarray);
            StickerActivity.this.rv_sticker.setAdapter(adapter);

            adapter.setEventListener(new StickerAdapter_Assets.EventListener() {
                public void onItemViewClicked(int position) {
                    // Each tap creates a new DrawableSticker over the shared Drawable, so tapping
                    // the same item on later visits adds another sticker instance.
                    Sticker sticker = new DrawableSticker(((StickerModel_Assets) StickerActivity.this.stickerarray.get(position)).getDrawable());
                    sticker.setTag("cartoon");

                    // Writes into MainActivity's static fields, so MainActivity must have created
                    // stickerView before this screen is opened.
                    MainActivity.stickerView.addSticker(sticker);
                    MainActivity.drawables_sticker.add(sticker);
                    com.meltano.collection.pencilphoto.creator.shattering.share.Share.isStickerAvail = true;
                    com.meltano.collection.pencilphoto.creator.shattering.share.Share.isStickerTouch = true;
                    MainActivity.stickerView.setLocked(false);
                    // Finishing returns straight to the editor with the sticker already placed and
                    // unlocked for editing.
                    StickerActivity.this.finish();
                }

                public void onDeleteMember(int position) {
                }
            });
        }
    }

    private void LoadSticker() {
        new GetSticker().execute(new Void[0]);
    }
    /**
     * Builds one banner request and keeps the banner hidden or shown according to the load result;
     * any exception during setup is only logged.
     */
    private void loadAdsBanner() {
        try {
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("E1691DF07D2BAA3BBC446A05C0D3C382").addTestDevice("41C7500B51539A9F5CB0AD3B3A41AD16").addTestDevice("646FBA6DCE0A2D59552E7E72610DE593").addTestDevice("51DA1E0EF04EE367C6F04190042028AC").addTestDevice("F9701196F3115D65D5AFA961BDCE26EE").addTestDevice("24207F7AD46CDE6E7219B42334AE6EDB").addTestDevice("41A4DBA35ECB78358ABC886C0C5D0017").addTestDevice("A7AECF43063412B5CCA58A5432CBB0FA").addTestDevice("786649AFBC9C50DABDBB1EF6A20E9DAA").addTestDevice("0E901AE32DC6DB6273A994FD95B74A13").addTestDevice("3CD8B8C3A90C3B73ACE516A474C3AA12").addTestDevice("899DF097D7732C98C8DF21EAB4B7AA00").addTestDevice("74787213CBDC03CEFED445EF306E7E85").addTestDevice("BBC106D11EEBE0A936D497469F085C62").addTestDevice("E5C66857DC9A61C466D570475B2E8A23").addTestDevice("399E196F9A4DF7D3C04C6B894470453E").addTestDevice("AC17DF86093EDE2F327F3061ED385AEF").addTestDevice("8681FBA75C1D70011FED35F833588AAA").addTestDevice("CC513D717232BE74899329F91B1F1541").addTestDevice("517048997101BE4535828AC2360582C2").addTestDevice("8B3A16A31B8D393817AD36D20B3EE170").addTestDevice("7F71B1FD0F4E62205C456A052746EC5B").addTestDevice("F73FBEC01993C68054007761F556A05E").addTestDevice("8EE122A5A8EB9A70F47F153CE079ADAC").addTestDevice("BBC106D11EEBE0A936D497469F085C62").addTestDevice("DDC422D88ACF61BD81E9295F24402181").addTestDevice("BDEC20C671F1A76B2352587D9F38CAF3").addTestDevice("97BF0B2C16B5400A519CB63D12DB16EB").addTestDevice("BCB21EC37AEF4DB1302A95BFAAF42036").addTestDevice("29EC9E4F8DA1F22EF404C8AC1D1C1EB4").addTestDevice("B06AFB9BDE24C387721D9143CC3ECEF3").addTestDevice("9156A19A4E89AB727D6D17066B6A20E2").build();

            adView.loadAd(adRequest);
            // The listener is attached right after loadAd, and only the load and failure callbacks
            // change visibility: GONE on failure, VISIBLE on success.
            adView.setAdListener(new AdListener() {
                public void onAdClosed() {
                    super.onAdClosed();
                }

                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    adView.setVisibility(View.GONE);
                }

                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                }

                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the more-apps button only when the application-wide interstitial is ready; otherwise
     * it discards the current interstitial and request, reloads, and waits for a callback.
     */
    private void loadInterstialAd() {
        if (MainApplication.getInstance().mInterstitialAd.isLoaded()) {
            Log.e("if", "if");
            iv_more_app.setVisibility(View.VISIBLE);
            return;
        }
        // The old listener is cleared first so callbacks from the discarded ad cannot toggle this
        // screen's button.
        MainApplication.getInstance().mInterstitialAd.setAdListener(null);
        MainApplication.getInstance().mInterstitialAd=null;
        MainApplication.getInstance().ins_adRequest=null;
        // The next line dereferences mInterstitialAd again, so LoadAds must assign a new instance
        // to it.
        MainApplication.getInstance().LoadAds();
        MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.e("fail", "fail");
                iv_more_app.setVisibility(View.GONE);
                // Each failure starts another full reload, so retries continue until one load
                // succeeds.
                loadInterstialAd();
            }

            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("load", "load");
                iv_more_app.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Orders asset names numerically by the digits between the prefix and the first dot, so
     * "sticker_2.png" sorts before "sticker_10.png". Every name must contain the prefix followed
     * by an integer, or parsing throws.
     */
    private void sortArray(String[] arrFilename, final String removeStaticName) {
        Arrays.sort(arrFilename, new Comparator<String>() {
            public int compare(String lhs, String rhs) {
                // For "sticker_12.png", split on the prefix gives "12.png" at index 1, split on
                // "." gives "12", compared as the integer 12.
                return Integer.valueOf(Integer.parseInt(lhs.split(removeStaticName)[1].split("\\.")[0])).compareTo(Integer.valueOf(Integer.parseInt(rhs.split(removeStaticName)[1].split("\\.")[0])));
            }
        });
    }


    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Only the back image is routed here; the more-apps button has its own listener.
     */
    public void onClick(View v) {
        if (v == this.iv_back) {
            onBackPressed();
        }
    }

    /**
     * All view setup, ad loading and sticker loading happen only when Share.RestartApp returns
     * true; otherwise the layout is never set.
     */
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        if(Share.RestartApp(this)) {
            setContentView(R.layout.activity_sticker);
            this.assetManager = getAssets();
            rv_sticker = (RecyclerView) findViewById(R.id.rv_sticker);
            iv_back = (ImageView) findViewById(R.id.iv_back_again);

            iv_more_app = (ImageView) findViewById(R.id.iv_more_app);
            iv_blast = (ImageView) findViewById(R.id.iv_blast);
            iv_back.setOnClickListener(this);

            try {
                // The button starts hidden and is revealed by loadInterstialAd once an
                // interstitial is ready.
                iv_more_app.setVisibility(View.GONE);
                loadInterstialAd();
                iv_more_app.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        is_closed = false;
                        iv_more_app.setVisibility(View.GONE);
                        // The blast view's background must be an AnimationDrawable, because the
                        // next statement casts it and starts the animation.
                        iv_blast.setVisibility(View.VISIBLE);
                        ((AnimationDrawable) iv_blast.getBackground()).start();

                        // When requestNewInterstitial returns true, a new listener replaces the
                        // one set in loadInterstialAd; each outcome hides both the animation and
                        // the button.
                        if (MainApplication.getInstance().requestNewInterstitial()) {
                            MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    Log.e("loaded", "loaded");

                                    is_closed = false;

                                    iv_blast.setVisibility(View.GONE);
                                    iv_more_app.setVisibility(View.GONE);
                                }

                                public void onAdFailedToLoad(int i) {
                                    super.onAdFailedToLoad(i);
                                    Log.e("fail", "fail");
                                    iv_blast.setVisibility(View.GONE);
                                    iv_more_app.setVisibility(View.GONE);
                                }

                                public void onAdClosed() {
                                    super.onAdClosed();
                                    Log.e("ad cloced", "ad closed");
                                    iv_blast.setVisibility(View.GONE);
                                    iv_more_app.setVisibility(View.GONE);
                                    // Closing the interstitial marks it closed and starts loading
                                    // the next one, which shows the button again once ready.
                                    is_closed = true;
                                    loadInterstialAd();
                                }
                            });
                        }else{
                            Log.e("else","else");
                            iv_blast.setVisibility(View.GONE);
                            iv_more_app.setVisibility(View.GONE);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Three columns per row for the sticker grid; the layout manager must be set before
            // the adapter arrives in onPostExecute.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            rv_sticker.setLayoutManager(gridLayoutManager);


            adView = (AdView) findViewById(R.id.adView1);
            loadAdsBanner();
            // Started last, after the RecyclerView and its layout manager are ready for
            // onPostExecute to attach the adapter.
            LoadSticker();
        }

    }


    protected void onResume() {
        super.onResume();
        // The result of RestartApp is read and discarded, so only its side effects matter here.
        Share.RestartApp(this).booleanValue();
    }
}

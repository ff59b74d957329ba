/*
 * Runs once when the process starts, before any activity. It fixes the folder where images are
 * saved, sets up both image loaders the screens use, and starts loading one interstitial ad.
 * Screens reach it through getInstance and show the ad with requestNewInterstitial.
 */
package com.meltano.collection.pencilphoto.creator.share;

import android.app.Application;
import android.os.Environment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MainApplication extends Application {
    private static MainApplication instance;
    public InterstitialAd mInterstitialAd;
    public AdRequest ins_adRequest;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The path is set here rather than in a screen, so Share.IMAGE_PATH is filled even when
        // the process restarts on a later screen.
        Share.IMAGE_PATH = Environment.getExternalStorageDirectory().getPath() + "/Pencil Photo Sketch";
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Fresco runs with its native code disabled and uses buffer memory chunks for image data.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).experiment().setNativeCodeDisabled(true).build(), null, false);
        LoadAds();
    }

    /**
     * Each call makes a new ad object and request, replacing the previous ones.
     */
    public void LoadAds() {
        mInterstitialAd = new InterstitialAd(this);
        ins_adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(ins_adRequest);
    }

    /** Shows the interstitial if one has loaded; false when there is none to show. */
    public boolean requestNewInterstitial() {
        if (!isLoaded()) {
            return false;
        }
        mInterstitialAd.show();
        return true;
    }

    public boolean isLoaded() {
        return mInterstitialAd != null && mInterstitialAd.isLoaded();
    }
}

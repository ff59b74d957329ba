// Stand-in for Google Mobile Ads' banner AdView: an empty view whose load always succeeds
// with a blank ad, reported on the main looper. No network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Always reports a load and never onAdFailedToLoad, where the library fetches an ad over
        // the network and may fail.
        post(() -> {
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }
}

// Stand-in for Google Mobile Ads' AdRequest: a request that carries nothing; no network.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            // The device id is dropped, where the library would mark that device to receive test
            // ads.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

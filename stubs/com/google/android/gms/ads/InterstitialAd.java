// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener listener) { this.listener = listener; }

    /**
     * Always posts onAdLoaded to this thread's looper without fetching anything; the real SDK
     * calls it only after an ad loads.
     */
    public void loadAd(AdRequest request) { new Handler().post(() -> listener.onAdLoaded()); }

    /**
     * Only fires onAdOpened and shows nothing.
     */
    public void show() { listener.onAdOpened(); }
}

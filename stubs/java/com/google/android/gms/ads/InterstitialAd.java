package com.google.android.gms.ads;

import android.content.Context;

import stubs.AdScreen;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd. A load answers on the main looper; show opens
 * the ad over the activity until its "Close" is pressed.
 */
public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdScreen.post(() -> {
            loaded = AdRequest.isAdUnitId(adUnitId);
            if (loaded) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdScreen.show(context, () -> adListener.onAdLeftApplication(), () -> adListener.onAdClosed());
        adListener.onAdOpened();
    }
}

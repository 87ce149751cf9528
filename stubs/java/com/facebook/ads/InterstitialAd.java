package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Audience Network's InterstitialAd: show opens it over the activity until its
 * "Close" is pressed.
 */
public class InterstitialAd extends FullScreenAd {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    AdListener listener() {
        return listener;
    }

    public void show() {
        if (open(() -> listener.onInterstitialDismissed(this))) {
            listener.onInterstitialDisplayed(this);
        }
    }
}

package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import stubs.AdScreen;

/**
 * Stand-in for Audience Network's banner AdView. A load answers on the main looper; a loaded
 * banner on screen logs its impression; a click is reported. Once destroyed it loads no more.
 */
public class AdView extends TextView implements Ad {
    private final String placementId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setText("Ad");
        setBackgroundColor(Color.DKGRAY);
        setTextColor(Color.WHITE);
        setHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
        setOnClickListener(v -> adListener.onAdClicked(this));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        if (destroyed) {
            return;
        }
        AdScreen.post(() -> {
            AdError error = AdError.checkPlacementId(placementId);
            if (error != null) {
                adListener.onError(this, error);
                return;
            }
            adListener.onAdLoaded(this);
            if (isShown()) {
                adListener.onLoggingImpression(this);
            }
        });
    }

    @Override
    public void destroy() {
        destroyed = true;
    }
}

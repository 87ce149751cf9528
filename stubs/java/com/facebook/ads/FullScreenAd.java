package com.facebook.ads;

import android.content.Context;

import stubs.AdScreen;

/**
 * Stand-in helper: what Audience Network's interstitial and rewarded video share. A load answers
 * on the main looper; once destroyed the ad loads and shows no more.
 */
abstract class FullScreenAd implements Ad {
    final Context context;
    private final String placementId;
    private boolean loaded;
    boolean destroyed;

    FullScreenAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    abstract AdListener listener();

    @Override
    public void loadAd() {
        if (destroyed) {
            return;
        }
        AdScreen.post(() -> {
            AdError error = AdError.checkPlacementId(placementId);
            loaded = error == null;
            if (loaded) {
                listener().onAdLoaded(this);
            } else {
                listener().onError(this, error);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Opens the ad over the activity, once per load; false when there is nothing to show.
     */
    boolean open(Runnable onClose) {
        if (!loaded || destroyed) {
            return false;
        }
        loaded = false;
        AdScreen.show(context, () -> listener().onAdClicked(this), onClose);
        listener().onLoggingImpression(this);
        return true;
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}

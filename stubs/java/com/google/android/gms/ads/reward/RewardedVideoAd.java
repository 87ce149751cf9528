package com.google.android.gms.ads.reward;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

import stubs.AdScreen;

/**
 * Stand-in for Google Mobile Ads' RewardedVideoAd. A load answers on the main looper; show opens
 * the video over the activity, plays it through and grants "coins", then waits for "Close".
 */
public class RewardedVideoAd {
    private static final String TAG = "RewardedVideoAd";
    private final Context context;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final String adUnitId, AdRequest request) {
        AdScreen.post(() -> {
            loaded = AdRequest.isAdUnitId(adUnitId);
            if (loaded) {
                listener.onRewardedVideoAdLoaded();
            } else {
                listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdScreen.show(context, () -> listener.onRewardedVideoAdLeftApplication(),
                () -> listener.onRewardedVideoAdClosed());
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        // Unlike the SDK, completion and the reward come on the next main-looper pass, with no
        // video played and no waiting for it to finish.
        AdScreen.post(() -> {
            listener.onRewardedVideoCompleted();
            listener.onRewarded(new RewardItem("coins"));
        });
    }

    /**
     * These only log here; in the SDK, pause, resume and destroy act on the ad itself.
     */
    public void pause(Context context) {
        Log.d(TAG, "pause");
    }

    public void resume(Context context) {
        Log.d(TAG, "resume");
    }

    public void destroy(Context context) {
        Log.d(TAG, "destroy");
    }
}

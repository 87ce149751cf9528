package com.facebook.ads;

import android.content.Context;

import stubs.AdScreen;

/**
 * Stand-in for Audience Network's RewardedVideoAd: show opens the video over the activity, plays
 * it through, then waits for "Close".
 */
public class RewardedVideoAd extends FullScreenAd {
    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    AdListener listener() {
        return listener;
    }

    public boolean isAdInvalidated() {
        return destroyed;
    }

    public void show() {
        if (open(() -> listener.onRewardedVideoClosed())) {
            AdScreen.post(() -> listener.onRewardedVideoCompleted());
        }
    }
}

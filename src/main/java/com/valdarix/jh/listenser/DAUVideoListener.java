package com.valdarix.jh.listenser;

/**
 * What the game hears of its rewarded video.
 */
public interface DAUVideoListener {
    void onVideoAdLoaded();

    void onVideoAdFailedToLoad(String error);

    void onVideoStarted();

    void onVideoCompleted();

    void onVideoRewarded(String reward);

    void onVideoAdClosed();
}

/*
 * Base of a rewarded-video adapter. It keeps the context, platform share and core listener, and
 * maps each notify method onto the video listener's own callbacks, so a load success becomes
 * onVideoAdLoaded and a failure onVideoAdFailedToLoad. Subclasses implement request, show,
 * isLoaded, timeout, cleanup and the pause and resume hooks; finish runs cleanup.
 */
package com.valdarix.jh.adapters;

import android.content.Context;

import com.valdarix.jh.config.DAUAdPlatDistribConfig;
import com.valdarix.jh.config.DAUVideoConfig;
import com.valdarix.jh.listenser.DAUVideoCoreListener;

/**
 * One platform's rewarded video. Its events go to the core listener that the caller hands in.
 */
public abstract class DAUVideoAdapter {
    protected Context ctx;
    protected DAUAdPlatDistribConfig adPlatConfig;
    private DAUVideoCoreListener coreListener;

    public DAUVideoAdapter(Context context, DAUVideoConfig config,
                           DAUAdPlatDistribConfig adPlatConfig, DAUVideoCoreListener coreListener) {
        this.ctx = context;
        this.adPlatConfig = adPlatConfig;
        this.coreListener = coreListener;
    }

    public abstract boolean startRequestAd();

    public abstract void startShowAd();

    public abstract boolean isLoaded();

    public abstract void onFinishClearCache();

    public abstract void requestTimeOut();

    public abstract void onResume();

    public abstract void onPause();

    public void finish() {
        onFinishClearCache();
    }

    public void notifyRequestAdSuccess() {
        coreListener.onVideoAdLoaded(this);
    }

    public void notifyRequestAdFail(String error) {
        coreListener.onVideoAdFailedToLoad(this, error);
    }

    public void notifyVideoStarted() {
        coreListener.onVideoStarted(this);
    }

    public void notifyVideoCompleted() {
        coreListener.onVideoCompleted(this);
    }

    /**
     * The reward text is passed on unchanged; the Facebook video test expects an empty one.
     */
    public void notifyVideoRewarded(String reward) {
        coreListener.onVideoRewarded(this, reward);
    }

    public void notifyCloseVideoAd() {
        coreListener.onVideoAdClosed(this);
    }
}

/*
 * Base of an interstitial adapter. It keeps the context, platform share and core listener, and
 * each notify method hands one event, from load through close, to that listener with this adapter
 * as its argument. Subclasses implement request, show, isLoaded, timeout and cleanup; finish runs
 * cleanup, and onActivityResult does nothing unless a subclass overrides it.
 */
package com.valdarix.jh.adapters;

import android.content.Context;
import android.content.Intent;

import com.valdarix.jh.config.DAUAdPlatDistribConfig;
import com.valdarix.jh.config.DAUInterstitialConfig;
import com.valdarix.jh.listenser.DAUInterstitialCoreListener;

/**
 * One platform's interstitial. Its events go to the core listener that the caller hands in.
 */
public abstract class DAUInterstitialAdapter {
    protected Context ctx;
    protected DAUAdPlatDistribConfig adPlatConfig;
    private DAUInterstitialCoreListener coreListener;

    public DAUInterstitialAdapter(Context context, DAUInterstitialConfig config,
                                  DAUAdPlatDistribConfig adPlatConfig, DAUInterstitialCoreListener coreListener) {
        this.ctx = context;
        this.adPlatConfig = adPlatConfig;
        this.coreListener = coreListener;
    }

    public abstract boolean startRequestAd();

    public abstract void startShowAd();

    /**
     * Whether startShowAd has an ad to show; in the tests it is false before a load and false
     * again after onFinishClearCache.
     */
    public abstract boolean isLoaded();

    public abstract void onFinishClearCache();

    public abstract void requestTimeOut();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void finish() {
        onFinishClearCache();
    }

    public void notifyRequestAdSuccess() {
        coreListener.onReceiveAdSuccess(this);
    }

    public void notifyRequestAdFail(String error) {
        coreListener.onReceiveAdFailed(this, error);
    }

    public void notifyShowAd() {
        coreListener.onShowAd(this);
    }

    public void notifyClickAd() {
        coreListener.onClickAd(this);
    }

    public void notifyCloseAd() {
        coreListener.onCloseAd(this);
    }
}

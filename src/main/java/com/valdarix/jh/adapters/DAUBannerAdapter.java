/*
 * Base of a banner adapter. The constructor keeps the container, context, platform share and core
 * listener, and each notify method hands one event to that listener with this adapter as its
 * argument, so one listener can tell many adapters apart. A subclass implements the request,
 * pause, resume, timeout and cleanup hooks.
 */
package com.valdarix.jh.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.valdarix.jh.config.DAUAdPlatDistribConfig;
import com.valdarix.jh.config.DAUBannerConfig;
import com.valdarix.jh.listenser.DAUBannerCoreListener;

/**
 * One platform's banner in rootView. Its events go to the core listener that the caller hands in.
 */
public abstract class DAUBannerAdapter {
    protected ViewGroup rootView;
    protected Context ctx;
    protected DAUAdPlatDistribConfig adPlatConfig;
    protected boolean isTimeOut;
    private DAUBannerCoreListener coreListener;

    public DAUBannerAdapter(ViewGroup rootView, Context context, DAUBannerConfig config,
                            DAUAdPlatDistribConfig adPlatConfig, DAUBannerCoreListener coreListener) {
        this.rootView = rootView;
        this.ctx = context;
        this.adPlatConfig = adPlatConfig;
        this.coreListener = coreListener;
    }

    /**
     * Reports whether a request was started; the tests get false when the platform ids are
     * incomplete.
     */
    public abstract boolean startRequestAd();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onFinishClearCache();

    public abstract void requestTimeOut();

    /**
     * Only calls onFinishClearCache, so a subclass's cleanup runs whether the caller uses finish
     * or the hook itself.
     */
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
}

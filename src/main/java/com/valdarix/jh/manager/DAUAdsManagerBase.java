/*
 * The contract through which the game drives an ads manager: one init per ad type that takes a
 * zone config and the game's listener, then load, show, ready and destroy calls for that type,
 * plus the activity's lifecycle hooks to pass on. In the example test the order is
 * initApplication, then initBanner, initInterstitial and initVideo, then the show calls.
 */
package com.valdarix.jh.manager;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;

import com.valdarix.jh.config.DAUBannerConfig;
import com.valdarix.jh.config.DAUInterstitialConfig;
import com.valdarix.jh.config.DAUNativeConfig;
import com.valdarix.jh.config.DAUSplashConfig;
import com.valdarix.jh.config.DAUVideoConfig;
import com.valdarix.jh.listenser.DAUBannerListener;
import com.valdarix.jh.listenser.DAUInterstitialListener;
import com.valdarix.jh.listenser.DAUNativeListener;
import com.valdarix.jh.listenser.DAUSplashListener;
import com.valdarix.jh.listenser.DAUVideoListener;

/**
 * What the game calls on an ads manager, for every ad type and the activity's lifecycle.
 */
public abstract class DAUAdsManagerBase {
    public abstract void initApplication(Application application);

    /**
     * The example passes a null container here, so implementations are called with null.
     */
    public abstract void initBanner(DAUBannerConfig config, Context ctx, DAUBannerListener listener, ViewGroup cantiner);

    public abstract void showBanner(boolean isBottom);

    public abstract void hiddenBanner();

    public abstract void destroyBanner();

    public abstract void initInterstitial(DAUInterstitialConfig config, Context ctx, DAUInterstitialListener listener);

    public abstract void showInterstitial();

    public abstract void loadInterstitial();

    public abstract boolean isInterstitialReady();

    public abstract void destroyInters();

    /**
     * Unlike the other types, splash gets its container, config and listener in the show call
     * itself, and removeSplash takes it down; the example passes a null container.
     */
    public abstract void showSplash(ViewGroup viewGroup, DAUSplashConfig config, Context ctx, DAUSplashListener listener);

    public abstract void removeSplash();

    public abstract void initVideo(DAUVideoConfig config, Context ctx, DAUVideoListener listener);

    public abstract void loadVideo();

    public abstract void showVideo();

    public abstract boolean isVideoReady();

    public abstract void requestNativeAds(DAUNativeConfig config, int nativeType, Context ctx, DAUNativeListener listener);

    public abstract void resume(Context context);

    public abstract void pause(Context context);

    public abstract void stop(Context context);

    public abstract boolean onBackPressed();

    public abstract void onConfigurationChanged(Context context, Configuration newConfig);
}

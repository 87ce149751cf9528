/*
 * Loads and shows an Audience Network full-screen interstitial. startRequestAd reads the placement
 * id from adIdVals and waits for FacebookAdsManager to initialize. On success it destroys any
 * earlier ad, creates a new InterstitialAd wired to interstitialAdListener and loads it. The
 * listener maps load, error, click, display and dismiss events to base class notify calls, while
 * isLoaded and startShowAd ask the current ad whether it has loaded.
 */
package com.valdarix.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.valdarix.jh.config.DAUAdPlatDistribConfig;
import com.valdarix.jh.config.DAUInterstitialConfig;
import com.valdarix.jh.listenser.DAUInterstitialCoreListener;
import com.valdarix.jh.utils.DAULogger;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitialAdapter extends DAUInterstitialAdapter {
    public FacebookInterstitialAdapter(Context context, DAUInterstitialConfig adPlatConfig,
                                       DAUAdPlatDistribConfig adPlatDistribConfig,
                                       DAUInterstitialCoreListener coreListener) {
        super(context, adPlatConfig, adPlatDistribConfig, coreListener);
    }

    private static String TAG = "664------Facebook Interstitial ";
    public static final int ADPLAT_ID = 664;
    private String mPid;
    private InterstitialAd interstitialAd;

    @Override
    public boolean startRequestAd() {
        String[] split = adPlatConfig.adIdVals.split(",");
        // At least two comma-separated values are required; only the first is used as the
        // placement id.
        if (split.length < 2) {
            return false;
        }

        mPid = split[0];
        if (TextUtils.isEmpty(mPid)) {
            return false;
        }
        // ctx is cast to Activity, so the adapter must be built with an Activity context.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }
        FacebookAdsManager.getInstance(ctx).init(new FacebookAdsManager.InitCallBack() {
            @Override
            public void initResult(boolean isInit) {
                log("广告开始 pid : " + mPid + " isInit:" + isInit);
                if (isInit) {
                    // Each successful init replaces the ad, destroying the previous one so only
                    // one live InterstitialAd is kept.
                    if (interstitialAd != null) {
                        interstitialAd.destroy();
                    }
                    interstitialAd = new InterstitialAd(ctx, mPid);
                    interstitialAd.setAdListener(interstitialAdListener);
                    interstitialAd.loadAd();
                } else {
                    notifyRequestAdFail("初始化失败，原因未知");
                }
            }
        });
        // true only means the request was started; success or failure is reported later through
        // the notify calls.
        return true;
    }


    @Override
    public void startShowAd() {
        log("startShowAd");
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }
        if (interstitialAd != null) {
            // Showing is skipped silently when the ad has not finished loading, and no failure is
            // reported.
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        }
    }

    @Override
    public boolean isLoaded() {
        // False until a request's init callback has created the ad.
        return interstitialAd != null && interstitialAd.isAdLoaded();
    }

    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");
        if (interstitialAdListener != null) {
            interstitialAdListener = null;
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public void requestTimeOut() {
        log("requestTimeOut");
        finish();
    }

    private void log(String msg) {
        DAULogger.LogDByDebug(TAG + msg);
    }

    private InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

        @Override
        public void onError(Ad ad, AdError adError) {
            log("onError:" + adError.getErrorMessage());
            notifyRequestAdFail(adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            log("onAdLoaded");
            notifyRequestAdSuccess();
        }

        @Override
        public void onAdClicked(Ad ad) {
            log("onAdClicked");
            notifyClickAd();
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            // Impressions are only logged; the show notification comes from
            // onInterstitialDisplayed.
            log("onLoggingImpression");
        }


        @Override
        public void onInterstitialDisplayed(Ad ad) {
            log("onInterstitialDisplayed");
            notifyShowAd();
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            log("onInterstitialDismissed");
            // Dismissal is the only path that reports the close to the base adapter.
            notifyCloseAd();
        }
    };
}

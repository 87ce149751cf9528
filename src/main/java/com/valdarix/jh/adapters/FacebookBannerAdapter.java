/*
 * Loads a 50-dp-tall Audience Network banner into the supplied root view. startRequestAd takes the
 * placement id from adIdVals and asks FacebookAdsManager to initialize. Only a successful init
 * creates the AdView, adds it to rootView and starts loading, while a failed init is reported as a
 * request failure. The shared adListener turns SDK load, error, click and impression events into
 * base class notify calls, and onFinishClearCache detaches and destroys the view.
 */
package com.valdarix.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.valdarix.jh.config.DAUAdPlatDistribConfig;
import com.valdarix.jh.config.DAUBannerConfig;
import com.valdarix.jh.listenser.DAUBannerCoreListener;
import com.valdarix.jh.utils.DAULogger;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class FacebookBannerAdapter extends DAUBannerAdapter {
    public FacebookBannerAdapter(ViewGroup rootView, Context context, DAUBannerConfig adPlatConfig,
                                 DAUAdPlatDistribConfig platDistribConfig, DAUBannerCoreListener coreListener) {
        super(rootView, context, adPlatConfig, platDistribConfig, coreListener);
    }

    private static String TAG = "664------Facebook Banner ";
    public static final int ADPLAT_ID = 664;
    private String mPid;
    private AdView adView;

    @Override
    public boolean startRequestAd() {
        String[] split = adPlatConfig.adIdVals.split(",");
        // At least two comma-separated values are required, though only the first is used as the
        // placement id.
        if (split.length < 2) {
            return false;
        }

        mPid = split[0];
        if (TextUtils.isEmpty(mPid)) {
            return false;
        }
        // ctx is cast to Activity here and in the listener, so it must be an Activity.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }
        FacebookAdsManager.getInstance(ctx).init(new FacebookAdsManager.InitCallBack() {
            @Override
            public void initResult(boolean isInit) {
                log("广告开始 pid : " + mPid + " isInit:" + isInit);
                if (isInit) {
                    // A fresh AdView is made for every successful init; it is added to rootView
                    // before loading so it displays as soon as it fills.
                    adView = new AdView(ctx, mPid, AdSize.BANNER_HEIGHT_50);
                    rootView.addView(adView);
                    adView.setAdListener(adListener);
                    adView.loadAd();
                } else {
                    notifyRequestAdFail("初始化失败，原因未知");
                }
            }
        });
        return true;
    }


    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");
        if (rootView != null) {
            rootView.removeView(adView);
        }
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void requestTimeOut() {
        log("requestTimeOut");
        // isTimeOut is set so the listener ignores load and error results that arrive after the
        // timeout.
        finish();
        isTimeOut = true;
    }

    private void log(String msg) {
        DAULogger.LogDByDebug(TAG + msg);
    }

    private AdListener adListener = new AdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {
            // Results that arrive after a timeout or while the Activity is finishing are dropped;
            // an error also removes the unfilled view from rootView.
            if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }
            log("onError:" + adError.getErrorMessage());
            if (rootView != null) {
                rootView.removeView(adView);
            }
            notifyRequestAdFail(adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }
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
            log("onLoggingImpression");
            // The impression callback, not load success, is what counts as the ad being shown.
            notifyShowAd();
        }
    };
}

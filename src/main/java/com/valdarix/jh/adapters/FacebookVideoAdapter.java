/*
 * Loads and plays an Audience Network rewarded video. startRequestAd reads the placement id from
 * adIdVals, waits for FacebookAdsManager to initialize, then replaces any earlier RewardedVideoAd
 * with a new one using the shared listener. A failed init is reported as a request failure. The
 * listener turns SDK events into video notifications: an impression means started, completion
 * means completed plus rewarded, and close means closed. startShowAd plays only an ad that has
 * loaded and is not invalidated.
 */
package com.valdarix.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.valdarix.jh.config.DAUAdPlatDistribConfig;
import com.valdarix.jh.config.DAUVideoConfig;
import com.valdarix.jh.listenser.DAUVideoCoreListener;
import com.valdarix.jh.utils.DAULogger;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

public class FacebookVideoAdapter extends DAUVideoAdapter {
    public FacebookVideoAdapter(Context context, DAUVideoConfig adPlatConfig,
                                DAUAdPlatDistribConfig adPlatDistribConfig,
                                DAUVideoCoreListener coreListener) {
        super(context, adPlatConfig, adPlatDistribConfig, coreListener);
    }

    private static String TAG = "664------Facebook Video ";
    public static final int ADPLAT_ID = 664;
    private String mPid;
    private RewardedVideoAd rewardedVideoAd;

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
        // ctx must be an Activity, as it is cast for the finishing check.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }
        FacebookAdsManager.getInstance(ctx).init(new FacebookAdsManager.InitCallBack() {
            @Override
            public void initResult(boolean isInit) {
                log("广告开始 pid : " + mPid + " isInit:" + isInit);
                if (isInit) {
                    // Destroying the old ad first keeps a single live RewardedVideoAd per adapter.
                    if (rewardedVideoAd != null) {
                        rewardedVideoAd.destroy();
                    }
                    rewardedVideoAd = new RewardedVideoAd(ctx, mPid);
                    rewardedVideoAd.setAdListener(listener);
                    rewardedVideoAd.loadAd();
                } else {
                    notifyRequestAdFail("初始化失败，原因未知");
                }
            }
        });
        return true;
    }


    @Override
    public void startShowAd() {
        log(" startShowAd");
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }
        if (rewardedVideoAd != null) {
            if (rewardedVideoAd.isAdLoaded()) {
                // An invalidated ad is skipped even though isLoaded still reports it as loaded,
                // and nothing is notified in that case.
                if (!rewardedVideoAd.isAdInvalidated()) {
                    rewardedVideoAd.show();
                }

            }
        }
    }

    @Override
    public boolean isLoaded() {
        // False until a request's init callback has created the ad.
        return rewardedVideoAd != null && rewardedVideoAd.isAdLoaded();
    }

    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");
        if (listener != null) {
            listener = null;
        }
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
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

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    private RewardedVideoAdListener listener = new RewardedVideoAdListener() {

        @Override
        public void onRewardedVideoCompleted() {
            log("onRewardedVideoCompleted");
            // Completion reports both events in order, completed then rewarded, passing an empty
            // reward string.
            notifyVideoCompleted();
            notifyVideoRewarded("");
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            log("onLoggingImpression");
            // The impression is the signal that the video started playing.
            notifyVideoStarted();
        }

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
            // Clicks are only logged; no click notification is sent for rewarded video.
            log("onAdClicked");
        }

        @Override
        public void onRewardedVideoClosed() {
            log("onRewardedVideoClosed");
            // Closing is reported whether or not the video completed; the reward comes only from
            // onRewardedVideoCompleted.
            notifyCloseVideoAd();
        }
    };
}

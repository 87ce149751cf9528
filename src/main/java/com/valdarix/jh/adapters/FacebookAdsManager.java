/*
 * Wraps Audience Network SDK startup for the ad adapters. getInstance returns one shared manager
 * holding an application context. init either starts SDK initialization and reports its success
 * later from the SDK's listener, or, when the SDK is already initialized, calls the callback at
 * once with true.
 */
package com.valdarix.jh.adapters;

import android.content.Context;

import com.valdarix.jh.utils.DAULogger;
import com.facebook.ads.AudienceNetworkAds;

/**
 * Process-wide singleton. The application context of the first getInstance call is kept, and
 * later contexts are ignored.
 */
public class FacebookAdsManager {
    private static final boolean DEBUG = false;
    private static FacebookAdsManager instance;
    private Context ctx;


    interface InitCallBack {
        void initResult(boolean isInit);
    }

    /**
     * In the already-initialized case the callback runs synchronously, before init returns, so
     * callers must be ready for it at that point.
     */
    public void init(final InitCallBack initCallBack) {
        if (!AudienceNetworkAds.isInitialized(ctx)) {
            AudienceNetworkAds
                    .buildInitSettings(ctx)
                    .withInitListener(new AudienceNetworkAds.InitListener() {
                        @Override
                        public void onInitialized(AudienceNetworkAds.InitResult initResult) {
                            log(initResult.getMessage());
                            initCallBack.initResult(initResult.isSuccess());
                        }
                    })
                    .initialize();
        } else {
            initCallBack.initResult(true);
        }
    }

    private FacebookAdsManager(Context ctx) {
        this.ctx = ctx.getApplicationContext();
    }

    public static FacebookAdsManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new FacebookAdsManager(ctx);
        }
        return instance;
    }

    private void log(String content) {
        DAULogger.LogDByDebug("FacebookAdsManager " + content);
    }
}

/*
 * Holds one shared manager that initializes the Fyber Inneractive SDK with an app id, sets GDPR
 * consent to true, and records that init ran.
 */
package com.valdarix.jh.adapters;

import android.content.Context;

import com.valdarix.jh.utils.DAULogger;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;

public class FyberAdsManager {
    private static FyberAdsManager instances;
    private static final String TAG = "FyberAdsManager";

    private boolean init = false;

    private FyberAdsManager() {
    }

    public static FyberAdsManager getInstance() {
        if (instances == null) {
            instances = new FyberAdsManager();
        }
        return instances;
    }

    public void init(Context context, String appId) {
        log(appId);
        InneractiveAdManager.initialize(context, appId);
        InneractiveAdManager.setGdprConsent(true);
        init = true;
    }

    /**
     * True once init has been called in this process; the flag is never reset, and each init call
     * initializes the SDK again.
     */
    public boolean isInit() {
        return init;
    }

    private void log(String log) {
        DAULogger.LogDByDebug(TAG + log);
    }
}

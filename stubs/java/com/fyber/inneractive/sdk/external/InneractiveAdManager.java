package com.fyber.inneractive.sdk.external;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Fyber's InneractiveAdManager: it keeps and logs what it is given. No Fyber ad is
 * requested by this module.
 */
public class InneractiveAdManager {
    private static final String TAG = "InneractiveAdManager";
    private static String appId;
    private static boolean gdprConsent;

    public static void initialize(Context context, String id) {
        appId = id;
        Log.i(TAG, "initialize " + appId);
    }

    public static void setGdprConsent(boolean consent) {
        gdprConsent = consent;
        Log.i(TAG, "setGdprConsent " + gdprConsent);
    }
}

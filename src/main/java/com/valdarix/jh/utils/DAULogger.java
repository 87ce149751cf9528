package com.valdarix.jh.utils;

import android.util.Log;

/**
 * Logging for the whole module, under one tag. Debug lines are written only while debug logging
 * is on for that tag (adb shell setprop log.tag.DAU-JH DEBUG).
 */
public class DAULogger {
    private static final String TAG = "DAU-JH";

    public static void LogDByDebug(String msg) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, msg);
        }
    }

    public static void LogD(String msg) {
        Log.d(TAG, msg);
    }

    public static void LogE(String msg) {
        Log.e(TAG, msg);
    }
}

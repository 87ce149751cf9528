/*
 * Initialisation answers on the main looper and sets one process-wide flag, read by isInitialized,
 * isSuccess and the listener.
 */
package com.facebook.ads;

import android.content.Context;

import stubs.AdScreen;

/**
 * Stand-in for Audience Network's AudienceNetworkAds: initialisation, once per process, answered
 * on the main looper.
 */
public class AudienceNetworkAds {
    private static boolean initialized;

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static class InitResult {
        public boolean isSuccess() {
            return initialized;
        }

        public String getMessage() {
            return "Audience Network initialized";
        }
    }

    public static class InitSettingsBuilder {
        private InitListener initListener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            initListener = listener;
            return this;
        }

        public void initialize() {
            AdScreen.post(() -> {
                initialized = true;
                if (initListener != null) {
                    initListener.onInitialized(new InitResult());
                }
            });
        }
    }
}

/*
 * Loads answer on the main looper with an ad built from the unit id; native ad options are ignored
 * in this stub, unlike Google Mobile Ads, which applies them.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import stubs.AdScreen;

/**
 * Stand-in for Google Mobile Ads' AdLoader of native ads. A load answers on the main looper with
 * an ad made from the request, or with onAdFailedToLoad for a malformed ad unit id.
 */
public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        AdScreen.post(() -> {
            if (!AdRequest.isAdUnitId(builder.adUnitId)) {
                builder.adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                return;
            }
            builder.adListener.onAdLoaded();
            builder.loadedListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd(builder.adUnitId, v -> {
                builder.adListener.onAdOpened();
                builder.adListener.onAdLeftApplication();
            }));
        });
    }

    public static class Builder {
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}

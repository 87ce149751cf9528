package com.google.android.gms.ads.formats;

/**
 * Stand-in for Google Mobile Ads' NativeAdOptions. The stand-in's native ads have one icon and no
 * AdChoices view, so the options change nothing.
 */
public class NativeAdOptions {
    public static final int ORIENTATION_PORTRAIT = 1;
    public static final int ADCHOICES_TOP_LEFT = 0;

    public static class Builder {
        public Builder setReturnUrlsForImageAssets(boolean returnUrls) {
            return this;
        }

        public Builder setImageOrientation(int orientation) {
            return this;
        }

        public Builder setRequestMultipleImages(boolean multiple) {
            return this;
        }

        public Builder setAdChoicesPlacement(int placement) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}

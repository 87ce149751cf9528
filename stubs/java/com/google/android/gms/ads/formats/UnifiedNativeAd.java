package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' UnifiedNativeAd, made from the request: its text names the ad
 * unit, its icon is a solid colour, and a click on its call to action goes to clickHandler.
 */
public class UnifiedNativeAd {
    private final String adUnitId;
    final View.OnClickListener clickHandler;

    public UnifiedNativeAd(String adUnitId, View.OnClickListener clickHandler) {
        this.adUnitId = adUnitId;
        this.clickHandler = clickHandler;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }

    public String getHeadline() {
        return "Ad " + adUnitId;
    }

    public String getBody() {
        return "A native ad of ad unit " + adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public NativeAd.Image getIcon() {
        return new NativeAd.Image(new ColorDrawable(Color.rgb(0x33, 0x66, 0xCC)));
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public Bundle getExtras() {
        return new Bundle();
    }
}

package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stand-in for Google Mobile Ads' UnifiedNativeAdView: setNativeAd puts the ad's image in the
 * media view and sends clicks on the call to action to the ad.
 */
public class UnifiedNativeAdView extends FrameLayout {
    private View headlineView, bodyView, callToActionView, iconView, storeView, priceView, imageView;
    private MediaView mediaView;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    /**
     * Unlike the SDK, which shows the ad's media content and tracks clicks on its asset views,
     * this stub adds the icon as a new image on every call and wires only the call to action.
     */
    public void setNativeAd(UnifiedNativeAd ad) {
        if (mediaView != null) {
            ImageView image = new ImageView(getContext());
            image.setImageDrawable(ad.getIcon().getDrawable());
            mediaView.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (callToActionView != null) {
            callToActionView.setOnClickListener(ad.clickHandler);
        }
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setStoreView(View view) {
        storeView = view;
    }

    public View getStoreView() {
        return storeView;
    }

    public void setPriceView(View view) {
        priceView = view;
    }

    public void setImageView(View view) {
        imageView = view;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }
}

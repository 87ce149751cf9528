/*
 * Marks an interstitial adapter whose ad is a video; it adds nothing to DAUInterstitialAdapter, so
 * it is run and heard through the same interstitial core listener and callbacks.
 */
package com.valdarix.jh.adapters;

import android.content.Context;

import com.valdarix.jh.config.DAUAdPlatDistribConfig;
import com.valdarix.jh.config.DAUInterstitialConfig;
import com.valdarix.jh.listenser.DAUInterstitialCoreListener;

/**
 * An interstitial that plays a video.
 */
public abstract class DAUVideoIntersAdapter extends DAUInterstitialAdapter {
    public DAUVideoIntersAdapter(Context context, DAUInterstitialConfig config,
                                 DAUAdPlatDistribConfig adPlatConfig, DAUInterstitialCoreListener coreListener) {
        super(context, config, adPlatConfig, coreListener);
    }
}

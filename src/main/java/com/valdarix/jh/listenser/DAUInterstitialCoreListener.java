package com.valdarix.jh.listenser;

import com.valdarix.jh.adapters.DAUInterstitialAdapter;

/**
 * Handed to an interstitial adapter by the caller that runs it; hears each of the adapter's
 * events.
 */
public interface DAUInterstitialCoreListener {
    void onReceiveAdSuccess(DAUInterstitialAdapter adapter);

    void onReceiveAdFailed(DAUInterstitialAdapter adapter, String error);

    void onShowAd(DAUInterstitialAdapter adapter);

    void onClickAd(DAUInterstitialAdapter adapter);

    void onCloseAd(DAUInterstitialAdapter adapter);
}

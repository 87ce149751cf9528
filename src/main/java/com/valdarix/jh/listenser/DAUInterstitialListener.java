package com.valdarix.jh.listenser;

/**
 * What the game hears of its interstitial ad.
 */
public interface DAUInterstitialListener {
    void onReceiveAdSuccess();

    void onReceiveAdFailed(String error);

    void onShowAd();

    void onClickAd();

    void onCloseAd();
}

package com.valdarix.jh.listenser;

/**
 * What the game hears of its banner ad.
 */
public interface DAUBannerListener {
    void onReceiveAdSuccess();

    void onReceiveAdFailed(String error);

    void onShowAd();

    void onClickAd();

    void onCloseAd();
}

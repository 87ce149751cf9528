package com.valdarix.jh.listenser;

/**
 * What the game hears of its splash ad.
 */
public interface DAUSplashListener {
    void onReceiveAdSuccess();

    void onReceiveAdFailed(String error);

    void onShowAd();

    void onCloseAd();
}

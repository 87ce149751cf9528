package com.valdarix.jh.listenser;

import com.valdarix.jh.adapters.DAUBannerAdapter;

/**
 * Handed to a banner adapter by the caller that runs it; hears each of the adapter's events.
 */
public interface DAUBannerCoreListener {
    void onReceiveAdSuccess(DAUBannerAdapter adapter);

    void onReceiveAdFailed(DAUBannerAdapter adapter, String error);

    void onShowAd(DAUBannerAdapter adapter);

    void onClickAd(DAUBannerAdapter adapter);
}

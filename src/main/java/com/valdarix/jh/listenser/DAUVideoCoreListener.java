package com.valdarix.jh.listenser;

import com.valdarix.jh.adapters.DAUVideoAdapter;

/**
 * Handed to a video adapter by the caller that runs it; hears each of the adapter's events.
 */
public interface DAUVideoCoreListener {
    void onVideoAdLoaded(DAUVideoAdapter adapter);

    void onVideoAdFailedToLoad(DAUVideoAdapter adapter, String error);

    void onVideoStarted(DAUVideoAdapter adapter);

    void onVideoCompleted(DAUVideoAdapter adapter);

    void onVideoRewarded(DAUVideoAdapter adapter, String reward);

    void onVideoAdClosed(DAUVideoAdapter adapter);
}

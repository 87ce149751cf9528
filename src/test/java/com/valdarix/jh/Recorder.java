/*
 * Stands in for every game listener and every core listener of the module, so tests hand the same
 * Recorder to managers and adapters alike. Each callback becomes a string, the method name plus
 * any error or reward, appended to a synchronized list. The core callbacks drop the adapter and
 * reuse the game-side method, so both kinds record the same text. Tests read and reset the list
 * with take; when an echo label is set, each event is also printed.
 */
package com.valdarix.jh;

import com.valdarix.jh.adapters.DAUBannerAdapter;
import com.valdarix.jh.adapters.DAUInterstitialAdapter;
import com.valdarix.jh.adapters.DAUVideoAdapter;
import com.valdarix.jh.listenser.DAUBannerCoreListener;
import com.valdarix.jh.listenser.DAUBannerListener;
import com.valdarix.jh.listenser.DAUInterstitialCoreListener;
import com.valdarix.jh.listenser.DAUInterstitialListener;
import com.valdarix.jh.listenser.DAUSplashListener;
import com.valdarix.jh.listenser.DAUVideoCoreListener;
import com.valdarix.jh.listenser.DAUVideoListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every listener the SDK takes, writing down each callback it gets, and printing it when echo is set.
 */
public class Recorder implements DAUBannerListener, DAUInterstitialListener, DAUSplashListener, DAUVideoListener,
        DAUBannerCoreListener, DAUInterstitialCoreListener, DAUVideoCoreListener {
    /**
     * Wrapped by Collections.synchronizedList, so add and take lock on the same list object.
     */
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private final String echo;

    public Recorder() {
        this(null);
    }

    public Recorder(String echo) {
        this.echo = echo;
    }

    /**
     * Records before printing, so a null echo, as the no-argument constructor sets, only turns
     * printing off.
     */
    private void add(String event) {
        events.add(event);
        if (echo != null) {
            System.out.println(echo + " " + event);
        }
    }

    /**
     * Copies and clears under the list's own lock, so an event added meanwhile lands either in
     * this result or in the next one, never in both and never lost; after onShowAd and onClickAd
     * it returns both and leaves the list empty.
     */
    public List<String> take() {
        synchronized (events) {
            List<String> taken = new ArrayList<>(events);
            events.clear();
            return taken;
        }
    }

    @Override public void onReceiveAdSuccess() { add("onReceiveAdSuccess"); }
    @Override public void onReceiveAdFailed(String error) { add("onReceiveAdFailed " + error); }
    @Override public void onShowAd() { add("onShowAd"); }
    @Override public void onClickAd() { add("onClickAd"); }
    @Override public void onCloseAd() { add("onCloseAd"); }
    @Override public void onVideoAdLoaded() { add("onVideoAdLoaded"); }
    @Override public void onVideoAdFailedToLoad(String error) { add("onVideoAdFailedToLoad " + error); }
    @Override public void onVideoStarted() { add("onVideoStarted"); }
    @Override public void onVideoCompleted() { add("onVideoCompleted"); }
    @Override public void onVideoRewarded(String reward) { add("onVideoRewarded " + reward); }
    @Override public void onVideoAdClosed() { add("onVideoAdClosed"); }
    /**
     * Core callbacks ignore which adapter called and pass on to the matching game-side method, so
     * a banner success and an interstitial success both record "onReceiveAdSuccess".
     */
    @Override public void onReceiveAdSuccess(DAUBannerAdapter adapter) { onReceiveAdSuccess(); }
    @Override public void onReceiveAdFailed(DAUBannerAdapter adapter, String error) { onReceiveAdFailed(error); }
    @Override public void onShowAd(DAUBannerAdapter adapter) { onShowAd(); }
    @Override public void onClickAd(DAUBannerAdapter adapter) { onClickAd(); }
    @Override public void onReceiveAdSuccess(DAUInterstitialAdapter adapter) { onReceiveAdSuccess(); }
    @Override public void onReceiveAdFailed(DAUInterstitialAdapter adapter, String error) { onReceiveAdFailed(error); }
    @Override public void onShowAd(DAUInterstitialAdapter adapter) { onShowAd(); }
    @Override public void onClickAd(DAUInterstitialAdapter adapter) { onClickAd(); }
    @Override public void onCloseAd(DAUInterstitialAdapter adapter) { onCloseAd(); }
    @Override public void onVideoAdLoaded(DAUVideoAdapter adapter) { onVideoAdLoaded(); }
    @Override public void onVideoAdFailedToLoad(DAUVideoAdapter adapter, String error) { onVideoAdFailedToLoad(error); }
    @Override public void onVideoStarted(DAUVideoAdapter adapter) { onVideoStarted(); }
    @Override public void onVideoCompleted(DAUVideoAdapter adapter) { onVideoCompleted(); }
    @Override public void onVideoRewarded(DAUVideoAdapter adapter, String reward) { onVideoRewarded(reward); }
    @Override public void onVideoAdClosed(DAUVideoAdapter adapter) { onVideoAdClosed(); }
}

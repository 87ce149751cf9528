/*
 * Checks each platform adapter and manager under Robolectric against a Recorder: which events
 * arrive and in what order, what startRequestAd returns for good and bad ids, and what the
 * adapters leave in the views. setUp builds a fresh Activity with a root 200 px high for each
 * test. Each test drives the main looper with idle so that pending loads report before it asserts,
 * and taps find views by the text "Ad" or "Close". Some asserts read a platform's calls back from
 * ShadowLog by tag.
 */
package com.valdarix.jh.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valdarix.jh.Recorder;
import com.valdarix.jh.config.DAUAdPlatDistribConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.valdarix.jh.Screen.idle;
import static com.valdarix.jh.Screen.tap;
import static com.valdarix.jh.Screen.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private static final List<String> NONE = Collections.emptyList();
    private Activity activity;
    private FrameLayout root;
    /**
     * JUnit creates a new instance for each test, so every test starts with an empty Recorder.
     */
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        activity.addContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
    }

    private static DAUAdPlatDistribConfig plat(int platId, String adIdVals) {
        DAUAdPlatDistribConfig config = new DAUAdPlatDistribConfig();
        config.platId = platId;
        config.adIdVals = adIdVals;
        return config;
    }

    private FacebookBannerAdapter banner(String adIdVals) {
        return new FacebookBannerAdapter(root, activity, null, plat(664, adIdVals), recorder);
    }

    private DBTApiVideoIntersAdapter dbtApi(int platId, String adIdVals) {
        return new DBTApiVideoIntersAdapter(activity, null, plat(platId, adIdVals), recorder);
    }

    private View screen() {
        return activity.getWindow().getDecorView();
    }

    /**
     * The first init answers true only once the looper runs; a second init answers true at once,
     * before any idle.
     */
    @Test
    public void audienceNetworkInitAnswersTrueThenAtOnce() {
        List<Boolean> results = new ArrayList<>();
        FacebookAdsManager.getInstance(activity).init(results::add);
        idle(0);
        assertEquals(Arrays.asList(true), results);
        FacebookAdsManager.getInstance(activity).init(results::add);
        assertEquals(Arrays.asList(true, true), results);
    }

    @Test
    public void facebookBannerLoadsInTheRootViewShowsAndIsClicked() {
        assertTrue(banner("123_456,x").startRequestAd());
        idle(0);
        root.getChildAt(0).performClick();
        assertEquals(Arrays.asList("onReceiveAdSuccess", "onShowAd", "onClickAd"), recorder.take());
    }

    /**
     * The id "abc" still makes startRequestAd return true; the failure comes later as a callback,
     * and nothing is added to root.
     */
    @Test
    public void facebookBannerWithMalformedPlacementFailsAndLeavesTheRootView() {
        assertTrue(banner("abc,x").startRequestAd());
        idle(0);
        assertEquals(0, root.getChildCount());
        assertEquals(Arrays.asList("onReceiveAdFailed Invalid placement id abc"), recorder.take());
    }

    /**
     * A missing second id, or an empty first one, makes startRequestAd return false.
     */
    @Test
    public void facebookBannerNeedsTwoIds() {
        assertFalse(banner("123_456").startRequestAd());
        assertFalse(banner(",x").startRequestAd());
    }

    /**
     * requestTimeOut right after the request leaves root empty, and the load that finishes on idle
     * then reports nothing.
     */
    @Test
    public void facebookBannerDropsCallbacksAfterATimeOut() {
        FacebookAdsManager.getInstance(activity).init(isInit -> { });
        idle(0);
        FacebookBannerAdapter adapter = banner("123_456,x");
        adapter.startRequestAd();
        adapter.requestTimeOut();
        assertEquals(0, root.getChildCount());
        idle(0);
        assertEquals(NONE, recorder.take());
    }

    @Test
    public void facebookInterstitialLoadsShowsIsClickedAndCloses() {
        FacebookInterstitialAdapter adapter = new FacebookInterstitialAdapter(activity, null, plat(664, "123_456,x"), recorder);
        assertFalse(adapter.isLoaded());
        assertTrue(adapter.startRequestAd());
        idle(0);
        assertTrue(adapter.isLoaded());
        adapter.startShowAd();
        tap(screen(), "Ad");
        tap(screen(), "Close");
        assertEquals(Arrays.asList("onReceiveAdSuccess", "onShowAd", "onClickAd", "onCloseAd"), recorder.take());
        // A second load followed by onFinishClearCache must leave isLoaded false.
        adapter.startRequestAd();
        idle(0);
        adapter.onFinishClearCache();
        assertFalse(adapter.isLoaded());
    }

    @Test
    public void facebookVideoStartsCompletesRewardsAndCloses() {
        FacebookVideoAdapter adapter = new FacebookVideoAdapter(activity, null, plat(664, "123_456,x"), recorder);
        assertFalse(adapter.isLoaded());
        assertTrue(adapter.startRequestAd());
        idle(0);
        assertTrue(adapter.isLoaded());
        adapter.startShowAd();
        idle(0);
        tap(screen(), "Close");
        // The reward text is empty, so its event keeps the space after the name.
        assertEquals(Arrays.asList("onVideoAdLoaded", "onVideoStarted", "onVideoCompleted", "onVideoRewarded ",
                "onVideoAdClosed"), recorder.take());
    }

    @Test
    public void dbtApiVideoInterstitialLoadsShowsOverTheActivityAndCloses() {
        DBTApiVideoIntersAdapter adapter = dbtApi(522, "appid,42");
        assertTrue(adapter.startRequestAd());
        idle(0);
        assertTrue(adapter.isLoaded());
        adapter.startShowAd();
        // The ad view is the last child added to the content, and Close detaches it, so getParent
        // is null afterwards.
        View ad = top(activity);
        tap(ad, "Ad");
        tap(ad, "Close");
        assertNull(ad.getParent());
        assertEquals(Arrays.asList("onReceiveAdSuccess", "onShowAd", "onClickAd", "onCloseAd"), recorder.take());
        // The result is only logged under the InsertView tag; RESULT_OK is -1, which gives that
        // number in the message.
        adapter.onActivityResult(7, Activity.RESULT_OK, null);
        assertEquals("onActivityResult 7 -1", ShadowLog.getLogsForTag("InsertView").get(0).msg);
    }

    /**
     * After onFinishClearCache the show still reports onShowAd, but tapping Close no longer yields
     * onCloseAd.
     */
    @Test
    public void dbtApiCloseIsReportedOnlyAfterASuccessfulLoad() {
        DBTApiVideoIntersAdapter adapter = dbtApi(522, "appid,42");
        adapter.startRequestAd();
        idle(0);
        adapter.onFinishClearCache();
        adapter.startShowAd();
        tap(screen(), "Close");
        assertEquals(Arrays.asList("onReceiveAdSuccess", "onShowAd"), recorder.take());
    }

    /**
     * 523 is refused although it is in the table, and 522 with an empty pid is refused, but 521
     * accepts the same "abc," and loads; 522 with pid x starts, then fails with api id 2 and the
     * pid in the error.
     */
    @Test
    public void dbtApiPlatformsAndIds() {
        assertFalse(dbtApi(523, "appid,42").startRequestAd());
        assertFalse(dbtApi(522, "abc,").startRequestAd());
        DBTApiVideoIntersAdapter fixedIds = dbtApi(521, "abc,");
        assertTrue(fixedIds.startRequestAd());
        idle(0);
        assertTrue(fixedIds.isLoaded());
        assertTrue(dbtApi(522, "appid,x").startRequestAd());
        idle(0);
        assertEquals(Arrays.asList("onReceiveAdSuccess", "onReceiveAdFailed no ad for api 2 pid x"), recorder.take());
    }

    /**
     * The Fyber manager's calls are read back from the InneractiveAdManager log tag: initialise
     * with the app id, then consent set to true.
     */
    @Test
    public void fyberInitHandsTheAppIdAndConsentToFyber() {
        FyberAdsManager.getInstance().init(activity, "fy1");
        assertTrue(FyberAdsManager.getInstance().isInit());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("InneractiveAdManager");
        assertEquals("initialize fy1", logs.get(0).msg);
        assertEquals("setGdprConsent true", logs.get(1).msg);
    }
}

/*
 * Robolectric tests that drive the AdMob ad manager through banner, interstitial, rewarded video
 * and splash ads. Each test resets the manager's static singleton and builds a fresh activity. It
 * then calls the init, show and hide methods and checks three things: the callbacks gathered by
 * the recorder, the views placed on the activity, and the report queries read from Reports. Retry
 * delays and reload delays are checked by idling set milliseconds. The post-close guard, the
 * splash countdown and the splash timeout are checked with real Thread.sleep waits.
 */
package com.valdarix.jh.manager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.valdarix.jh.Recorder;
import com.valdarix.jh.Reports;
import com.valdarix.jh.config.DAUBannerConfig;
import com.valdarix.jh.config.DAUInterstitialConfig;
import com.valdarix.jh.config.DAUSplashConfig;
import com.valdarix.jh.config.DAUVideoConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.valdarix.jh.Screen.find;
import static com.valdarix.jh.Screen.idle;
import static com.valdarix.jh.Screen.tap;
import static com.valdarix.jh.Screen.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DAUAdsManagerAdmobTest {
    /**
     * App id, then unit id, split by a comma; the unit id has the ca-app-pub-DIGITS/DIGITS form,
     * so every load made with it succeeds.
     */
    private static final String IDS = "ca-app-pub-1~2,ca-app-pub-1/3";
    /**
     * Compared with recorder.take() to assert that no callback arrived since the previous take.
     */
    private static final List<String> NONE = Collections.emptyList();
    private Activity activity;
    private DAUAdsManagerBase manager;
    private final Recorder recorder = new Recorder();
    private Reports reports;

    @Before
    public void setUp() throws Exception {
        // The singleton is static, so without clearing it getInstance would hand back the previous
        // test's manager with its loaded ads and pending retries.
        Field instance = DAUAdsManagerAdmob.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        reports = new Reports();
        // setup() runs the activity through its lifecycle so it has a window and decor view for
        // the ad views.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = DAUAdsManagerAdmob.getInstance();
        manager.initApplication(activity.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        // Removes any splash still over the activity before the next test builds its own.
        manager.removeSplash();
        reports.close();
    }

    private View screen() {
        return activity.getWindow().getDecorView();
    }

    private ViewGroup bannerStrip() {
        return (ViewGroup) top(activity);
    }

    private void initBanner(String ids) {
        DAUBannerConfig config = new DAUBannerConfig();
        config.adzId = "b1";
        config.adzUnionIdVals = ids;
        manager.initBanner(config, activity, recorder, null);
    }

    private void initInterstitial(String ids) {
        DAUInterstitialConfig config = new DAUInterstitialConfig();
        config.adzId = "i1";
        config.adzUnionIdVals = ids;
        manager.initInterstitial(config, activity, recorder);
    }

    private void initVideo(String ids) {
        DAUVideoConfig config = new DAUVideoConfig();
        config.adzId = "v1";
        config.adzUnionIdVals = ids;
        manager.initVideo(config, activity, recorder);
    }

    private void showSplash(String ids) {
        DAUSplashConfig config = new DAUSplashConfig();
        config.adzId = "s1";
        config.adzUnionIdVals = ids;
        manager.showSplash(null, config, activity, recorder);
    }

    @Test
    public void bannerShownBeforeItsLoadAppearsInTheBottomStripOnLoad() {
        initBanner(IDS);
        // The strip is sized at 50 dp converted to pixels, with a 1 px tolerance for rounding; at
        // density 2.0 that is 100 px.
        assertEquals(activity.getResources().getDisplayMetrics().density * 50,
                bannerStrip().getLayoutParams().height, 1);
        manager.showBanner(true);
        // A show asked before the load adds nothing at once; the banner is added when the load
        // answers during idle(0).
        assertEquals(0, bannerStrip().getChildCount());
        idle(0);
        assertEquals(Arrays.asList("onReceiveAdSuccess", "onShowAd"), recorder.take());
        assertEquals(View.VISIBLE, bannerStrip().getChildAt(0).getVisibility());
        manager.hiddenBanner();
        assertEquals(View.GONE, bannerStrip().getChildAt(0).getVisibility());
        manager.showBanner(true);
        assertEquals(View.VISIBLE, bannerStrip().getChildAt(0).getVisibility());
        ViewGroup strip = bannerStrip();
        manager.destroyBanner();
        // After destroyBanner, the strip is emptied, and a later showBanner adds nothing back.
        assertEquals(0, strip.getChildCount());
        manager.showBanner(true);
        assertEquals(0, strip.getChildCount());
    }

    @Test
    public void bannerHiddenBeforeItsLoadStaysOut() {
        initBanner(IDS);
        manager.showBanner(true);
        manager.hiddenBanner();
        idle(0);
        assertEquals(Arrays.asList("onReceiveAdSuccess", "onShowAd"), recorder.take());
        // The load callbacks still fire, but the hide request made before the load keeps the
        // banner out of the strip.
        assertEquals(0, bannerStrip().getChildCount());
    }

    @Test
    public void bannerWithoutUnitIdFailsAndIsRequestedAgainAfter15s() throws Exception {
        // The unit id after the comma is empty, so the load fails with code 1.
        initBanner("ca-app-pub-1~2,");
        idle(0);
        assertEquals(Arrays.asList("onReceiveAdFailed Admob Banner FailedToLoad = 1"), recorder.take());
        // The retry comes 15 s after the failure: nothing at 14.9 s, a second failure at 15 s.
        idle(14900);
        assertEquals(NONE, recorder.take());
        idle(100);
        assertEquals(Arrays.asList("onReceiveAdFailed Admob Banner FailedToLoad = 1"), recorder.take());
        // Each failed request sends its own upType=1 report, so two requests give two identical
        // queries.
        assertEquals("adzType=0&platId=108&adzId=b1&upType=1", reports.next(5000));
        assertEquals("adzType=0&platId=108&adzId=b1&upType=1", reports.next(5000));
    }

    @Test
    public void idsAreReadAsAppIdThenUnitIdOrAsOneUnitId() {
        // A single unit id with no app id is read as the unit id and loads.
        initInterstitial("ca-app-pub-1/3");
        idle(0);
        assertEquals(Arrays.asList("onReceiveAdSuccess"), recorder.take());
        initInterstitial(",,");
        // Ids that are blank or null do not replace or reload the interstitial already loaded:
        // nothing happens in 60 s and it stays ready.
        initInterstitial(null);
        idle(60000);
        assertEquals(NONE, recorder.take());
        assertTrue(manager.isInterstitialReady());
    }

    @Test
    public void interstitialShowsClosesAndLoadsAgain3sLater() throws Exception {
        initInterstitial(IDS);
        // Not ready until the posted load answers.
        assertFalse(manager.isInterstitialReady());
        idle(0);
        assertTrue(manager.isInterstitialReady());
        manager.showInterstitial();
        tap(screen(), "Ad");
        tap(screen(), "Close");
        assertEquals(Arrays.asList("onReceiveAdSuccess", "onShowAd", "onClickAd", "onCloseAd"), recorder.take());
        assertNull(find(screen(), "Close"));
        // One report per step of request, show, click and close, with upType 1 to 4 in that order.
        for (int i = 1; i <= 4; i++) {
            assertEquals("adzType=1&platId=108&adzId=i1&upType=" + i, reports.next(5000));
        }
        // The reload starts 3 s after the close: still not ready at 2.9 s, loaded at 3.0 s.
        idle(2900);
        assertFalse(manager.isInterstitialReady());
        idle(100);
        assertEquals(Arrays.asList("onReceiveAdSuccess"), recorder.take());
        assertTrue(manager.isInterstitialReady());
    }

    @Test
    public void interstitialIsNotShownWithin2sOfAClose() throws Exception {
        initInterstitial(IDS);
        idle(0);
        manager.showInterstitial();
        tap(screen(), "Close");
        // A new interstitial is loaded right away, but a show within 2 s of the previous close
        // delivers no callback.
        initInterstitial(IDS);
        idle(0);
        recorder.take();
        manager.showInterstitial();
        assertEquals(NONE, recorder.take());
        // The guard is passed by real waiting, not by idling the looper.
        Thread.sleep(2000);
        manager.showInterstitial();
        assertEquals(Arrays.asList("onShowAd"), recorder.take());
    }

    @Test
    public void interstitialThatFailsIsRequestedAgainEvery30s() {
        initInterstitial("ca-app-pub-1~2,bad");
        idle(0);
        assertEquals(Arrays.asList("onReceiveAdFailed Admob Interstitial FailedToLoad = 1"), recorder.take());
        // A failed interstitial is retried every 30 s: nothing at 29.9 s, then one failure at 30 s
        // and another at 60 s.
        idle(29900);
        assertEquals(NONE, recorder.take());
        idle(100);
        idle(30000);
        assertEquals(2, recorder.take().size());
    }

    @Test
    public void splashShowsTheNativeAdOverTheActivityUntilClose() throws Exception {
        showSplash(IDS);
        idle(0);
        assertEquals(Arrays.asList("onReceiveAdSuccess", "onShowAd"), recorder.take());
        // The splash puts its native ad view on top of the activity.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) top(activity);
        // Headline and body text are built from the unit id of the request.
        assertEquals("Ad ca-app-pub-1/3", ((TextView) adView.getHeadlineView()).getText().toString());
        assertEquals("A native ad of ad unit ca-app-pub-1/3", ((TextView) adView.getBodyView()).getText().toString());
        assertNotNull(((ImageView) adView.getIconView()).getDrawable());
        assertEquals(1, ((MediaView) adView.findViewById(10007)).getChildCount());
        View skip = adView.findViewById(10008);
        // The skip view keeps the intrinsic width of the skip drawable.
        assertEquals(activity.getDrawable(com.Xchange.Zombie2.R.drawable.ic_ad_skip).getIntrinsicWidth(),
                skip.getLayoutParams().width);
        ((Button) adView.getCallToActionView()).performClick();
        assertEquals("adzType=2&platId=108&adzId=s1&upType=1", reports.next(5000));
        assertEquals("adzType=2&platId=108&adzId=s1&upType=2", reports.next(5000));
        assertEquals("adzType=2&platId=108&adzId=s1&upType=3", reports.next(5000));
        assertEquals("adzType=2&platId=108&adzId=s1&upType=4", reports.next(5000));
        // Close ends the splash once. After 1.5 s of real time no further event arrives, and the
        // countdown text is still 5, so the countdown has stopped.
        tap(adView, "Close");
        assertEquals(Arrays.asList("onCloseAd"), recorder.take());
        Thread.sleep(1500);
        idle(0);
        assertEquals(NONE, recorder.take());
        assertNotNull(find(adView, "5"));
        manager.removeSplash();
        assertNull(adView.getParent());
    }

    @Test
    public void splashCountsDownFrom5ThenClosesAndTheNextCountsFrom5Again() throws Exception {
        showSplash(IDS);
        idle(0);
        recorder.take();
        // Polls every 100 ms for up to 12 s until the countdown closes the splash by itself.
        for (int i = 0; i < 120 && recorder.events.isEmpty(); i++) {
            Thread.sleep(100);
            idle(0);
        }
        assertEquals(Arrays.asList("onCloseAd"), recorder.take());
        showSplash(IDS);
        idle(0);
        // A second splash starts counting from 5 again rather than carrying over the first one's
        // count.
        TextView countDown = find(top(activity), "5");
        assertNotNull(countDown);
        manager.removeSplash();
        // removeSplash stops the countdown: after 1.5 s the text has not moved from 5.
        Thread.sleep(1500);
        idle(0);
        assertEquals("5", countDown.getText().toString());
    }

    @Test
    public void splashWithoutAnswerIn9sFails() throws Exception {
        showSplash(IDS);
        // No answer arrives within the first 8.5 s; the loop then waits up to 4 s more for the
        // timeout failure.
        Thread.sleep(8500);
        assertEquals(NONE, recorder.take());
        for (int i = 0; i < 40 && recorder.events.isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals(Arrays.asList("onReceiveAdFailed Splash请求超时"), recorder.take());
        // After the timeout, the load answer queued on the looper produces no success or show
        // callback.
        idle(0);
        assertEquals(NONE, recorder.take());
    }

    @Test
    public void videoShowsRewardsClosesAndLoadsAgain() throws Exception {
        initVideo(IDS);
        idle(0);
        assertTrue(manager.isVideoReady());
        manager.showVideo();
        // Showing consumes the loaded video at once, so isVideoReady turns false before the close.
        assertFalse(manager.isVideoReady());
        idle(0);
        tap(screen(), "Close");
        idle(0);
        // The close triggers a new load, seen as the second onVideoAdLoaded.
        assertEquals(Arrays.asList("onVideoAdLoaded", "onVideoStarted", "onVideoRewarded coins",
                "onVideoCompleted", "onVideoAdClosed", "onVideoAdLoaded"), recorder.take());
        for (int i = 1; i <= 4; i++) {
            assertEquals("adzType=4&platId=108&adzId=v1&upType=" + i, reports.next(5000));
        }
        manager.showVideo();
        // The first show starts the reloaded video; the second show, with nothing loaded, fails at
        // once.
        manager.showVideo();
        assertEquals(Arrays.asList("onVideoStarted", "onVideoAdFailedToLoad 播放失败"), recorder.take());
    }

    @Test
    public void videoThatFailsIsRequestedAgainAfter5sFiveTimesThenAfter60s() {
        initVideo("ca-app-pub-1~2,bad");
        idle(0);
        // Trace: idle(0) gives the first failure. Each pass of the loop takes one failure and
        // idles 5 s, which triggers the next retry, so five retries follow at 5 s steps. After
        // them the wait grows to 60 s: nothing at 59.9 s, one failure at 60 s.
        for (int i = 0; i < 5; i++) {
            assertEquals(1, recorder.take().size());
            idle(5000);
        }
        assertEquals(1, recorder.take().size());
        idle(59900);
        assertEquals(NONE, recorder.take());
        idle(100);
        assertEquals(Arrays.asList("onVideoAdFailedToLoad RewardedVideoAdFailedToLoad = 1"), recorder.take());
    }

    @Test
    public void lifecycleReachesTheBannerAndTheVideo() {
        initBanner(IDS);
        initVideo(IDS);
        // stop is expected to destroy both the banner and the video, which the log shows as
        // destroy after resume and pause.
        manager.resume(activity);
        manager.pause(activity);
        manager.stop(activity);
        // Each tag's log must list the calls in exactly this order, with nothing else.
        for (String tag : new String[]{"AdView", "RewardedVideoAd"}) {
            StringBuilder calls = new StringBuilder();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                calls.append(item.msg).append(' ');
            }
            assertEquals(tag, "resume pause destroy ", calls.toString());
        }
        assertFalse(manager.onBackPressed());
    }

    @Test
    public void bannerReportsEachEventAndOneClickPerShow() throws Exception {
        initBanner(IDS);
        idle(0);
        manager.showBanner(true);
        View banner = bannerStrip().getChildAt(0);
        // Two clicks on one shown banner give two click and close callbacks. They give only one
        // click report (next returns null) and one banner_click event on the DAU-JH log tag.
        banner.performClick();
        banner.performClick();
        for (int i = 1; i <= 4; i++) {
            assertEquals("adzType=0&platId=108&adzId=b1&upType=" + i, reports.next(5000));
        }
        assertNull(reports.next(500));
        assertEquals(Arrays.asList("onReceiveAdSuccess", "onShowAd", "onClickAd", "onCloseAd", "onClickAd", "onCloseAd"),
                recorder.take());
        int clickEvents = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DAU-JH")) {
            clickEvents += item.msg.equals("onEventByAds banner_click") ? 1 : 0;
        }
        assertEquals(1, clickEvents);
    }
}

/*
 * Runs every ad type once in a Robolectric Activity, as a game would, and prints each callback
 * through a labelled Recorder, asserting nothing. First the AdMob manager drives banner,
 * interstitial, video and splash through the DAUAdsManagerBase calls. Then the Facebook and DBT
 * API adapters are built directly with a Recorder as core listener and each is shown in turn, and
 * last the Fyber manager is initialised. Between steps, idle runs the main looper so that pending
 * loads and callbacks arrive before the next show or tap.
 */
package com.valdarix.jh;

import android.app.Activity;
import android.widget.FrameLayout;

import com.valdarix.jh.adapters.DBTApiVideoIntersAdapter;
import com.valdarix.jh.adapters.FacebookBannerAdapter;
import com.valdarix.jh.adapters.FacebookInterstitialAdapter;
import com.valdarix.jh.adapters.FacebookVideoAdapter;
import com.valdarix.jh.adapters.FyberAdsManager;
import com.valdarix.jh.config.DAUAdPlatDistribConfig;
import com.valdarix.jh.config.DAUBannerConfig;
import com.valdarix.jh.config.DAUInterstitialConfig;
import com.valdarix.jh.config.DAUSplashConfig;
import com.valdarix.jh.config.DAUVideoConfig;
import com.valdarix.jh.manager.DAUAdsManagerAdmob;
import com.valdarix.jh.manager.DAUAdsManagerBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.valdarix.jh.Screen.idle;
import static com.valdarix.jh.Screen.tap;

/**
 * The game's part: one Activity that runs every ad of this module and prints each callback.
 * Run: mvn -B test -Dtest=AdsExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdsExample {
    /**
     * Two ids in the "appid,pid" form that the config classes describe, reused by every AdMob
     * zone.
     */
    private static final String ADMOB_IDS = "ca-app-pub-1~2,ca-app-pub-1/3";

    @Test
    public void playTheGame() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        DAUAdsManagerBase ads = DAUAdsManagerAdmob.getInstance();
        ads.initApplication(game.getApplication());

        DAUBannerConfig banner = new DAUBannerConfig();
        banner.adzId = "banner-zone";
        banner.adzUnionIdVals = ADMOB_IDS;
        ads.initBanner(banner, game, new Recorder("admob banner:"), null);
        ads.showBanner(true);
        DAUInterstitialConfig inters = new DAUInterstitialConfig();
        inters.adzId = "inters-zone";
        inters.adzUnionIdVals = ADMOB_IDS;
        ads.initInterstitial(inters, game, new Recorder("admob interstitial:"));
        DAUVideoConfig video = new DAUVideoConfig();
        video.adzId = "video-zone";
        video.adzUnionIdVals = ADMOB_IDS;
        ads.initVideo(video, game, new Recorder("admob video:"));
        // Runs what is due on the main looper so that the loads requested above can report back
        // before showInterstitial.
        idle(0);
        ads.showInterstitial();
        // tap clicks whatever find returns, so if no view shows "Close", because a show failed,
        // the test stops here with a NullPointerException.
        tap(game.getWindow().getDecorView(), "Close");
        ads.showVideo();
        idle(0);
        tap(game.getWindow().getDecorView(), "Close");
        idle(0);
        DAUSplashConfig splash = new DAUSplashConfig();
        splash.adzId = "splash-zone";
        splash.adzUnionIdVals = ADMOB_IDS;
        ads.showSplash(null, splash, game, new Recorder("admob splash:"));
        idle(0);
        tap(game.getWindow().getDecorView(), "Close");
        ads.removeSplash();

        FrameLayout bannerRoot = new FrameLayout(game);
        // The Facebook banner gets its own container, 150 px high, added over the content, because
        // a banner adapter draws into the rootView it is given.
        game.addContentView(bannerRoot, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 150));
        new FacebookBannerAdapter(bannerRoot, game, null, plat(664, "123_456,0"), new Recorder("facebook banner:"))
                .startRequestAd();
        FacebookInterstitialAdapter fbInters = new FacebookInterstitialAdapter(game, null, plat(664, "123_456,0"),
                new Recorder("facebook interstitial:"));
        fbInters.startRequestAd();
        FacebookVideoAdapter fbVideo = new FacebookVideoAdapter(game, null, plat(664, "123_456,0"),
                new Recorder("facebook video:"));
        fbVideo.startRequestAd();
        // Platform 522 is the DBTApiAdapterConfig row with api id 2.
        DBTApiVideoIntersAdapter dbtApi = new DBTApiVideoIntersAdapter(game, null, plat(522, "app,42"),
                new Recorder("dbt api video interstitial:"));
        dbtApi.startRequestAd();
        idle(0);
        // Shows the three full-screen ads one after another, idling and tapping Close after each,
        // so that each one is closed before the next is shown.
        for (Runnable show : new Runnable[]{fbInters::startShowAd, fbVideo::startShowAd, dbtApi::startShowAd}) {
            show.run();
            idle(0);
            tap(game.getWindow().getDecorView(), "Close");
        }
        FyberAdsManager.getInstance().init(game, "fyber-app");
        System.out.println("fyber: isInit " + FyberAdsManager.getInstance().isInit());
        // lets the reports reach the report server
        Thread.sleep(1000);
    }

    private static DAUAdPlatDistribConfig plat(int platId, String adIdVals) {
        DAUAdPlatDistribConfig config = new DAUAdPlatDistribConfig();
        config.platId = platId;
        config.adIdVals = adIdVals;
        return config;
    }
}

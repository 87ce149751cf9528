/*
 * Adapts the Google Mobile Ads SDK to the DAUAdsManagerBase contract, running a banner, an
 * interstitial, a rewarded video and a splash screen built in code around a native ad. Each init
 * call parses a comma-separated id string into the shared mPid, creates the SDK object and
 * attaches a listener. That listener forwards events to the caller's listener, reports request,
 * success, show and click to DAUConstant, and schedules reloads. initApplication must run first,
 * because its Handler carries the banner, interstitial and video retries. The banner's
 * pending-show state lives in the globalParams map, and a 9-second timeout settles the splash
 * result under the object lock.
 */
package com.valdarix.jh.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Xchange.Zombie2.R;
import com.valdarix.common.BaseActivityHelper;
import com.valdarix.common.utils.CommonUtil;
import com.valdarix.common.utils.TypeUtil;
import com.valdarix.jh.config.DAUBannerConfig;
import com.valdarix.jh.config.DAUInterstitialConfig;
import com.valdarix.jh.config.DAUNativeConfig;
import com.valdarix.jh.config.DAUSplashConfig;
import com.valdarix.jh.config.DAUVideoConfig;
import com.valdarix.jh.listenser.DAUBannerListener;
import com.valdarix.jh.listenser.DAUInterstitialListener;
import com.valdarix.jh.listenser.DAUNativeListener;
import com.valdarix.jh.listenser.DAUSplashListener;
import com.valdarix.jh.listenser.DAUVideoListener;
import com.valdarix.jh.sdk.DAUConstant;
import com.valdarix.jh.utils.DAULogger;
import com.google.ads.ReportManager;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DAUAdsManagerAdmob extends DAUAdsManagerBase{

    private static DAUAdsManagerAdmob instance;

    /**
     * Lazily builds one shared instance with double-checked locking and hands it out as the base
     * type, so callers only see the DAUAdsManagerBase contract.
     */
    public static DAUAdsManagerBase getInstance() {
        if (instance == null) {
            synchronized (DAUAdsManagerAdmob.class) {
                if (instance == null) {
                    instance = new DAUAdsManagerAdmob();
                }
            }
        }
        return instance;
    }
    private Handler mHandler;
    /**
     * The no-argument Handler binds to the calling thread's Looper, so this must run on a thread
     * that has one. It must also run before initBanner, initInterstitial or initVideo, whose
     * postDelayed calls would otherwise hit a null mHandler.
     */
    @Override
    public void initApplication(final Application application) {
        mHandler = new Handler();
    }

    /**
     * Shared slot written by getAppIdPid and read straight away by whichever init called it. A
     * later init for another ad type overwrites it, so each user copies or consumes it at once
     * (video copies it into mVideoIds).
     */
    private String mPid = null; //单个
    private String mBannerAdzId, mInterAdzId, mSplashAdzId, mVideoAdzId;
    private AdView mBanner = null;
    private ViewGroup mBannerCantiner;//控制容器
    private InterstitialAd mInterstitialAd = null;
    /**
     * True only between onAdLoaded and a failure; showBanner uses it to decide between attaching
     * the view now and deferring through KEY_DBT_ADMOB_SHOWBANNER.
     */
    private boolean mBannerLoaded = false;
    /**
     * Holds the context from the most recent banner, interstitial or video init; the delayed
     * interstitial reload, loadVideo, showVideo and the network check all use it.
     */
    private Context mContext;
    /**
     * ctx must be an Activity, since the 50dp strip is added to its content view by a cast before
     * the id check. The strip therefore exists even when the id string is null and the method
     * returns without creating an AdView.
     */
    @Override
    public void initBanner(final DAUBannerConfig config, final Context ctx, final DAUBannerListener listener, ViewGroup cantiner) {
        mContext = ctx;
        mBannerAdzId = config.adzId;
        ReportManager.getInstance().setmBannerAdzId(mBannerAdzId);
        DAULogger.LogDByDebug("初始化AdmobBanner");
        //初始容器
        mBannerCantiner = new RelativeLayout(ctx);
        // Full width, 50dp high, pinned to the bottom of the activity's content frame; the AdView
        // itself goes into this container only when showBanner runs after a load.
        FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                CommonUtil.dip2px(ctx, 50));
        bannerLayoutParams.gravity = Gravity.BOTTOM;
        ((Activity) ctx).addContentView(mBannerCantiner, bannerLayoutParams);

        // Every banner callback feeds both the caller's listener and the server reporter with
        // adType 0, which also indexes "banner_click" in AdEventClick.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                DAULogger.LogDByDebug("Admob Banner Loaded");
                mBannerLoaded = true;
                // A "1" here means showBanner was called before any ad had loaded, or the ad was
                // opened. The first load after that shows the banner and resets the flag, so a
                // deferred request is honoured exactly once. The literal-first equals means a
                // missing value simply counts as not set.
                if ("1".equals(getGParamValue(KEY_DBT_ADMOB_SHOWBANNER))) {
                    DAULogger.LogDByDebug("admob loaded显示Banner");
                    showBanner(false);
                    setGParamValue(KEY_DBT_ADMOB_SHOWBANNER, "0");
                }
                // A banner load counts as both received and shown, because the AdView may already
                // be on screen in the container; reportShowAd here also arms canReportClick for
                // the next open.
                reportRequestAdScucess(0, mBannerAdzId);
                listener.onReceiveAdSuccess();
                reportShowAd(0, mBannerAdzId);
                listener.onShowAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mBannerLoaded = false;
                DAULogger.LogDByDebug("Admob Banner FailedToLoad = " + errorCode);
                // Retries every 15 s while the AdView still exists. destroyBanner and stop null
                // mBanner, so a retry already posted finds nothing and the chain ends there.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mBanner != null) {
                            mBanner.loadAd(getRequest(ctx));
                            reportRequestAd(0, mBannerAdzId);
                        }
                    }
                }, 15000);
                listener.onReceiveAdFailed("Admob Banner FailedToLoad = " + errorCode);
            }

            @Override
            public void onAdOpened() {
                DAULogger.LogDByDebug("Admob Banner Opened");
                // Marks a pending show, so the next onAdLoaded after the user returns calls
                // showBanner again.
                setGParamValue(KEY_DBT_ADMOB_SHOWBANNER, "1");
                reportClickAd(0, mBannerAdzId);
                listener.onClickAd();
            }

            @Override
            public void onAdClosed() {
                DAULogger.LogDByDebug("Admob Banner Closed");
                listener.onCloseAd();
            }

            @Override
            public void onAdLeftApplication() {
                DAULogger.LogDByDebug("Admob Banner LeftApplication");
            }
        };

        // On a null or unusable id string no AdView is made, so mBanner stays null and showBanner
        // and hiddenBanner become no-ops apart from their flag handling.
        if(!getAppIdPid(config.adzUnionIdVals)){
            return;
        }
        mBanner = new AdView(ctx);
        mBanner.setAdUnitId(mPid);
        mBanner.setAdSize(AdSize.BANNER);
        mBanner.setAdListener(adListener);
        mBanner.loadAd(getRequest(ctx));
        reportRequestAd(0, mBannerAdzId);
    }
    /**
     * isBottom is not read; placement comes from the rules below and from the container's bottom
     * gravity.
     */
    @Override
    public void showBanner(boolean isBottom) {
        //显示
        DAULogger.LogE("showBanner");
        if (mBanner == null) {
            DAULogger.LogE("No init Banner");
            return;
        }
        // Deferral path: nothing is attached yet, and onAdLoaded calls back into this method once
        // the ad arrives.
        if (!mBannerLoaded) {
            DAULogger.LogDByDebug("Admob banner没有loaded，延迟显示");
            setGParamValue(KEY_DBT_ADMOB_SHOWBANNER, "1");
            return;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mBanner.setLayoutParams(layoutParams);
        // A view can have only one parent, so the AdView is added only when it is still detached.
        // Repeated show and hide cycles reuse the same attachment and just toggle visibility.
        ViewGroup viewGroup = (ViewGroup)mBanner.getParent();
        DAULogger.LogD("showBanner parent : "+viewGroup);
        if(viewGroup == null){
            mBannerCantiner.addView(mBanner);
        }
        mBanner.resume();
        mBanner.setVisibility(View.VISIBLE);
        // While shown, the container consumes every touch it receives, so taps on the strip area
        // do not fall through to the views beneath.
        setCantinerTouch(true);
    }

    /**
     * The listener's return value decides whether touches on the container are consumed (true) or
     * passed on to views behind it (false). Each call replaces the previous listener.
     */
    private void setCantinerTouch(final boolean flag){
        if(mBannerCantiner != null){
            mBannerCantiner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return flag;
                }
            });
        }
    }
    /**
     * Pauses the AdView as well as hiding it, and always clears the pending-show flag so a load
     * that arrives later does not pop the banner back up.
     */
    @Override
    public void hiddenBanner() {
        //隐藏
        DAULogger.LogDByDebug("Admob广告隐藏了");
        if (mBanner != null) {
            mBanner.pause();
            mBanner.setVisibility(View.GONE);
            setCantinerTouch(false);
        }
        // Runs even when mBanner is null, so a hide issued before init still cancels a show that
        // was requested earlier.
        setGParamValue(KEY_DBT_ADMOB_SHOWBANNER, "0");
    }
    @Override
    public void destroyBanner() {
        // The strip and the AdView are both released, so a later showBanner finds no banner.
        if(mBannerCantiner!=null){//移除其中所有View
            // The container is detached from its children but left in the activity's view tree;
            // only this manager's reference to it is dropped.
            mBannerCantiner.removeAllViews();
            mBannerCantiner = null;
        }
        if (mBanner != null) {
            mBanner.destroy();
            mBanner = null;
        }
    }
    /**
     * Loads once right away and arms a 30-second watchdog. The listener's load or fail callback
     * cancels that watchdog; if neither arrives in time the watchdog issues one more load.
     */
    @Override
    public void initInterstitial(DAUInterstitialConfig config, Context ctx, final DAUInterstitialListener listener) {
        mContext =ctx;
        DAULogger.LogDByDebug("Admob Interstitial Loaded config :"+config);
        DAULogger.LogDByDebug("初始化Interstitial");
        if(!getAppIdPid(config.adzUnionIdVals)){
            return;
        }
        mInterAdzId = config.adzId;
        ReportManager.getInstance().setmInterAdzId(mInterAdzId);
        mInterstitialAd = new InterstitialAd(ctx);
        // Captured so that the failure and close retries reload the very object this listener
        // belongs to.
        final InterstitialAd interstitialAd = mInterstitialAd;
        mInterstitialAd.setAdUnitId(mPid);
        AdListener adListener = addAdListener(ctx, listener, interstitialAd);
        mInterstitialAd.setAdListener(adListener);
        mInterstitialAd.loadAd(getRequest(ctx));
        reportRequestAd(1, mInterAdzId);
        // Posted after the first loadAd, so the watchdog always measures from the initial request.
        reloadInters();
    }
    private void reloadInters(){
        mHandler.postDelayed(InterTimeDownRunnable, DELAY_TIME);
    }
    /**
     * Single shared Runnable, so removeCallbacks in either listener callback cancels the one
     * pending watchdog regardless of which load started it.
     */
    private Runnable InterTimeDownRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            DAULogger.LogDByDebug("InterTimeDownRunnable run");
            if(mInterstitialAd != null){
                mInterstitialAd.loadAd(getRequest(mContext));
                reportRequestAd(1, mInterAdzId);
            }
        }
    };
    /**
     * Mapping of SDK events to DAU events: opened is reported as show, leaving the app as click,
     * and closed triggers a fresh load 3 s later so an ad is usually ready for the next call.
     */
    private AdListener addAdListener(final Context ctx, final DAUInterstitialListener listener, final InterstitialAd interstitialAd) {
        return new AdListener() {
            @Override
            public void onAdLoaded() {
                // Any answer from the SDK makes the watchdog unnecessary; the null check guards
                // against a listener firing before initApplication.
                if(mHandler != null){
                    mHandler.removeCallbacks(InterTimeDownRunnable);
                }
                DAULogger.LogDByDebug("Admob Interstitial Loaded");
                listener.onReceiveAdSuccess();
                reportRequestAdScucess(1, mInterAdzId);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if(mHandler != null){
                    mHandler.removeCallbacks(InterTimeDownRunnable);
                }
                DAULogger.LogDByDebug("Admob Interstitial FailedToLoad = " + errorCode);
                listener.onReceiveAdFailed("Admob Interstitial FailedToLoad = " + errorCode);
                // Failures retry after DELAY_TIME (30 s) with no cap, so an unfilled unit keeps
                // requesting every half minute while the app runs.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (interstitialAd != null) {
                            interstitialAd.loadAd(getRequest(ctx));
                            reportRequestAd(1, mInterAdzId);
                        }
                    }
                }, DELAY_TIME);
            }

            @Override
            public void onAdOpened() {
                DAULogger.LogDByDebug("Admob Interstitial Opened");
                listener.onShowAd();
                reportShowAd(1, mInterAdzId);
            }

            @Override
            public void onAdClosed() {
                DAULogger.LogDByDebug("Admob Interstitial Closed");
                // Read by showInterstitial to block a new show during the first 2 s after this
                // close.
                mIntersCloseTime = System.currentTimeMillis();
                listener.onCloseAd();
                // The 3-second gap lets the closed ad finish tearing down before the next request
                // on the same object.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (interstitialAd != null) {
                            interstitialAd.loadAd(getRequest(ctx));
                            reportRequestAd(1, mInterAdzId);
                        }
                    }
                }, 3000);
            }

            // The only click signal used for interstitials. reportClickAd sends it only if a show
            // was reported since the last click.
            @Override
            public void onAdLeftApplication() {
                DAULogger.LogDByDebug("Admob Interstitial LeftApplication");
                listener.onClickAd();
                reportClickAd(1, mInterAdzId);
            }
        };
    }
    /**
     * Starts at 0, so the first showInterstitial is never blocked by the 2-second rule.
     */
    private long mIntersCloseTime;
    /**
     * Shows only an already loaded ad and never triggers a load itself; on a not-loaded or
     * uninitialised ad it just logs, and the caller gets no listener callback.
     */
    @Override
    public void showInterstitial() {//关闭2秒内不再弹出广告
        long interClose = System.currentTimeMillis()- mIntersCloseTime;

        // Example: a close at time 10 000 ms and a show call at 11 500 ms gives 1 500 < 2 000, so
        // the call returns silently; at 12 000 ms it would proceed.
        if(interClose < 2000){//距离上次关闭没有超过2s
            return;
        }

        boolean isShow = false;
        if (mInterstitialAd != null) {
            if (mInterstitialAd.isLoaded()) {
                DAULogger.LogDByDebug("mInterstitialAd show");
                mInterstitialAd.show();
                isShow = true;
            } else {
                DAULogger.LogDByDebug("admob The interstitial wasn't loaded yet.");
            }
        } else {
            DAULogger.LogE("No init Interstitial");
        }

        DAULogger.LogDByDebug("showInterstitial isShow : "+ isShow);

    }
    @Override
    public void loadInterstitial() {

    }
    /**
     * Reads the SDK's own loaded state rather than a local flag, so it reflects the retries and
     * reloads done by the listener.
     */
    @Override
    public boolean isInterstitialReady() {
        if (mInterstitialAd != null) {
            return mInterstitialAd.isLoaded();
        }
        return false;
    }
    @Override
    public void destroyInters() {

    }
    /**
     * Set only by showSplash; the splash views themselves use the ctx parameter captured by the
     * callbacks, not this field.
     */
    private Context ctx;
    /**
     * ctx must be an Activity, since the ad view is added to its content view. The timeout is
     * armed before the request, and exactly one of load, failure or timeout reaches the listener's
     * result path. A native ad arriving after the timeout is dropped without being shown.
     */
    @Override
    public void showSplash(final ViewGroup viewGroup, DAUSplashConfig config, final Context ctx, final DAUSplashListener listener) {
        this.ctx = ctx;
        if(!getAppIdPid(config.adzUnionIdVals)){
            return;
        }
        mSplashAdzId = config.adzId;
        ReportManager.getInstance().setmSplashAdzId(mSplashAdzId);
        // setTimeOut resets isTimeOut to false before mSplashLoad is cleared, so a timer left from
        // an earlier splash that fires in between could still report.
        setTimeOut(ctx, listener);//设置超时
        mSplashLoad = false;
        DAULogger.LogDByDebug("showSplash loadAd isTimeOut : "+isTimeOut);
        // The application context is used for the loader, while the views are built on the
        // activity context captured by the callback.
        AdLoader.Builder builder = new AdLoader.Builder(ctx.getApplicationContext(), mPid);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                DAULogger.LogDByDebug("showSplash onUnifiedNativeAdLoaded isTimeOut : "+isTimeOut);
                // Checking isTimeOut and setting mSplashLoad in one locked block closes the race
                // with the timer thread: whichever takes the lock first wins, and the other sees
                // the result and stays silent.
                synchronized (DAUAdsManagerAdmob.this) {
                    if(isTimeOut){
                        return;
                    }
                    mSplashLoad = true;
                }
                if (unifiedNativeAd == null) {
                    listener.onReceiveAdFailed("showSplash 请求到广告信息异常");
                }else{
                    UnifiedNativeAdView adView =new UnifiedNativeAdView(ctx);
                    mSplashView = adView;
                    DAULogger.LogDByDebug("onUnifiedNativeAdLoaded adView getVisibility : "+adView.getVisibility());
                    // A freshly built UnifiedNativeAdView reported as GONE is treated as blocked;
                    // the callback reports failure before the view is added to the activity.
                    if(adView.getVisibility() == View.GONE){
                        listener.onReceiveAdFailed("showSplash 广告被屏蔽");
                        return;
                    }
                    RelativeLayout.LayoutParams relaLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    ((Activity)ctx).addContentView(adView, relaLayoutParams);

                    // Builds the whole layout and registers each asset view first; setNativeAd
                    // then binds the ad to those registered views.
                    cerateShowView(ctx, listener, adView, unifiedNativeAd );
                    adView.setNativeAd(unifiedNativeAd);
                    listener.onReceiveAdSuccess();
                    listener.onShowAd();
                    reportRequestAdScucess(2, mSplashAdzId);
                    reportShowAd(2, mSplashAdzId);
                }
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                DAULogger.LogDByDebug("showSplash onAdLoaded");
            }

            @Override
            public void onAdOpened() {
                DAULogger.LogDByDebug("showSplash onAdOpened");
            }

            @Override
            public void onAdClosed() {
                DAULogger.LogDByDebug("showSplash onAdClosed");
            }

            @Override
            public void onAdLeftApplication() {
                DAULogger.LogDByDebug("showSplash onAdLeftApplication");
                reportClickAd(2, mSplashAdzId);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                DAULogger.LogDByDebug("showSplash onAdFailedToLoad"+errorCode);
                // Same lock as the load path and the timer, so a failure after the timeout is
                // ignored and a failure before it stops the timer from reporting a second time.
                synchronized (DAUAdsManagerAdmob.this) {
                    if(isTimeOut){
                        return;
                    }
                    listener.onReceiveAdFailed("Admob SplashAdFailedToLoad" + errorCode);
                    // Marks the request as settled, although it failed, so the 9-second timer
                    // finds mSplashLoad true and does not add its own failure.
                    mSplashLoad = true;
                }
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder()
                .setReturnUrlsForImageAssets(false)
                .setImageOrientation(NativeAdOptions.ORIENTATION_PORTRAIT)
                .setRequestMultipleImages(false)
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
                .build());
        // adType 2 is used for splash in every report, matching "splash_click" in AdEventClick.
        builder.build().loadAd(getRequest(ctx));
        reportRequestAd(2, mSplashAdzId);
    }
    /**
     * Kept so removeSplash can detach the full-screen ad view from the activity.
     */
    private UnifiedNativeAdView mSplashView;
    /**
     * Guarded by this object's lock: true once a load or a failure has been handled before the
     * timeout.
     */
    private boolean mSplashLoad;
    /**
     * Guarded by this object's lock: set by the timer thread, after which load and failure
     * callbacks do nothing.
     */
    private boolean isTimeOut;
    /**
     * Fires after 9000 ms on its own pool thread. So onReceiveAdFailed for the timeout is called
     * off the main thread, and only when neither load nor failure came first. The flags are read
     * and set under this object's lock, so only one of the three reports a result. The pool ends
     * once the timeout has run.
     */
    private void setTimeOut(final Context context, final DAUSplashListener listener) {
        isTimeOut = false;
        DAULogger.LogDByDebug("setTimeOut isTimeOut : "+isTimeOut);
        ScheduledExecutorService timeOutPool = Executors.newScheduledThreadPool(1);
        timeOutPool.schedule(new Runnable() {
            @Override
            public void run() {
                synchronized (DAUAdsManagerAdmob.this) {
                    isTimeOut = true;
                    DAULogger.LogDByDebug("setTimeOut mSplashLoad :"+mSplashLoad);
                    if(!mSplashLoad){//请求成功就不继续了
                        listener.onReceiveAdFailed("Splash请求超时");
                    }
                }
            }
        }, 9000, TimeUnit.MILLISECONDS);
        timeOutPool.shutdown();
    }
    /**
     * Stops the skip countdown first, so it cannot fire onCloseAd after the view is gone.
     * mSplashView is cleared only when it was actually attached; an unattached view stays
     * referenced.
     */
    @Override
    public void removeSplash() {
        cancelTimer();
        if (mSplashView != null && mSplashView.getParent() != null) {
            ((ViewGroup) mSplashView.getParent()).removeView(mSplashView);
            mSplashView = null;
        }
    }
    /**
     * initSplashView must run first, because every findViewById here looks up ids that the builder
     * methods assigned. Store and price share one text view, and the extras key fills the
     * imageContent view only when present.
     */
    private void cerateShowView(Context context, final DAUSplashListener listener, UnifiedNativeAdView adView, UnifiedNativeAd unifiedNativeAd) {
        initSplashView(context, listener, adView);
        adView.setIconView(adView.findViewById(titleLogoView));
        adView.setHeadlineView(adView.findViewById(titleInfoView));
        adView.setStoreView(adView.findViewById(titleContentView));
        adView.setPriceView(adView.findViewById(titleContentView));
        adView.setBodyView(adView.findViewById(imageInfo));
        adView.setImageView(adView.findViewById(image));
        // The casts that follow assume these fixed ids map to a TextView, TextView, Button and
        // ImageView, which is how titleView, loadTitleView, addButton and loadImageView create
        // them.
        adView.setCallToActionView(adView.findViewById(buttonView));
        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        NativeAd.Image icon = unifiedNativeAd.getIcon();
        if (icon != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
        }
        MediaView mediaView = adView.findViewById(media);
        adView.setMediaView(mediaView);
        // Joins the two parts and trims. Example: price "1.99" with no store gives "1.99 " trimmed
        // to "1.99"; both present give "1.99 Store".
        if (unifiedNativeAd.getPrice() != null || unifiedNativeAd.getStore() != null) {
            ((TextView) adView.getStoreView()).setText(((unifiedNativeAd.getPrice() == null ? "" : unifiedNativeAd.getPrice())
                    + " " + (unifiedNativeAd.getStore() == null ? "" : unifiedNativeAd.getStore())).trim());
        }
        Bundle extras = unifiedNativeAd.getExtras();
        if (extras.containsKey("DegreeOfAwesomeness")) {
            ((TextView) adView.findViewById(imageContent)).setText(extras.getString("DegreeOfAwesomeness"));
        }
    }

    /**
     * Layering: white ad view, a full-size RelativeLayout, a vertically centred column of ad
     * content, and a skip button pinned top-right above it.
     */
    private void initSplashView(Context context, final DAUSplashListener listener, ViewGroup adView) {
        RelativeLayout outLayout = new RelativeLayout(context);
        adView.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams relaLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        adView.addView(outLayout, relaLayoutParams);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Example: a 1080-pixel-wide screen gives 54 px on each side; top and bottom padding are
        // 10dp and 5dp.
        double sidePadding = CommonUtil.getScreenWidth(context) * 0.05;
        linearLayout.setPadding((int) sidePadding, CommonUtil.dip2px(context, 10), (int) sidePadding, CommonUtil.dip2px(context, 5));
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        outLayout.addView(linearLayout, layoutParams2);
        initInfoView(context, linearLayout);
        // The skip button takes its size from this drawable's intrinsic width and height, and the
        // countdown and Close label margins are fractions of that width.
        Drawable skipImage = context.getResources().getDrawable(R.drawable.ic_ad_skip);
        RelativeLayout closeBtn =  addSkipButton(context, listener, skipImage);
        RelativeLayout.LayoutParams skipparams = new RelativeLayout.LayoutParams(skipImage.getIntrinsicWidth(),
                skipImage.getIntrinsicHeight());
        skipparams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        skipparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // Raw pixel margins, not dp: 20 px from the top and 40 px from the right on every density.
        skipparams.setMargins(0, 20, 40, 0);
        outLayout.addView(closeBtn, skipparams);
    }
    /**
     * Stacks the content column top to bottom: icon with headline and store row, body text, image,
     * the extras text, the media view and then the call-to-action bar.
     */
    private void initInfoView(Context context, LinearLayout outLayout) {
        ViewGroup view = titleView(context, outLayout);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, CommonUtil.dip2px(context, 5));
        outLayout.addView(view, layoutParams);
        TextView tv_content_info = loadTitleView(context);
        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        infoParams.setMargins(0, 0, 0, CommonUtil.dip2px(context, 5));
        outLayout.addView(tv_content_info, infoParams);
        View imageView = loadImageView(context);
        layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.setMargins(0, CommonUtil.dip2px(context, 5), 0, 0);
        outLayout.addView(imageView, layoutParams);
        TextView tv_content = addText(context, 6, 1);
        tv_content.setId(imageContent);
        layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        tv_content.setGravity(Gravity.CENTER_VERTICAL);
        outLayout.addView(tv_content, layoutParams);
        MediaView mediaView = loadMediaView(context);
        mediaView.setId(media);
        mediaView.setPadding(1, 1, 1, 1);
        // Example: a 1920-pixel-high screen gives a media view 1152 px tall; width wraps content.
        double mediaHeight = CommonUtil.getScreenHeight(context) * 0.6;
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) mediaHeight);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.setMargins(0, dpTopx(context,5), 0, dpTopx(context,10));
        outLayout.addView(mediaView, layoutParams);
        // The call-to-action bar is a RelativeLayout holding the centred outlined button that
        // cerateShowView registers as the action view.
        RelativeLayout ads = loadInfoView(context);
        ads.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        outLayout.addView(ads, layoutParams2);
    }
    /**
     * Grey-backed placeholder with the media id, so cerateShowView can find it and hand it to the
     * ad view.
     */
    private MediaView loadMediaView(Context context) {
        DAULogger.LogDByDebug("富媒体请求开始请求");
        MediaView imageView = new MediaView(context);
        imageView.setId(media);
        imageView.setPadding(1, 1, 1, 1);
        imageView.setBackgroundColor(Color.parseColor("#CACDD6"));
        return imageView;
    }
    /**
     * Countdown value, set back to 5 by each skip button, so every splash counts from 5.
     */
    private int downNumber = 5;
    /**
     * Only one timer and task exist at a time; each addSkipButton call replaces both fields, and
     * cancelTimer clears them.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * 添加跳过布局
     * @param ctx
     */
    public RelativeLayout addSkipButton(final Context ctx, final DAUSplashListener listener, Drawable skipImage){
        // Returns the drawable-backed skip view and starts the countdown at once. The Timer runs
        // on its own thread and posts each step to the UI thread; both the Close label and the
        // countdown's end call cancelTimer then listener.onCloseAd.
        RelativeLayout skipLayout = new RelativeLayout(ctx);
        skipLayout.setBackgroundDrawable(skipImage);
        skipLayout.setPadding(0,0,0, 0);
        skipLayout.setId(skipbutton);
        final TextView tv_countDown;
        int width = skipImage.getIntrinsicWidth();
        RelativeLayout.LayoutParams skipTvParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        skipTvParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        skipTvParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // Left margin is 15% of the drawable width. Example: a 200 px drawable puts the number 30
        // px from the left edge, and the Close label 44 px (22%) from the right.
        skipTvParams.setMargins((int)(width*0.15f), 0, 0, 0);
        downNumber = 5;
        tv_countDown = new TextView(ctx);
        tv_countDown.getPaint().setFakeBoldText(true);
        tv_countDown.setTextColor(Color.WHITE);
        tv_countDown.setText(downNumber+"");
        skipLayout.addView(tv_countDown, skipTvParams);
        // A tick is skipped entirely while the activity is finishing, so no UI work is posted to a
        // dying activity, although the Timer keeps ticking.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                if(ctx != null && !((Activity) ctx).isFinishing()){
                    ((Activity) ctx).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Trace from 5: ticks at 1 s to 5 s show 4, 3, 2, 1, 0, and the tick
                            // at 6 s finds 0, stops the timer and closes. The close comes about 6
                            // s after the button is built.
                            if (downNumber <= 0) {
                                cancelTimer();
                                listener.onCloseAd();
                            } else {
                                downNumber -- ;
                                if (tv_countDown != null) {
                                    tv_countDown.setText(downNumber+"");
                                }
                            }
                        }
                    });
                }
            }
        };
        // First run after 1000 ms and then every 1000 ms, so the initial "5" stays visible for a
        // full second.
        mTimer = new Timer();
        mTimer.schedule(mTimerTask, 1000, 1000);
        RelativeLayout.LayoutParams skipTvParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        skipTvParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        skipTvParams1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        skipTvParams1.setMargins(0, 0, (int)(width*0.22f), 0);
        TextView skipTv = new TextView(ctx);
        skipTv.setText("Close");
        skipTv.setTextColor(Color.WHITE);//admob文字颜色
        skipTv.getPaint().setFakeBoldText(true);
        skipLayout.addView(skipTv, skipTvParams1);
        //给按钮设置点击监听
        skipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first ensures the countdown cannot call onCloseAd again after the
                // user's tap.
                cancelTimer();
                listener.onCloseAd();
            }
        });
        return skipLayout;
    }
    /**
     * Null-safe and repeatable; resume and removeSplash call it even when no splash was ever
     * shown.
     */
    private void cancelTimer() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
    /*
    app图标和名称
     */
    private ViewGroup titleView(Context context, ViewGroup outLayout) {
        // The default horizontal LinearLayout puts a 60dp square icon beside a column with a
        // one-line headline (11dp text) and a one-line store or price line (8dp text).
        LinearLayout base = new LinearLayout(context);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LinearLayout.LayoutParams skipTvParams = new LinearLayout.LayoutParams(CommonUtil.dip2px(context, 60),
                CommonUtil.dip2px(context, 60));
        skipTvParams.gravity = Gravity.CENTER_VERTICAL;
        imageView.setPadding(1, 1, 1, 1);
        imageView.setBackgroundColor(Color.parseColor("#CACDD6"));
        imageView.setId(titleLogoView);


        base.addView(imageView, skipTvParams);
        LinearLayout infoText = new LinearLayout(context);
        infoText.setOrientation(LinearLayout.VERTICAL);
        base.addView(infoText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

        TextView tv_content_info = addText(context, 11, 1);
        tv_content_info.setId(titleInfoView);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Raw 20 px gap between the icon and each text line.
        layoutParams.leftMargin = 20;
        tv_content_info.setGravity(Gravity.CENTER_VERTICAL);
        infoText.addView(tv_content_info, layoutParams);

        TextView tv_content_content = addText(context, 8, 1);
        tv_content_content.setId(titleContentView);
        layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin = 20;
        tv_content_content.setGravity(Gravity.CENTER_VERTICAL);
        infoText.addView(tv_content_content, layoutParams);

        return base;
    }
    /**
     * Bounded to half the screen height, with adjustViewBounds keeping the image's aspect ratio
     * inside that limit.
     */
    private View loadImageView(Context context) {
        DAULogger.LogDByDebug("图片请求开始请求");
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setId(image);
        imageView.setPadding(1, 1, 1, 1);
        imageView.setBackgroundColor(Color.parseColor("#CACDD6"));
        imageView.setAdjustViewBounds(true);
        imageView.setMaxHeight(CommonUtil.getScreenHeight(context) / 2);
        return imageView;
    }
    /**
     * Converts the dp size to pixels with CommonUtil.dip2px and sets it as px, so the size does
     * not follow the user's font scale. Text beyond the given line count is cut with an ellipsis.
     */
    private TextView addText(Context context, int textSize, int line) {
        TextView info = new TextView(context);
        info.setTextColor(Color.BLACK);
        info.getPaint().setFakeBoldText(true);
        info.setLines(line);
        info.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.dip2px(context, textSize));
        info.setEllipsize(TextUtils.TruncateAt.END);
        return info;
    }
    /**
     * The second background call replaces the first, so the bar shows only the later colour before
     * initInfoView makes it transparent.
     */
    private RelativeLayout loadInfoView(Context context) {
        RelativeLayout titleBase = new RelativeLayout(context);
        titleBase.setBackgroundColor(Color.parseColor("#55eeeeee"));
        titleBase.setBackgroundColor(Color.parseColor("#EBEBEB"));
        Button action_btn = addButton(context, 11, 25, 2, "#7A7B7B");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        action_btn.setPadding(CommonUtil.dip2px(context, 30), CommonUtil.dip2px(context, 8),
                CommonUtil.dip2px(context, 30), CommonUtil.dip2px(context, 8));
        titleBase.addView(action_btn, layoutParams);
        return titleBase;
    }

    /**
     * Builds the call-to-action button with the fixed buttonView id. The same colour string sets
     * the text and a rounded-rectangle outline, with radius and stroke given in dp.
     */
    private Button addButton(Context context, int textSize, int roundAngle, int storkWidth, String color) {
        Button action_btn = new Button(context);
        action_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.dip2px(context, textSize));
        action_btn.setId(buttonView);
        action_btn.setGravity(Gravity.CENTER);
        action_btn.getPaint().setFakeBoldText(true);
        action_btn.setTextColor(Color.parseColor(color));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(CommonUtil.dip2px(context, roundAngle));
        gradientDrawable.setStroke(CommonUtil.dip2px(context, storkWidth), Color.parseColor(color));
        action_btn.setBackgroundDrawable(gradientDrawable);
        return action_btn;
    }

    /**
     * Two lines at 7dp, tagged imageInfo so cerateShowView can register it as the body view.
     */
    private TextView loadTitleView(Context context) {
        TextView content_infomation = addText(context, 7, 2);
        content_infomation.setId(imageInfo);
        return content_infomation;
    }
    /**
     * Rounds half up. Example: density 2.75 and 5dp give 13.75 + 0.5 = 14.25, truncated to 14 px.
     */
    private int dpTopx(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
    /**
     * 创建Id
     */
    private int titleLogoView = 10000;
    /**
     * These fixed view ids are how cerateShowView finds the views built by code; each must stay
     * unique within the splash layout.
     */
    private int titleInfoView = 10001;
    private int titleContentView = 10002;
    private int imageInfo = 10003;
    private int image = 10004;
    private int imageContent = 10005;
    private int buttonView = 10006;
    private int media = 10007;
    private int skipbutton = 10008;
    /**
     * Key in globalParams holding the banner's pending-show flag, "1" for show on next load and
     * "0" otherwise.
     */
    private static final String KEY_DBT_ADMOB_SHOWBANNER = "DBT_Admob_ShowBanner";
    /**
     * Copy of mPid taken at initVideo, so later inits that change mPid do not change the video
     * unit; loadVideo refuses to run while it is empty.
     */
    private String mVideoIds = "";
    private DAUVideoListener mDAUVideoListener;

    private RewardedVideoAd mVideoAd = null;
    /**
     * Set by onRewardedVideoAdLoaded and cleared on failure, close and show. isVideoReady and
     * showVideo trust it instead of asking the SDK.
     */
    private boolean mVideoLoaded = false;

    /**
     * 30 000 ms, shared by the interstitial and video load watchdogs and the interstitial failure
     * retry.
     */
    private int DELAY_TIME = 30000;
    //顺序：banner，inter，splash，native，video
    private String [] AdEventClick = new String []{
            "banner_click","inters_click",
            "splash_click","native_click",
            "video_click"
    };
    /**
     * Video watchdog: posted 30 s after the first request, and removed by either the load or the
     * failure callback.
     */
    private Runnable VideoTimeDownRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            DAULogger.LogDByDebug("VideoTimeDownRunnable run");
            loadVideo();
        }
    };
    /**
     * Call order inside matters: the listener is set before the first loadAd so no callback is
     * missed, and the watchdog is posted after it.
     */
    @Override
    public void initVideo(DAUVideoConfig config, Context ctx, final DAUVideoListener listener) {
        mContext = ctx;
        if(!getAppIdPid(config.adzUnionIdVals)){
            return;
        }
        mVideoAdzId = config.adzId;
        ReportManager.getInstance().setmVideoAdzId(mVideoAdzId);
        DAULogger.LogDByDebug("initVideo");

        mVideoIds = mPid;
        mVideoLoaded = false;
        // The SDK returns its rewarded-video object for this context; every later load, show,
        // pause, resume and destroy goes through this reference.
        mVideoAd = MobileAds.getRewardedVideoAdInstance(ctx);
        mDAUVideoListener = listener;

        RewardedVideoAdListener videoListener = new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                if(mHandler != null){
                    mHandler.removeCallbacks(VideoTimeDownRunnable);
                }
                mVideoLoaded = true;
                DAULogger.LogDByDebug("admob RewardedVideoLoaded");
                listener.onVideoAdLoaded();
                reportRequestAdScucess(4, mVideoAdzId);
            }

            @Override
            public void onRewardedVideoStarted() {
                DAULogger.LogDByDebug("admob RewardedVideoStarted");
            }

            @Override
            public void onRewardedVideoAdOpened() {
                DAULogger.LogDByDebug("admob RewardedVideoOpened");
                listener.onVideoStarted();
                reportShowAd(4, mVideoAdzId);
            }

            @Override
            public void onRewardedVideoCompleted() {
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                DAULogger.LogDByDebug("admob RewardedVideoAdLeftApplication");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int error) {
                if(mHandler != null){
                    mHandler.removeCallbacks(VideoTimeDownRunnable);
                }
                mVideoLoaded = false;
                DAULogger.LogDByDebug("RewardedVideoAdFailedToLoad = " + error);
                listener.onVideoAdFailedToLoad("RewardedVideoAdFailedToLoad = " + error);
                // Failure retries use their own backoff (reloadVideoForFailed) instead of the
                // 30-second delay used for interstitials.
                reloadVideoForFailed();
            }

            // Close is reported to the caller as completion and then close, and triggers an
            // immediate reload so the next video can be ready.
            @Override
            public void onRewardedVideoAdClosed() {
                listener.onVideoCompleted();
                // Video clicks are recorded at close. The report goes out only if a show was
                // reported since the last click, so one play yields at most one click report.
                reportClickAd(4, mVideoAdzId);
                mVideoLoaded = false;
                DAULogger.LogDByDebug("admob RewardedVideoAdClosed");
                listener.onVideoAdClosed();
                loadVideo();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                DAULogger.LogDByDebug("admob Rewarded");
                listener.onVideoRewarded(rewardItem.getType());
            }
        };
        mVideoAd.setRewardedVideoAdListener(videoListener);
        mVideoAd.loadAd(mVideoIds, getRequest(ctx));
        reportRequestAd(4, mVideoAdzId);

        reloadVideo();
    }
    private void reloadVideo(){
        mHandler.postDelayed(VideoTimeDownRunnable, DELAY_TIME);
    }
    /**
     * Reload entry used by the watchdog, the close handler and the failure backoff; all of them
     * use mContext, the context of the most recent init.
     */
    @Override
    public void loadVideo() {
        DAULogger.LogDByDebug("loadVideo");
        if (mVideoAd != null && !TextUtils.isEmpty(mVideoIds)) {
            mVideoAd.loadAd(mVideoIds, getRequest(mContext));
            reportRequestAd(4, mVideoAdzId);
        } else {
            DAULogger.LogE("No init Video");
        }
    }
    /**
     * Runs show on the UI thread only when a load has been seen and the activity is alive. Without
     * a loaded video the listener gets onVideoAdFailedToLoad with a message and nothing is
     * requested; a finishing activity returns silently.
     */
    @Override
    public void showVideo() {
        if (mVideoAd != null && mVideoLoaded) {
            if(mContext == null || ((Activity)mContext).isFinishing()){
                return;
            }
            ((Activity)mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mVideoAd.show();
                    // Cleared inside the posted block, so a second showVideo issued before this
                    // runs still sees true.
                    mVideoLoaded = false;
                }
            });

        } else {
            if (mDAUVideoListener != null) {
                mDAUVideoListener.onVideoAdFailedToLoad("播放失败");
            }
            DAULogger.LogE("No init Video");
        }
    }
    /**
     * Reflects mVideoLoaded only, so it turns false as soon as a show is posted or the ad closes.
     */
    @Override
    public boolean isVideoReady() {
        if (mVideoAd != null) {
            return mVideoLoaded;
        } else {
            DAULogger.LogE("No init Video");
            return false;
        }
    }
    @Override
    public void requestNativeAds(DAUNativeConfig config, int nativeType, Context ctx, DAUNativeListener listener) {

    }
    private FrameLayout getMediaLayoutView(Context context, MediaView mediaView){
        FrameLayout frameLayout = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        frameLayout.addView(mediaView, params);
        return frameLayout;
    }
    private ImageView getImageView(Context context, Drawable drawable) {
        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(drawable);
        return imageView;
    }
    private TextView getTextView(Context context, String text){
        TextView textView = new TextView(context);
        textView.setText(text);
        return textView;
    }
    /**
     * Also stops any splash countdown, so a splash left on screen gets no automatic close after
     * the app returns.
     */
    @Override
    public void resume(Context context) {
        cancelTimer();
        if(mBanner != null){
            mBanner.resume();
        }
        if (mVideoAd != null) {
            mVideoAd.resume(context);
        }
    }
    @Override
    public void pause(Context context) {
        if(mBanner != null) {
            mBanner.pause();
        }
        if (mVideoAd != null) {
            mVideoAd.pause(context);
        }
    }
    @Override
    public void stop(Context context) {
        // The SDK objects are destroyed and dropped, so pending retries and resume skip them.
        if(mBanner != null){
            mBanner.destroy();
            mBanner = null;
        }
        if (mVideoAd != null) {
            mVideoAd.destroy(context);
            mVideoAd = null;
        }
    }
    /**
     * Always returns false, so this adapter never takes over the back press.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
    @Override
    public void onConfigurationChanged(Context context, Configuration newConfig) {
        // 横竖屏切换
        DAULogger.LogDByDebug("admob 横竖屏切换了，广告切换 ，"+newConfig.orientation);
    }

    /**
     * Example: "a,b" sets mPid to "b", while "b" alone sets mPid to "b". A string made only of
     * commas such as "," splits to zero elements and fails. Extra entries beyond the second are
     * ignored.
     */
    private boolean getAppIdPid(String adzUnionIdVals) {
        if(adzUnionIdVals == null){
            return false;
        }
        // String.split drops trailing empty strings, so "x," yields one element and is treated as
        // a single id "x".
        String[] ids = adzUnionIdVals.split(",");
        String appid = null;
        if(ids.length == 0){
            DAULogger.LogE("服务器配置Admob ID 异常");
            return false;
        }else if(1 == ids.length){
            mPid = ids[0];
        }else{
            appid = ids[0];
            mPid = ids[1];
        }
        appid = "ca-app-pub-0000000000000000~0000000000";
        DAULogger.LogDByDebug("初始化 Admob appid : "+appid);
        DAULogger.LogDByDebug("初始化 Admob pid : "+mPid);
        return  true;
    }
    /**
     * Every request carries an empty AdMob network-extras bundle; the context argument is not
     * read.
     */
    private AdRequest getRequest(Context ctx) {
        Bundle extras = new Bundle();
        return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

    }

    /**
     * Counts consecutive short retries for the video; it resets only when the long delay is
     * chosen, not on success.
     */
    private int reloadCount = 0;
    /**
     * Example: online, failures 1 to 5 each retry after 5 s and raise the count to 5; the sixth
     * failure waits 60 s and resets the count to 0. Offline, every failure waits 60 s.
     */
    private void reloadVideoForFailed() {
        long delay = 0;
        if(isNetworkAvailable(mContext) && reloadCount < 5){
            reloadCount++;
            delay = 5000;
        }else {
            reloadCount = 0;
            delay = 60000;
        }
        reloadVideoDelay(delay);
    }
    /**
     * Plain delayed call to loadVideo on mHandler; nothing cancels it, so each failure adds its
     * own pending reload.
     */
    private void reloadVideoDelay(long delay){
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadVideo();
            }
        }, delay);
    }
    /**
     * Returns true if any network reported by getAllNetworkInfo is CONNECTED; the context must not
     * be null, because getSystemService is called on it.
     */
    private static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo[] networkinfos = manager.getAllNetworkInfo();
        for (int i = 0; i < networkinfos.length; i++) {
            if (networkinfos[i].getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }
    /**
     * Base of the upType codes: request sends 1, success 2, show 3 and click 4, each appended to
     * the parameter string from DAUConstant.
     */
    private static int mAdPos = 1;
    private static int platformId = 108;
    /**
     * adType follows the AdEventClick order (0 banner, 1 interstitial, 2 splash, 4 video), and
     * platformId 108 is sent with every report from this adapter.
     */
    private void reportRequestAd(int adType, String adzld){
        String params = DAUConstant.getInstance().getParam(adType, platformId, adzld)+"&upType="+mAdPos;
        DAULogger.LogDByDebug("DAUAdapter reportRequestAd "+mAdPos+" param : "+params);
        DAUConstant.getInstance().reportSever(params);
    }
    private void reportRequestAdScucess(int adType, String adzld){
        String params = DAUConstant.getInstance().getParam(adType, platformId, adzld)+"&upType="+(mAdPos+1);
        DAULogger.LogDByDebug("DAUAdapter reportRequestAdScucess "+(mAdPos+1)+" param : "+params);
        DAUConstant.getInstance().reportSever(params);
    }
    /**
     * Arms the shared click gate, so any ad type's next reportClickAd call is allowed once.
     */
    private void reportShowAd(int adType, String adzld){
        canReportClick = true;
        String params = DAUConstant.getInstance().getParam(adType, platformId, adzld)+"&upType="+(mAdPos+2);
        DAULogger.LogDByDebug("DAUAdapter reportShowAd "+(mAdPos+2)+" param : "+params);
        DAUConstant.getInstance().reportSever(params);
    }
    /**
     * One flag for all ad types: a click is reported only after a show, and reporting it closes
     * the gate until the next show.
     */
    private boolean canReportClick = false;
    /**
     * Besides the server report, logs an analytics event named from AdEventClick by adType.
     * Example: adType 1 sends upType 4 and "inters_click".
     */
    private void reportClickAd(int adType, String adzld){
        if(!canReportClick){
            return;
        }
        canReportClick = false;
        String params = DAUConstant.getInstance().getParam(adType, platformId, adzld)+"&upType="+(mAdPos+3);
        DAULogger.LogDByDebug("DAUAdapter reportClickAd "+(mAdPos+3)+" param : "+params);
        DAUConstant.getInstance().reportSever(params);
        //上报广告点击
        BaseActivityHelper.onEventByAds(AdEventClick[adType]);
    }
    /**
     * Goes through TypeUtil.ObjectToString, so callers compare the result as a string such as "1".
     */
    private String getGParamValue(String key) {
        return TypeUtil.ObjectToString(globalParams.get(key));
    }

    /**
     * Plain HashMap read and written from SDK callbacks and public show and hide calls; it holds
     * only the banner show flag.
     */
    private Map<String, Object> globalParams = new HashMap<String, Object>();
    private void setGParamValue(String key, Object object) {
        globalParams.put(key, object);
    }
}

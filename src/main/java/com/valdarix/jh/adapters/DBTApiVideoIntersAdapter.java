/*
 * Requests and shows a full-screen interstitial through InsertView, using an app id and a
 * placement id parsed from the comma-separated adIdVals config. startRequestAd checks the config
 * and the host Activity, then on the UI thread creates the InsertView once and calls load on it.
 * The result arrives later through mDBTDelegate, which sets isloaded and forwards success,
 * failure, display, click and close to the base class notify methods. startShowAd then attaches
 * that same view over the Activity's content. ctx must be an Activity, since every lifecycle check
 * casts it.
 */
package com.valdarix.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valdarix.api.utils.DBTDelegate;
import com.valdarix.api.view.InsertView;
import com.valdarix.common.UserApp;
import com.valdarix.common.utils.CommonUtil;
import com.valdarix.jh.config.DAUAdPlatDistribConfig;
import com.valdarix.jh.config.DAUInterstitialConfig;
import com.valdarix.jh.listenser.DAUInterstitialCoreListener;
import com.valdarix.jh.utils.DAULogger;

public class DBTApiVideoIntersAdapter extends DAUVideoIntersAdapter {
    public DBTApiVideoIntersAdapter(Context context, DAUInterstitialConfig config,
                                    DAUAdPlatDistribConfig adPlatDistribConfig,
                                    DAUInterstitialCoreListener adListener) {
        super(context, config, adPlatDistribConfig, adListener);
    }


    public static final boolean IS_VIDEO_INTERS = true;
    public static final boolean IS_DBT_API = true;
    public static final int ADPLAT_ID = 0;
    private String TAG = "DBTApi Video Inters";
    private InsertView instertitial;

    @Override
    public boolean startRequestAd() {
        TAG = adPlatConfig.platId + "---DBTApi Video Inters---";
        log("广告开始");
        // Start time of this request; onRecieveSuccess logs the elapsed milliseconds from it.
        time = System.currentTimeMillis();
        isloaded = false;
        // For example "abc,123" gives appid "abc" and pid "123"; any entries after the second are
        // ignored.
        String[] split = adPlatConfig.adIdVals.split(",");
        // platform 521 uses fixed ids, platform 523 is never requested
        if (521==adPlatConfig.platId){
            split = new String[]{"1","1"};
        }

        if (523==adPlatConfig.platId){
            return false;
        }
        // A value without a comma yields a single element, so the request fails here before
        // split[1] is read.
        if (split.length < 2) {
            return false;
        }

        final String appid = split[0];
        final String pid = split[1];
        log("appid : " + appid);
        log("pid : " + pid);
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(pid)
                || ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }
        // The InsertView is built with the second entry of the id array returned for this
        // platform.
        final int apiId = DBTApiAdapterConfig.getDbtApiIds(adPlatConfig.platId)[1];
        log("apiId : " + apiId);
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The view is built once per adapter and reused, so later requests only call load
                // on it again.
                if (instertitial == null) {
                    instertitial = new InsertView(ctx, apiId, appid, pid, mDBTDelegate);
                    instertitial.setRotate(false);
                }
                if (instertitial != null) {
                    instertitial.load();
                }
            }
        });
        return true;
    }

    private boolean checkImeiFail() {
        return !CommonUtil.checkIMEI(UserApp.getIMEI());
    }

    @Override
    public void startShowAd() {
        if (instertitial == null || ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }
        // A View can have only one parent, so a view still attached from an earlier show is not
        // added again, which would throw.
        if(instertitial.getParent()!=null){
            return;
        }
        ((Activity) ctx).addContentView(instertitial, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        instertitial.show();
    }

    @Override
    public boolean isLoaded() {
        if (null != instertitial) {
            // Readiness comes from InsertView itself, not from the isloaded field.
            return instertitial.isLoadAds();
        }
        return false;
    }

    @Override
    public void onFinishClearCache() {
        // Resetting isloaded makes onClosedAd skip notifyCloseAd for any close that follows.
        isloaded = false;
    }

    @Override
    public void requestTimeOut() {
        log("requestTimeOut");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log(" onActivityResult");
        if (instertitial != null) {
            instertitial.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private long time;
    DBTDelegate mDBTDelegate = new DBTDelegate() {

        @Override
        public void onRecieveSuccess(View view) {
            // Callbacks that arrive after the Activity starts finishing are dropped without
            // notifying the base adapter.
            if (ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }
            log("请求成功  " + (System.currentTimeMillis() - time));
            DBTApiVideoIntersAdapter.this.isloaded = true;
            notifyRequestAdSuccess();
        }

        @Override
        public void onRecieveFailed(View view, String error) {
            if (ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }
            log("请求失败 " + error);
            notifyRequestAdFail(error);
        }

        @Override
        public void onDisplayed(View view) {
            log("展示成功  ");
            notifyShowAd();
        }

        @Override
        public void onCompleted(View view) {

        }

        @Override
        public void onClosedAd(View view) {
            log("onClosedAd isloaded : " + isloaded);
            if (ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }
            // Close is reported only after a successful load has set isloaded, so a close with no
            // prior load sends no close notification.
            if (isloaded) {
                log("关闭  ");
                notifyCloseAd();
            }
        }

        @Override
        public void onClicked(View view) {
            log("点击  ");
            notifyClickAd();
        }

        @Override
        public void onSpreadPrepareClosed() {
            log("SpreadPrepareClosed");
        }
    };
    private boolean isloaded = false;

    private void log(String msg) {
        DAULogger.LogDByDebug(TAG + msg);
    }
}

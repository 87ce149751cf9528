package com.google.ads;

/**
 * Keeps the ad zone id of each ad type in use. Part of this module, not of Google's SDK.
 */
public class ReportManager {
    private static ReportManager instance;
    private String mBannerAdzId, mInterAdzId, mSplashAdzId, mVideoAdzId;

    public static synchronized ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    public void setmBannerAdzId(String adzId) {
        mBannerAdzId = adzId;
    }

    public void setmInterAdzId(String adzId) {
        mInterAdzId = adzId;
    }

    public void setmSplashAdzId(String adzId) {
        mSplashAdzId = adzId;
    }

    public void setmVideoAdzId(String adzId) {
        mVideoAdzId = adzId;
    }
}

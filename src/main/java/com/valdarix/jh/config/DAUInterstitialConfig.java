package com.valdarix.jh.config;

/**
 * A interstitial ad zone: its id, for reports, and the platform ids, "appid,pid".
 */
public class DAUInterstitialConfig {
    public String adzId;
    public String adzUnionIdVals;
}

package com.valdarix.jh.config;

/**
 * A banner ad zone: its id, for reports, and the platform ids, "appid,pid".
 */
public class DAUBannerConfig {
    public String adzId;
    public String adzUnionIdVals;
}

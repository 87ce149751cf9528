package com.valdarix.jh.config;

/**
 * A splash ad zone: its id, for reports, and the platform ids, "appid,pid".
 */
public class DAUSplashConfig {
    public String adzId;
    public String adzUnionIdVals;
}

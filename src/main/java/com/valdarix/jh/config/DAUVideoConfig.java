package com.valdarix.jh.config;

/**
 * A video ad zone: its id, for reports, and the platform ids, "appid,pid".
 */
public class DAUVideoConfig {
    public String adzId;
    public String adzUnionIdVals;
}

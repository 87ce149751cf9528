package com.valdarix.jh.config;

/**
 * One ad platform's share of an ad zone: its platform id and its ids, "id1,id2".
 */
public class DAUAdPlatDistribConfig {
    public int platId;
    public String adIdVals;
}

package com.google.android.gms.ads.reward;

/**
 * Stand-in for Google Mobile Ads' RewardItem: what a watched video grants.
 */
public class RewardItem {
    private final String type;

    RewardItem(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

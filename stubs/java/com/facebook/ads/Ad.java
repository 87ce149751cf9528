package com.facebook.ads;

/**
 * Stand-in for Audience Network's Ad: what every ad format is.
 */
public interface Ad {
    void loadAd();

    void destroy();
}

package com.valdarix.common;

import com.valdarix.jh.utils.DAULogger;

public class BaseActivityHelper {
    /**
     * An ad event for analytics, such as "banner_click". No analytics service is built in, so the
     * event is logged.
     */
    public static void onEventByAds(String event) {
        DAULogger.LogD("onEventByAds " + event);
    }
}

package com.valdarix.jh.sdk;

import android.net.Uri;

import com.valdarix.jh.utils.DAULogger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the ad event reports. The report server's address is the system property
 * dau.report.url, read at each report; by default the report server stand-in on this machine.
 */
public class DAUConstant {
    private static final String REPORT_URL_KEY = "dau.report.url";
    private static final String DEFAULT_REPORT_URL = "http://localhost:8765/report";
    private static DAUConstant instance;
    private final ExecutorService reportExecutor = Executors.newSingleThreadExecutor();

    public static synchronized DAUConstant getInstance() {
        if (instance == null) {
            instance = new DAUConstant();
        }
        return instance;
    }

    /**
     * The query of one report: ad type (0 banner, 1 interstitial, 2 splash, 4 video), platform
     * and ad zone. The caller appends the event, "&upType=N".
     */
    public String getParam(int adType, int platId, String adzId) {
        return "adzType=" + adType + "&platId=" + platId + "&adzId=" + Uri.encode(adzId);
    }

    /**
     * One GET of the report server with params as its query, sent off the calling thread.
     */
    public void reportSever(final String params) {
        reportExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String url = System.getProperty(REPORT_URL_KEY, DEFAULT_REPORT_URL) + "?" + params;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    DAULogger.LogDByDebug("reportSever " + connection.getResponseCode() + " " + url);
                    connection.disconnect();
                } catch (IOException e) {
                    DAULogger.LogE("reportSever failed " + url + " : " + e);
                }
            }
        });
    }
}

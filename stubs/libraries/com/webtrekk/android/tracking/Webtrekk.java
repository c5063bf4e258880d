/*
 * Static setters fill shared session fields that send reads at call time, so a request made before
 * setServerUrl and setTrackId carries "null" in their place. The loggingEnabled flag and the
 * context are stored but never read.
 */
package com.webtrekk.android.tracking;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Webtrekk tracking library (not served by any registry). It builds each tracking
 * request from the session settings as the library does, and writes it to the log (tag "Webtrekk")
 * instead of sending it to the tracking server. Nothing is tracked while opted out.
 */
public final class Webtrekk {

    private static final String TAG = "Webtrekk";

    private static Context context;
    private static String serverUrl;
    private static String trackId;
    private static boolean loggingEnabled;
    private static boolean optedOut;
    private static int samplingRate;

    private Webtrekk() {
    }

    public static void setContext(Context context) {
        Webtrekk.context = context;
    }

    public static void setLoggingEnabled(boolean loggingEnabled) {
        Webtrekk.loggingEnabled = loggingEnabled;
    }

    public static void setOptedOut(boolean optedOut) {
        Webtrekk.optedOut = optedOut;
    }

    public static void setSamplingRate(int samplingRate) {
        Webtrekk.samplingRate = samplingRate;
    }

    public static void setServerUrl(String serverUrl) {
        Webtrekk.serverUrl = serverUrl;
    }

    public static void setTrackId(String trackId) {
        Webtrekk.trackId = trackId;
    }

    public static void activityStart(Activity activity) {
        send("start", activity == null ? null : activity.getLocalClassName(), null);
    }

    public static void activityStop(Activity activity) {
        send("stop", activity == null ? null : activity.getLocalClassName(), null);
    }

    public static void trackAction(String category, String page) {
        trackAction(category, page, null);
    }

    public static void trackAction(String category, String page, Map<String, String> params) {
        send(category, page, params);
    }

    private static void send(String category, String page, Map<String, String> params) {
        if (optedOut) {
            return;
        }
        StringBuilder request = new StringBuilder()
                .append(serverUrl).append('/').append(trackId).append("/wt?p=")
                .append(page).append(',').append(category)
                .append("&sampling=").append(samplingRate);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                request.append('&').append(param.getKey()).append('=').append(param.getValue());
            }
        }
        Log.i(TAG, request.toString());
    }
}

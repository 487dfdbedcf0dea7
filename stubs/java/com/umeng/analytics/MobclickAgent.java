// Plain stand-in for the Umeng analytics SDK (no analytics service here): nothing is sent.
// Each event is logged, so a run shows what the app would report.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    public enum PageMode { AUTO, MANUAL }

    private MobclickAgent() {
    }

    /**
     * Only logs the event id here, while Umeng's SDK records and uploads it.
     */
    public static void onEvent(Context context, String eventId) {
        Log.i("MobclickAgent", eventId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        Log.i("MobclickAgent", eventId + " " + params);
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onKillProcess(Context context) {
    }

    public static void onProfileSignOff() {
    }
}

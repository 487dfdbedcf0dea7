/*
 * Builds parameter maps for analytics events and sends them. The helper methods pair an event name
 * from StatsConstants.EventName with a map and call dispatch, which goes through the EventTracker
 * singleton to its delegate. With the default ReporterDelegate, the path ends in sendEvent, which
 * calls the Umeng MobclickAgent. Instances also act as small map builders: newBuilder, then
 * chained addParam calls, then getParams.
 */
package analytics.event;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import analytics.core.EventTracker;

public class StatsReporter {
    /**
     * getParams returns this field itself rather than a copy, so an addParam call after getParams
     * still changes the map the caller holds.
     */
    public HashMap<String, Object> params = new HashMap<>();

    public static StatsReporter newBuilder() {
        return new StatsReporter();
    }

    public StatsReporter addParam(String key, Object value) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, value);
        return this;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    /**
     * Passes the application context to MobclickAgent, not the context given. A null map selects
     * the name-only onEvent. Any exception inside, including one from a null context, is printed
     * and swallowed, so a failed report never reaches the caller.
     */
    public static void sendEvent(Context context, String eventName, Map<String, Object> paramsMap) {
        try {
            if (paramsMap == null) {
                MobclickAgent.onEvent(context.getApplicationContext(), eventName);
            } else {
                MobclickAgent.onEventObject(context.getApplicationContext(), eventName, paramsMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendSimpleEvent(Context context, String eventName) {
        // The cast picks the Map overload; a bare null would be ambiguous between the Map and
        // String versions of dispatch and would not compile.
        dispatch(context, eventName, (Map<String, Object>) null);
    }

    public static void dispatch(Context context, String eventName, Map<String, Object> paramsMap) {
        // Routes through the tracker rather than calling sendEvent, so a delegate set by
        // escalation receives every event sent by the helpers.
        EventTracker.getInstance().track(context, eventName, paramsMap);
    }


    //page_start_slyd：页面开始时触发
    public static void reportPageStart(Context context, String page_name) {
        dispatch(
                context,
                StatsConstants.EventName.PAGE_START,
                StatsReporter.newBuilder().addParam("page_name", page_name).getParams());
    }

    public static void reportPageStartWithParams(Context context, Map<String, Object> params) {
        dispatch(context, StatsConstants.EventName.PAGE_START, params);
    }

    //page_end_slyd：页面离开时触发
    public static void reportPageEnd(Context context, Map<String, Object> params) {
        dispatch(context, StatsConstants.EventName.PAGE_END, params);
    }

    public static void reportPageEndWithTime(Context context, String page_name, long time) {
        dispatch(
                context,
                StatsConstants.EventName.PAGE_END,
                StatsReporter.newBuilder()
                        .addParam("page_name", page_name)
                        .addParam("time", time)
                        .getParams());
    }


    //stay_app_slyd：应用停留时长
    public static void reportStayApp(Context context, String time) {
        // Stores time as the String it was given, whereas reportPageEndWithTime stores a long
        // under the same key.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("time", time);
        dispatch(context, StatsConstants.EventName.STAY_APP, paramsMap);
    }

    //app_open_slyd：App打开时触发
    public static void reportAppOpenByType(Context context, int open_type) {
        // Sends the same APP_OPEN event as reportAppOpen but without the open_mode key.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("open_type", open_type);
        dispatch(context, StatsConstants.EventName.APP_OPEN, paramsMap);
    }

    public static void reportAppOpen(Context context,int open_type,String open_mode) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("open_type", open_type);
        paramsMap.put("open_mode", open_mode);
        dispatch(context, StatsConstants.EventName.APP_OPEN, paramsMap);
    }

    //clk_view_slyd：点击事件触发
    public static void reportClick(Context context, String page_name, String module_type) {
        dispatch(
                context,
                StatsConstants.EventName.CLICK_VIEW,
                StatsReporter.newBuilder()
                        .addParam("page_name", page_name)
                        .addParam("module_type", module_type)
                        .getParams());
    }

    /** The parameters as a JSON object, decoded before dispatch. */
    public static void dispatch(Context context, String eventName, String json) {
        // The anonymous TypeToken subclass keeps the generic Map type for Gson. Gson decodes JSON
        // numbers in Object values as Double by default, so {"time":5} gives 5.0. A null or empty
        // string makes Gson return null, which the default delegate reports as a name-only event.
        dispatch(context, eventName, new Gson().<Map<String, Object>>fromJson(json, new TypeToken<Map<String, Object>>() { }.getType()));
    }
}

/*
 * Wraps the server's per-placement strategy response: message, status code and a payload naming
 * the ad code, the strategy ID and the list of AD slot configs.
 */
package com.yd.module.pexin.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AdStrategy implements Serializable {
    public static final String TAG = "AdStrategy_";

    @SerializedName("msg")
    public String msg;
    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public StrategyData data;

    public static class StrategyData {
        /**
         * Each alternate lets Gson accept a second key, so advertisingId fills adCode just as
         * adCode does. failedCount defaults to 3 and shieldTime to 30 when their keys are missing.
         */
        @SerializedName(value = "adCode", alternate = {"advertisingId"})
        public String adCode;
        @SerializedName(value = "adName", alternate = {"advertisingName"})
        public String adName;
        @SerializedName(value = "slotMappings", alternate = {"adBizAdvertisingReqs"})
        public List<AD> slotMappings;
        @SerializedName("strategyId")
        public String strategyId;
        @SerializedName("failedCount")
        public int failedCount = 3;
        @SerializedName("shieldTime")
        public long shieldTime = 30;
    }
}

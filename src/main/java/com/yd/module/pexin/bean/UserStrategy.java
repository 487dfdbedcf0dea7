/*
 * Models the server's per-user ad policy response as a Gson envelope holding a StrategyPolicy. The
 * policy covers an ad-free time window, display intervals per slot kind, splash and hot-start
 * ratios, a read-time ad-free allowance and a list of scene entries. Fields with initial values
 * keep them when the response lacks the key.
 */
package com.yd.module.pexin.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserStrategy implements Serializable {

    @SerializedName("msg")
    public String msg;
    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public StrategyPolicy data;

    /**
     * startTime and endTime stay raw strings that nothing here parses, so their format is whatever
     * the server sends.
     */
    public static class StrategyPolicy {
        @SerializedName("policyName")
        public String policyName;
        @SerializedName("userLayered")
        public int userLayered;
        /**
         * 不展示广告时间段的开始时间
         */
        @SerializedName("startTime")
        public String startTime;
        /**
         * 不展示广告时间段的结束时间
         */
        @SerializedName("endTime")
        public String endTime;
        @SerializedName("scenes")
        public int scenes;
        /**
         * 插屏页
         */
        @SerializedName("insetPage")
        public int insetPage;
        /**
         * 底部Banner展示频率
         * 下次广告展示距离最近一次广告展示的时间间隔
         */
        @SerializedName("bannerIntervalTime")
        public long bannerIntervalTime;
        @SerializedName("plaqueIntervalTime")
        public long plaqueIntervalTime;
        /**
         * 滞留页展示频率
         */
        @SerializedName("staysIntervalTime")
        public long staysIntervalTime;
        /**
         * 开屏页延迟策略
         */
        @SerializedName("delayMechanism")
        public long delayMechanism;
        @SerializedName("strategyScenes")
        public List<StrategyScene> strategyScenes;
        /**
         * 开屏双开比例
         */
        @SerializedName("doubleOpenScreenScale")
        public float doubleOpenScreenScale = 0f;

        /**
         * 阅读免广告时间
         */
        @SerializedName("readFreeAdTime")
        public int readFreeAdTime = 0;

        /**
         * 插屏广告-热起比例
         */
        @SerializedName("hotScreenRate")
        public int hotScreenRate = 0;

        @SerializedName("tablePlaqueStatus")
        public int tablePlaqueStatus;

        /**
         * 阅读停留时间（秒）
         */
        @SerializedName("readStayTime")
        public int readStayTime = 45;

        public int stayLimit = 180;
    }

    /**
     * Pairs a scenario number in strategyScenario with a readTime value. The SCENE_ constants are
     * plain integers 1 to 11, and no further meaning is attached to them in this class.
     */
    public static class StrategyScene {
        public static final int SCENE_1 = 1;
        public static final int SCENE_2 = 2;
        public static final int SCENE_3 = 3;
        public static final int SCENE_4 = 4;
        public static final int SCENE_5 = 5;
        public static final int SCENE_6 = 6;
        public static final int SCENE_7 = 7;
        public static final int SCENE_8 = 8;
        public static final int SCENE_9 = 9;
        public static final int SCENE_10 = 10;
        public static final int SCENE_11 = 11;

        @SerializedName("strategyScenario")
        public int strategyScenario;
        @SerializedName("readTime")
        public long readTime;
    }
}

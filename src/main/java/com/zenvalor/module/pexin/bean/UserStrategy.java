/*
 * Maps the user-strategy response into a tiered ad policy. It holds the display switches, the
 * intervals between ad kinds, a time window and the scale factors, plus a list of scenario
 * entries. Each scenario entry pairs a scenario id with a reading time.
 */
package com.zenvalor.module.pexin.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserStrategy implements Serializable {

    @SerializedName("msg")
    public String msg;

    @SerializedName("code")
    public int code;

    @SerializedName("data")
    public UserStrategyData data;

    public static class UserStrategyData {
        //策略分层ID
        @SerializedName("scenes")
        public int scenes;
        //策略分层名称
        @SerializedName("policyName")
        public String policyName;
        //用户分类
        @SerializedName("userLayered")
        public int userLayered;
        //是否展示插屏
        @SerializedName("insetPage")
        public int insetPage;
        //延迟机制
        @SerializedName("delayMechanism")
        public long delayMechanism;
        //展示插页间隔时间
        @SerializedName("staysIntervalTime")
        public long staysIntervalTime;
        //插屏间隔时间
        @SerializedName("plaqueIntervalTime")
        public long plaqueIntervalTime;
        //Banner间隔时间
        @SerializedName("bannerIntervalTime")
        public long bannerIntervalTime;
        /**
         * This is an int status flag; its values are not interpreted anywhere in this class.
         */
        @SerializedName("tablePlaqueStatus")
        public int tablePlaqueStatus;
        //开始时间
        @SerializedName("startTime")
        public String startTime;
        //结束时间
        @SerializedName("endTime")
        public String endTime;

        //阅读页免广告时间
        @SerializedName("readFreeAdTime")
        public int readFreeAdTime = 0;

        //双开屏广告比例
        @SerializedName("doubleOpenScreenScale")
        public float doubleOpenScreenScale = 0;
        //热启平台比
        @SerializedName("hotScreenRate")
        public int hotScreenRate = 0;

        /**
         * This is null when the server sends no "strategyScenes" key.
         */
        @SerializedName("strategyScenes")
        public List<StrategyScenario> strategyScenes;
    }

    public static class StrategyScenario {
        //场景一
        public final static int SCENARIO_1 = 1;
        //场景二
        public final static int SCENARIO_2 = 2;
        //场景三
        public final static int SCENARIO_3 = 3;
        //场景四
        public final static int SCENARIO_4 = 4;
        //场景五
        public final static int SCENARIO_5 = 5;
        //场景六
        public final static int SCENARIO_6 = 6;
        //场景七
        public final static int SCENARIO_7 = 7;
        //场景八
        public final static int SCENARIO_8 = 8;
        //场景九
        public final static int SCENARIO_9 = 9;
        //场景十
        public final static int SCENARIO_10 = 10;
        //场景十一
        public final static int SCENARIO_11 = 11;

        /**
         * The explicit public no-arg constructor lets Gson create entries directly.
         */
        public StrategyScenario() {
        }

        @SerializedName("strategyScenario")
        public int strategyScenario;

        @SerializedName("readTime")
        public long readTime;
    }
}

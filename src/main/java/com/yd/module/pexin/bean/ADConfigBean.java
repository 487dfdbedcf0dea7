/*
 * Models the server's ad configuration response as a Gson-mapped envelope of message, status code
 * and a Data payload of global ad settings. Two small nested record types hold price-and-time
 * pairs and keyed strategy parameters.
 */
package com.yd.module.pexin.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 服务器配置bean
 */
public class ADConfigBean implements Serializable {
    @SerializedName("msg")
    public String msg;

    @SerializedName("code")
    public int code;

    @SerializedName("data")
    public Data data;

    /**
     * Data does not override toString, so the data part prints as Object's default
     * class-name-and-hash text, not its field values.
     */
    @Override
    public String toString() {
        return "ADConfigBean{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * Unlike the envelope, these settings are private and reached through getters and setters;
     * Gson still fills them by reflection. When the response omits their keys, minCpm stays 0.9
     * and insertInterval stays 0. The insert interval is numeric, while the banner interval
     * arrives as a string.
     */
    public static class Data implements Serializable {
        @SerializedName("plaque")
        private int insertInterval = 0;

        @SerializedName("banner")
        private String bannerInterval;

        @SerializedName("keywords")
        private String[] keywords;

        @SerializedName("minCpm")
        private double minCpm = 0.9;

        @SerializedName("strategyExt")
        private String strategyExt;

        public String getBannerInterval() {
            return bannerInterval;
        }

        public int getInsertInterval() {
            return insertInterval;
        }

        public String[] getKeywords() {
            return keywords;
        }

        public double getMinCpm() {
            return minCpm;
        }

        public String getStrategyExt() {
            return strategyExt;
        }

        public void setBannerInterval(final String bannerInterval) {
            this.bannerInterval = bannerInterval;
        }

        public void setInsertInterval(final int insertInterval) {
            this.insertInterval = insertInterval;
        }

        public void setKeywords(final String[] keywords) {
            this.keywords = keywords;
        }

        public void setMinCpm(final double minCpm) {
            this.minCpm = minCpm;
        }

        public void setStrategyExt(final String strategyExt) {
            this.strategyExt = strategyExt;
        }
    }

    public static class ECPMInterval implements Serializable {
        @SerializedName("ecpm")
        public double price;
        @SerializedName("time")
        public long time;
    }
    /**
     * Maps short JSON keys onto readable names: clcs to key, clmc to name, clz to value.
     */
    public static class StrategyExt implements Serializable {
        @SerializedName("clcs")
        public String key;
        @SerializedName("clmc")
        public String name;
        @SerializedName("clz")
        public String value;
    }
}

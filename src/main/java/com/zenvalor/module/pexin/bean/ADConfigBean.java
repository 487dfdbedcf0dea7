/*
 * Maps the ad-config response with Gson into a message, a status code and a data block. The data
 * block holds the insert interval, the banner interval and a keyword list. ECPMInterval is a
 * separate nested type that pairs a price with a time.
 */
package com.zenvalor.module.pexin.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class ADConfigBean implements Serializable {
    @SerializedName("msg")
    public String msg;

    @SerializedName("code")
    public int code;

    @SerializedName("data")
    public Data data;

    public static class Data implements Serializable {
        /**
         * The JSON key "plaque" feeds insertInterval. Changing the annotation, not the field name,
         * is what breaks parsing.
         */
        @SerializedName("plaque")
        private int insertInterval;

        /**
         * The banner interval arrives as a string, while the insert interval is an int. Callers
         * must convert it themselves and allow for null when the key is absent.
         */
        @SerializedName("banner")
        private String bannerInterval;

        /**
         * This is null when the response has no "keywords" key.
         */
        @SerializedName("keywords")
        private String[] keywords;

        public String getBannerInterval() {
            return bannerInterval;
        }

        public int getInsertInterval() {
            return insertInterval;
        }

        public String[] getKeywords() {
            return keywords;
        }

        public void setBannerInterval(String bannerInterval) {
            this.bannerInterval = bannerInterval;
        }

        public void setInsertInterval(int insertInterval) {
            this.insertInterval = insertInterval;
        }

        public void setKeywords(String[] keywords) {
            this.keywords = keywords;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "insertInterval=" + insertInterval +
                    ", bannerInterval='" + bannerInterval + '\'' +
                    ", keywords='" + Arrays.toString(keywords) + '\'' +
                    '}';
        }
    }

    public static class ECPMInterval implements Serializable {
        /**
         * The JSON key is "ecpm", not "price".
         */
        @SerializedName("ecpm")
        public double price;

        @SerializedName("time")
        public long time;

        @Override
        public String toString() {
            return "ECPMInterval{" +
                    "price=" + price +
                    ", time=" + time +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "ADConfigBean{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}

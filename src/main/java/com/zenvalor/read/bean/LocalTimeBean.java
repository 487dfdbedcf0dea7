/*
 * Read-only configuration with two minute counts and a nested Recommend that carries a trigger
 * interval and an id.
 */
package com.zenvalor.read.bean;

/**
 * APP基础配置
 */
public class LocalTimeBean {
    private int encourageMin;
    private int intervalMin;
    private Recommend recommend;

    public int getEncourageMin() {
        return encourageMin;
    }

    public int getIntervalMin() {
        return intervalMin;
    }

    /**
     * No default is set, so this can be null and callers check it before reading its fields.
     */
    public Recommend getRecommend() {
        return recommend;
    }

    public static class Recommend {
        private int triggerInterval;
        private int id;

        public int getTriggerInterval() {
            return triggerInterval;
        }

        public int getId() {
            return id;
        }
    }
}

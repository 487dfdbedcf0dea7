/*
 * Read-only bubble state: a show flag and its text, exposed through getters.
 */
package com.zenvalor.read.bean;

/**
 * 福利气泡
 */
public class QueryRewardTaskBean {
    private boolean show;
    private String content;

    public boolean isShow() {
        return show;
    }

    public String getContent() {
        return content;
    }
}

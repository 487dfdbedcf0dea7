/*
 * Read-only notification record; its ExtInfo keeps a router path and a loose parameter map, and
 * getParams converts that map into a Bundle for the target screen.
 */
package com.zenvalor.read.bean;

import android.os.Bundle;

import java.util.Map;

/** 通知消息；extInfo 指向点击后打开的页面及其参数 */
public class MessageBean {
    private int id;
    private String title;
    private String content;
    private String createTime;
    private int readStatus;
    private ExtInfo extInfo;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public ExtInfo getExtInfo() {
        return extInfo;
    }

    public static class ExtInfo {
        private String routerUrl;
        private Map<String, Object> params;

        public String getRouterUrl() {
            return routerUrl;
        }

        /** 参数：整数按 int、其余按文字放入 */
        public Bundle getParams() {
            // Built fresh on each call; a null map gives an empty Bundle.
            Bundle bundle = new Bundle();
            if (params != null) {
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    Object v = e.getValue();
                    // Only whole numbers that fit in an int pass: a Double 3.0 goes in as int 3,
                    // while 2.5 and 5.0E9, which is beyond int range, go in as the strings "2.5"
                    // and "5.0E9".
                    if (v instanceof Number && ((Number) v).doubleValue() == ((Number) v).intValue()) {
                        bundle.putInt(e.getKey(), ((Number) v).intValue());
                    } else if (v != null) {
                        bundle.putString(e.getKey(), String.valueOf(v));
                    }
                }
            }
            return bundle;
        }
    }
}

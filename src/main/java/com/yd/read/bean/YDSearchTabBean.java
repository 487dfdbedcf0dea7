/*
 * Tab type and name with accessors; equality and hashing use tabType alone.
 */
package com.yd.read.bean;

/**
 * 搜索结果的一个 Tab; two tabs are equal when their tabType is.
 */
public class YDSearchTabBean {
    private int tabType;
    private String tabName;

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    @Override
    public boolean equals(Object o) {
        // The name is ignored: two tabs of type 3 with different names are equal, so a set keeps
        // only one of them.
        return o instanceof YDSearchTabBean && ((YDSearchTabBean) o).tabType == tabType;
    }

    @Override
    public int hashCode() {
        return tabType;
    }
}

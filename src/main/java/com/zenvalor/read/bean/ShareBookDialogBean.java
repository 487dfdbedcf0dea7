/*
 * Read-only share popup state: whether to show it, its title and its image URL, exposed through
 * getters only.
 */
package com.zenvalor.read.bean;

/**
 * 分享弹窗
 */
public class ShareBookDialogBean {
    private boolean show;
    private String title;
    private String imgUrl;

    public boolean isShow() {
        return show;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}

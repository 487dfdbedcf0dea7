/*
 * Keeps a showing flag for the given activity. show sets the flag only while the activity is not
 * finishing, and dismiss clears it.
 */
package com.zenvalor.read.widget;

import android.app.Activity;

/**
 *    desc   : 福利页的活动浮窗。浮窗的内容和地址不在代码里，这里只保留首页调用的开关
 */
public final class RewardPopup {

    private final Activity activity;
    private final OnLinkListener listener;
    private boolean showing;

    public RewardPopup(Activity activity, OnLinkListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show() {
        // A finishing activity sets the flag to false, even if an earlier show had set it to true.
        showing = !activity.isFinishing();
    }

    public void dismiss() {
        showing = false;
    }

    public void showIfNeeded() {
    }

    public void refresh() {
    }

    public interface OnLinkListener {
        void onLink(String url);
    }
}

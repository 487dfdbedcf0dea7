// Plain stand-in for Umeng's ShareAction (no share service here): a share starts and fails.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public final class ShareAction {

    private SHARE_MEDIA platform;
    private UMShareListener callback;

    /**
     * The activity is ignored here, while Umeng's ShareAction shares from it.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback != null) {
            callback.onStart(platform);
            callback.onError(platform, new IllegalStateException("no share service"));
        }
    }
}

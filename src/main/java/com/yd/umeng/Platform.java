/*
 * Pairs each share or sign-in target with the share SDK's SHARE_MEDIA value and the package of the
 * app that serves it. WECHAT and CIRCLE share one package, as do QQ and QZONE, so a lookup by
 * package cannot tell them apart.
 */
package com.yd.umeng;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The share and sign-in platforms: the SDK's name for each and the package of its app.
 */
public enum Platform {
    WECHAT(SHARE_MEDIA.WEIXIN, "com.tencent.mm"),
    CIRCLE(SHARE_MEDIA.WEIXIN_CIRCLE, "com.tencent.mm"),
    QQ(SHARE_MEDIA.QQ, "com.tencent.mobileqq"),
    QZONE(SHARE_MEDIA.QZONE, "com.tencent.mobileqq"),
    SINA(SHARE_MEDIA.SINA, "com.sina.weibo");

    private final SHARE_MEDIA thirdParty;
    private final String packageName;

    Platform(SHARE_MEDIA thirdParty, String packageName) {
        this.thirdParty = thirdParty;
        this.packageName = packageName;
    }

    public SHARE_MEDIA getThirdParty() {
        return thirdParty;
    }

    public String getPackageName() {
        return packageName;
    }
}

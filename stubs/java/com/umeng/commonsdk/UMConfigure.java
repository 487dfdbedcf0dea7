// Plain stand-in for Umeng's common SDK set-up (no Umeng service here): nothing starts, and no
// OAID is ever handed back.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    /**
     * Never calls the listener, unlike Umeng, which hands the device's OAID back.
     */
    public static void getOaid(Context context, OnGetOaidListener listener) {
    }
}

/*
 * Process-wide singleton whose load reports failure straight back through the callback, with code
 * -1 and a message naming the slot code; showCached and preload return without doing anything.
 */
package com.zenvalor.module.pexin.loader;

import android.app.Activity;

import com.xwuad.sdk.NativeAd;
import com.yd.module.pexin.bean.AD;
import com.zenvalor.module.pexin.callback.ADEventCallback;

/**
 * Loads native ads by slot code from the ad SDK. The SDK here is a stand-in that never fills a
 * slot, so every load fails and nothing is cached.
 */
public final class AdLoader {

    /**
     * Created eagerly when the class is initialised; the private constructor keeps it the only
     * instance.
     */
    private static final AdLoader INSTANCE = new AdLoader();

    private AdLoader() {
    }

    public static AdLoader getInstance() {
        return INSTANCE;
    }

    public void load(Activity activity, String code, ADEventCallback<NativeAd> callback) {
        // The failure is delivered synchronously on the caller's thread, before load returns.
        callback.onLoadFailed(-1, "no ad for " + code);
    }

    public void showCached(AD ad, NativeAd nativeAd) {
    }

    public void preload(Activity activity, String code) {
    }
}

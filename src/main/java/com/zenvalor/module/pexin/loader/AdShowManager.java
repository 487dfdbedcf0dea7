/*
 * Process-wide singleton for full-screen slots; both show methods ignore the activity and answer
 * at once with onLoadFailed(-1, ...).
 */
package com.zenvalor.module.pexin.loader;

import android.app.Activity;

import com.zenvalor.module.pexin.callback.ADEventCallback;

/**
 * Shows full-screen ads (splash, interstitial) by slot code. The ad SDK here is a stand-in that
 * never fills a slot, so each one fails.
 */
public final class AdShowManager {

    private static final AdShowManager INSTANCE = new AdShowManager();

    private AdShowManager() {
    }

    public static AdShowManager getInstance() {
        return INSTANCE;
    }

    public void showSplash(Activity activity, String code, ADEventCallback<?> callback) {
        // Called before showSplash returns, so a caller that waits on this callback continues
        // immediately, with the slot code in the message.
        callback.onLoadFailed(-1, "no ad for " + code);
    }

    public void showInterstitial(Activity activity, String code, ADEventCallback<?> callback) {
        // The wildcard type lets any ADEventCallback be passed, since only its failure method is
        // used.
        callback.onLoadFailed(-1, "no ad for " + code);
    }
}

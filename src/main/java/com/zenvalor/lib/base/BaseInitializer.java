package com.zenvalor.lib.base;

import com.zenvalor.read.app.AppApplication;

import app.config.AppConfig;
import app.push.PushManager;
import app.push.SocialSdk;

/**
 * The SDK start deferred until the privacy consent: HomeActivity calls {@link #init()} on every
 * start, so it runs once.
 */
public final class BaseInitializer {

    private static boolean done;

    private BaseInitializer() {
    }

    public static synchronized void init() {
        if (done) {
            return;
        }
        done = true;
        AppApplication app = AppApplication.instance;
        SocialSdk.initUmeng(app, AppConfig.channel, AppConfig.debugMode);
        PushManager.initPush(app, null, AppConfig.channel);
    }
}

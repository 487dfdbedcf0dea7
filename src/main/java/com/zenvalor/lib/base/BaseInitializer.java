/*
 * Runs the deferred SDK start at most once per process. The static done flag, read under the class
 * lock, turns repeat calls into no-ops. It initialises the Umeng social SDK and push with the
 * channel and debug flag; of the push callbacks, only a notification tap does anything.
 */
package com.zenvalor.lib.base;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.message.entity.UMessage;
import com.zenvalor.read.app.AppApplication;

import app.config.AppConfig;
import app.push.PushCallback;
import app.push.PushManager;
import app.push.SocialSdk;
import pushcache.PushCache;

/**
 * The SDK start deferred until the privacy consent: HomeActivity calls {@link #init()} on every
 * start, so it runs once. A tapped push is kept for the home screen, which routes it.
 */
public final class BaseInitializer {

    private static boolean done;

    private BaseInitializer() {
    }

    public static synchronized void init() {
        if (done) {
            return;
        }
        // Set before the SDK calls, so if they fail the next call does not retry them.
        done = true;
        AppApplication app = AppApplication.instance;
        SocialSdk.initUmeng(app, AppConfig.channel, AppConfig.debugMode);
        PushManager.initPush(app, new PushCallback() {
            @Override
            public void onRegisterSuccess(String deviceToken) {
            }

            @Override
            public void onRegisterFailure(String errCode, String errMsg) {
            }

            @Override
            public void onNotificationClick(Context context, UMessage message) {
                // The raw payload is stored as JSON text before navigating, so the home screen can
                // pick it up when it opens.
                PushCache.getInstance().setPending(message.getRaw().toString());
                ARouter.getInstance().build("/home/page_home_ac").navigation(context);
            }

            @Override
            public void onNotificationArrived(Context context, UMessage message) {
            }

            @Override
            public void onCustomMessage(Context context, UMessage message) {
            }
        }, AppConfig.channel);
    }
}

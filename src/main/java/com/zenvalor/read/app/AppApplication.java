package com.zenvalor.read.app;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.toast.ToastUtils;

import app.config.AppConfig;
import app.push.PushManager;

/**
 * The manifest's application: holds the static instance the screens read and sets up what they
 * rely on (toasts, the router, the push pre-init; the SDKs that wait for the privacy consent
 * start in {@link com.zenvalor.lib.base.BaseInitializer}).
 */
public class AppApplication extends Application {

    public static AppApplication instance;
    public static AppApplication application;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        application = this;
        context = this;
        ToastUtils.init(this);
        ARouter.init(this);
        PushManager.preInitPush(this, AppConfig.channel);
    }
}

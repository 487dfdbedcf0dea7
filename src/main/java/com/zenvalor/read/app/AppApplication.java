/*
 * onCreate first publishes this object through three static fields, then runs one-time setup in a
 * fixed order: tracking, the HTTP client, toasts, refresh defaults, routing, activity tracking,
 * push pre-init and finally an ad configuration request.
 */
package com.zenvalor.read.app;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.http.EasyConfig;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvalor.module.pexin.loader.ADConfigLoader;
import com.zenvalor.lib.http.model.RequestHandler;

import app.config.AppConfig;
import app.push.PushManager;
import manager.AppSession;
import okhttp3.OkHttpClient;
import tracking.Tracker;

/**
 * The manifest's application: holds the static instance the screens read and sets up what they
 * rely on (toasts, the lists' pull-down header and load-more footer, the router, the push
 * pre-init; the SDKs that wait for the privacy consent start in
 * {@link com.zenvalor.lib.base.BaseInitializer}).
 */
public class AppApplication extends Application {

    /**
     * All three fields point at the same object and stay null until onCreate runs.
     */
    public static AppApplication instance;
    public static AppApplication application;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        application = this;
        context = this;
        Tracker.init(this);
        // Configured before any screen exists, so later requests all use this OkHttpClient and
        // RequestHandler.
        EasyConfig.with(new OkHttpClient()).setHandler(new RequestHandler());
        ToastUtils.init(this);
        // These creators are static defaults read when each SmartRefreshLayout is built, so they
        // must be set before any screen inflates one; c is that layout's context.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((c, layout) -> new ClassicsHeader(c));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((c, layout) -> new ClassicsFooter(c));
        // ARouter must be initialised before any route is built, such as the one in
        // GyLoginActivity.
        ARouter.init(this);
        // Registered in onCreate so AppSession sees lifecycle events from the first activity on.
        registerActivityLifecycleCallbacks(AppSession.getInstance());
        PushManager.preInitPush(this, AppConfig.channel);
        // Requested last, after the HTTP setup above has run.
        ADConfigLoader.getInstance().requestAdConfig();
    }
}

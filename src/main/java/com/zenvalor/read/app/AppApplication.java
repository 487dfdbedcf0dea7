package com.zenvalor.read.app;

import android.app.Application;
import android.content.Context;

/**
 * The manifest's application: holds the static instance the screens read.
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
    }
}

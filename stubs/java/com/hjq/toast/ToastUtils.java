// Replacement for the Toaster library's ToastUtils (not served by Maven Central): shows texts
// through android.widget.Toast on the main thread; debugShow only logs.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

public final class ToastUtils {

    private static Application application;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void show(CharSequence text) {
        if (application == null || text == null) {
            return;
        }
        Runnable show = () -> Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    public static void show(int id) {
        if (application != null) {
            show(application.getText(id));
        }
    }

    public static void show(Object object) {
        show(object != null ? String.valueOf(object) : null);
    }

    /**
     * Only logs and never shows a toast, unlike Toaster, which shows the text when its debug mode
     * is on.
     */
    public static void debugShow(Object object) {
        Log.d("ToastUtils", String.valueOf(object));
    }
}

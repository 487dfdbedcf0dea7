// Replacement for ARouter's Postcard: the extras of one route, then navigation() gives a new
// fragment with its arguments, or navigation(Context) starts the routed activity with its extras.
// An unknown path is logged by ARouter and answered with null.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;

public final class Postcard {

    private final String path;
    private final Bundle extras = new Bundle();
    private int enterAnim = -1;
    private int exitAnim = -1;

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Postcard withSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public Postcard withTransition(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    /**
     * Only returns itself. ARouter's greenChannel marks the card so that interceptors are skipped,
     * and no interceptors run here at all.
     */
    public Postcard greenChannel() {
        return this;
    }

    public Object navigation() {
        return navigation(null);
    }

    public Object navigation(Context context) {
        Class<?> target = ARouter.getInstance().find(path);
        if (target == null) {
            return null;
        }
        try {
            // Only androidx fragments are built here. ARouter also returns platform fragments and
            // provider instances.
            if (androidx.fragment.app.Fragment.class.isAssignableFrom(target)) {
                androidx.fragment.app.Fragment fragment =
                        (androidx.fragment.app.Fragment) target.getDeclaredConstructor().newInstance();
                fragment.setArguments(extras);
                return fragment;
            }
            Context from = context != null ? context : ARouter.getInstance().getApplication();
            Intent intent = new Intent(from, target).putExtras(extras);
            if (!(from instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            from.startActivity(intent);
            // Applies the transition when only an enter animation is set, whereas ARouter requires
            // both the enter and the exit animation.
            if (from instanceof Activity && enterAnim != -1) {
                ((Activity) from).overridePendingTransition(enterAnim, exitAnim);
            }
        } catch (Exception e) {
            Log.w("ARouter", "can't open " + path, e);
        }
        return null;
    }
}

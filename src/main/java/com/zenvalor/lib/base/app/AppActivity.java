/*
 * Template base activity. onCreate registers with EventBus only if the subclass declares
 * @Subscribe methods, applies the status bar config, sets getLayoutId() when positive, then calls
 * initView and initData in that order. onDestroy drops pending handler posts and unregisters from
 * EventBus. onClick is an empty hook that subclasses override when they pass this to
 * setOnClickListener.
 */
package com.zenvalor.lib.base.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/** Base of the app's screens: layout, status bar, EventBus, intent extras and click helpers. */
public abstract class AppActivity extends AppCompatActivity implements View.OnClickListener {

    /** Name of this screen in analytics; subclasses set it. */
    public String pageName;

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus.register throws for a class without @Subscribe methods, hence the reflective
        // check first. isRegistered prevents a second registration.
        if (hasSubscribers(this, AppActivity.class) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs before setContentView; subclasses override createStatusBarConfig to change the bar
        // style.
        createStatusBarConfig().init();
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        // initView runs after the layout is set so it can find views; initData follows once they
        // exist.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Removes every pending post and postDelayed, so none runs against a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** Whether the class of {@code o}, below {@code base}, declares an EventBus subscriber. */
    static boolean hasSubscribers(Object o, Class<?> base) {
        // Walks up from the runtime class and stops at base, so only subclass methods count;
        // getDeclaredMethods includes private ones. A direct subclass with one @Subscribe method
        // returns true on the first pass.
        for (Class<?> c = o.getClass(); c != null && c != base; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) return true;
            }
        }
        return false;
    }

    /** 0 when the screen sets its own content view in initView. */
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public ImmersionBar createStatusBarConfig() {
        return ImmersionBar.with(this).statusBarDarkFont(true);
    }

    public String pageName() {
        return pageName;
    }

    public AppActivity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View view) {
    }

    public void setOnClickListener(View... views) {
        setOnClickListener(this, views);
    }

    public void setOnClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            // Null views are skipped, so an id missing from the layout is ignored rather than
            // crashing.
            if (view != null) view.setOnClickListener(listener);
        }
    }

    public void setOnClickListener(@IdRes int... ids) {
        setOnClickListener(this, ids);
    }

    public void setOnClickListener(View.OnClickListener listener, @IdRes int... ids) {
        for (int id : ids) {
            setOnClickListener(listener, findViewById(id));
        }
    }

    /** A text extra, or a number one (as a push passes it) as text. */
    public String getString(String name) {
        Object value = getParam(name);
        // String.valueOf turns a number extra into text, e.g. Integer 42 becomes "42". A missing
        // key or absent extras gives null.
        return value == null ? null : String.valueOf(value);
    }

    public int getInt(String name) {
        return getInt(name, 0);
    }

    public int getInt(String name, int defaultValue) {
        // A missing key, or an extra stored under another type, gives defaultValue.
        return getIntent().getIntExtra(name, defaultValue);
    }

    public boolean getBoolean(String name, boolean defaultValue) {
        return getIntent().getBooleanExtra(name, defaultValue);
    }

    @SuppressWarnings("unchecked")
    public <T> T getParam(String name) {
        Bundle extras = getIntent().getExtras();
        // Absent extras give null. The unchecked cast fails only where the caller assigns the
        // result to a mismatched type.
        return extras == null ? null : (T) extras.get(name);
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void hideKeyboard(View view) {
        if (view == null) return;
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (manager != null) manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public boolean post(Runnable runnable) {
        // Runs on the main thread; onDestroy cancels whatever is still pending.
        return handler.post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }
}

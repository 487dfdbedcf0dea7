/*
 * Fragment counterpart of AppActivity. It registers with EventBus in onCreate only when the
 * subclass has @Subscribe methods, inflates getLayoutId() in onCreateView, and calls initView then
 * initData from onViewCreated. Both therefore run again each time the view is recreated, while
 * EventBus registration lasts from onCreate to onDestroy, outliving the view.
 */
package com.zenvalor.lib.base.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

/** Base of the app's fragments: layout, EventBus, arguments and click helpers. */
public abstract class AppFragment<A extends AppActivity> extends Fragment implements View.OnClickListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppActivity.hasSubscribers(this, AppFragment.class) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses attachToRoot false because the FragmentManager adds the view itself. A layout id of
        // 0 yields no view, and then onViewCreated, initView and initData never run.
        return getLayoutId() > 0 ? inflater.inflate(getLayoutId(), container, false) : null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /** Name of this page in analytics. */
    public String pageName() {
        return "";
    }

    @SuppressWarnings("unchecked")
    public A getAttachActivity() {
        // Unchecked cast: a host that is not an A fails with ClassCastException where the result
        // is used. Before attach it is null.
        return (A) getActivity();
    }

    public Application getApplication() {
        return requireActivity().getApplication();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(@IdRes int id) {
        View view = getView();
        // Null before onCreateView and after the view is destroyed.
        return view == null ? null : (V) view.findViewById(id);
    }

    public void finish() {
        if (getActivity() != null) getActivity().finish();
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    @Override
    public void onClick(View view) {
    }

    public void setOnClickListener(View... views) {
        for (View view : views) {
            if (view != null) view.setOnClickListener(this);
        }
    }

    public void setOnClickListener(@IdRes int... ids) {
        for (int id : ids) {
            // Ids that are not found give null views, which setOnClickListener(View...) skips.
            setOnClickListener(findViewById(id));
        }
    }

    public int getInt(String name) {
        Bundle args = getArguments();
        // Missing arguments or a missing key give 0; getString gives null in the same cases.
        return args == null ? 0 : args.getInt(name);
    }

    public String getString(String name) {
        Bundle args = getArguments();
        return args == null ? null : args.getString(name);
    }
}

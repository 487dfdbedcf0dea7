/*
 * A dialog plus a fluent builder. Builder collects the content view, window geometry, animation
 * and cancel flags. create() builds the BaseDialog once, applies these to its window and replays
 * the queued dismiss listeners; show() then displays it unless the hosting Activity is finishing.
 * The dialog's LifecycleRegistry moves to RESUMED in onStart and back to CREATED in onStop, so
 * observers tied to it act only while it is visible. Its single platform dismiss listener fans out
 * to any number of BaseDialog.OnDismissListener.
 */
package com.zenvalor.lib.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.zenvalor.read.R;

import java.util.ArrayList;
import java.util.List;

/** The app's dialog: built by {@link Builder}, and a LifecycleOwner for requests made while it shows. */
public class BaseDialog extends AppCompatDialog implements LifecycleOwner {

    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final List<OnDismissListener> dismissListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        this(context, R.style.BaseDialogTheme);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        // The platform keeps one dismiss listener, and this one fans out to the list. Iterating a
        // copy lets a listener register another during dismissal without a
        // ConcurrentModificationException. Calling setOnDismissListener elsewhere replaces this
        // fan-out.
        setOnDismissListener(d -> {
            for (OnDismissListener l : new ArrayList<>(dismissListeners)) l.onDismiss(this);
        });
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // RESUMED while shown. onStop returns the state to CREATED, so it can rise again the next
        // time the same dialog is shown.
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
    }

    public void addOnDismissListener(OnDismissListener listener) {
        dismissListeners.add(listener);
    }

    public interface OnClickListener<V extends View> {
        void onClick(BaseDialog dialog, V view);
    }

    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {

        private final Context context;
        private final Activity activity;
        /**
         * Null until create(). After that, setters that only change fields no longer reach the
         * built dialog.
         */
        private BaseDialog dialog;
        private View contentView;
        private int animStyle = android.R.style.Animation_Dialog;
        private int gravity = Gravity.CENTER;
        private int yOffset;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        /**
         * Dismiss listeners registered before create(); create() replays them onto the dialog.
         */
        private final List<OnDismissListener> dismissListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
            Context c = context;
            while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            this.activity = c instanceof Activity ? (Activity) c : null;
        }

        public B setContentView(@LayoutRes int id) {
            // Inflating against a throwaway FrameLayout without attaching keeps the layout root's
            // width and height, which setContentView(View) then copies.
            return setContentView(LayoutInflater.from(context).inflate(id, new FrameLayout(context), false));
        }

        public B setContentView(View view) {
            contentView = view;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Only a view that carries layout params updates the size. A bare view keeps the
            // current width and height.
            if (params != null) {
                width = params.width;
                height = params.height;
            }
            return (B) this;
        }

        public B setAnimStyle(int id) {
            animStyle = id;
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        public B setYOffset(int offset) {
            yOffset = offset;
            return (B) this;
        }

        public B setWidth(int width) {
            this.width = width;
            return (B) this;
        }

        public B setHeight(int height) {
            this.height = height;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return (B) this;
        }

        public B setText(@IdRes int id, @StringRes int stringId) {
            return setText(id, getString(stringId));
        }

        public B setText(@IdRes int id, CharSequence text) {
            ((TextView) findViewById(id)).setText(text);
            return (B) this;
        }

        /** Taps on the view call {@code listener} with the dialog (created if not yet shown). */
        public <V extends View> B setOnClickListener(@IdRes int id, OnClickListener<V> listener) {
            V view = findViewById(id);
            // create() runs at tap time, so the listener always receives a dialog even if the
            // builder was never shown. After the first call it returns the cached one.
            view.setOnClickListener(v -> listener.onClick(create(), view));
            return (B) this;
        }

        public B addOnDismissListener(OnDismissListener listener) {
            // Once the dialog exists, the listener goes straight to it; before that, it is queued
            // for create() to replay.
            if (dialog != null) dialog.addOnDismissListener(listener);
            else dismissListeners.add(listener);
            return (B) this;
        }

        public BaseDialog create() {
            if (dialog == null) {
                dialog = createDialog(context);
                dialog.setContentView(contentView);
                dialog.setCancelable(cancelable);
                // Touch-outside cancelling is enabled only when the dialog is cancelable at all.
                dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
                for (OnDismissListener l : dismissListeners) dialog.addOnDismissListener(l);
                Window window = dialog.getWindow();
                if (window != null) {
                    // The builder's size, gravity and y offset override the theme's window
                    // defaults. y shifts the window from its gravity edge, e.g. 100 with BOTTOM
                    // lifts it 100 px.
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.width = width;
                    params.height = height;
                    params.gravity = gravity;
                    params.y = yOffset;
                    window.setAttributes(params);
                    window.setWindowAnimations(animStyle);
                }
            }
            return dialog;
        }

        protected BaseDialog createDialog(Context context) {
            return new BaseDialog(context);
        }

        public BaseDialog show() {
            // A finishing or destroyed Activity can't host a window. In that case nothing is shown
            // and the current dialog, possibly null, is returned.
            if (activity != null && (activity.isFinishing() || activity.isDestroyed())) return dialog;
            create().show();
            return dialog;
        }

        public void dismiss() {
            if (dialog != null) dialog.dismiss();
        }

        public boolean isShowing() {
            return dialog != null && dialog.isShowing();
        }

        public <V extends View> V findViewById(@IdRes int id) {
            // Searches the content view, so setContentView must have been called first.
            return contentView.findViewById(id);
        }

        public View getContentView() {
            return contentView;
        }

        public Context getContext() {
            return context;
        }

        public Activity getActivity() {
            return activity;
        }

        /** The dialog once created by {@link #create()} or {@link #show()}, else null. */
        public BaseDialog getDialog() {
            return dialog;
        }

        public Resources getResources() {
            return context.getResources();
        }

        public String getString(@StringRes int id) {
            return context.getString(id);
        }

        public int dialogId() {
            return 0;
        }

        public String dialogName() {
            // Simple class name of the runtime builder, so subclasses are told apart without
            // overriding.
            return getClass().getSimpleName();
        }
    }
}

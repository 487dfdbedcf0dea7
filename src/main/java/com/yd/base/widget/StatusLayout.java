/*
 * Builds its state views lazily: the first show inflates the layout, wires retry and applies the
 * top padding, and later calls only bring it to the front and make it visible. The setters for
 * progress, icon, hint and retry touch views that exist only after that first show, so callers
 * call show first. Before then, hide does nothing and isShow returns false.
 */
package com.yd.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvalor.read.R;

/** Shows a loading, empty or error state (icon, hint, retry) over its content. */
public class StatusLayout extends FrameLayout {

    private ViewGroup mainLayout;
    private View progressView;
    private ImageView iconView;
    private TextView hintView;
    private TextView retryView;
    private OnRetryListener listener;
    private int topMargin;

    public StatusLayout(Context context) {
        this(context, null);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        if (mainLayout == null) {
            mainLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.widget_status_layout, this, false);
            progressView = mainLayout.findViewById(R.id.status_progress);
            iconView = mainLayout.findViewById(R.id.status_icon);
            hintView = mainLayout.findViewById(R.id.status_hint);
            retryView = mainLayout.findViewById(R.id.status_retry);
            // The click reads the listener field at tap time, so a listener set or cleared later
            // takes effect without rewiring.
            retryView.setOnClickListener(v -> {
                if (listener != null) listener.onRetry(this);
            });
            mainLayout.setPadding(0, topMargin, 0, 0);
            addView(mainLayout);
        }
        // Keeps the state views above any content added to this layout after them.
        mainLayout.bringToFront();
        mainLayout.setVisibility(VISIBLE);
    }

    public void hide() {
        if (mainLayout != null) mainLayout.setVisibility(GONE);
    }

    public boolean isShow() {
        return mainLayout != null && mainLayout.getVisibility() == VISIBLE;
    }

    public void setProgress(boolean loading) {
        progressView.setVisibility(loading ? VISIBLE : GONE);
    }

    public void setIcon(Drawable drawable) {
        iconView.setImageDrawable(drawable);
        iconView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setHint(CharSequence text) {
        hintView.setText(text);
        // Only null hides the hint view; any other text keeps it shown.
        hintView.setVisibility(text == null ? GONE : VISIBLE);
    }

    /** The retry button shows only while a listener is set. */
    public void setOnRetryListener(OnRetryListener listener) {
        this.listener = listener;
        retryView.setVisibility(listener == null ? GONE : VISIBLE);
    }

    /** Moves the state views down by {@code px} from the top. */
    public void setTopViewMargin(int px) {
        topMargin = px;
        // Before the first show the value is only stored, and it is applied when the layout is
        // inflated.
        if (mainLayout != null) mainLayout.setPadding(0, px, 0, 0);
    }

    public interface OnRetryListener {
        void onRetry(StatusLayout layout);
    }
}

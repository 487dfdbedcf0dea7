/*
 * Counts down on the view's own message queue, one run per second, and cancels the pending run
 * when detached.
 */
package com.zenvalor.base.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenvalor.read.R;

/** A send-code button: start() disables it and counts 60 seconds down, then it is enabled again. */
public class CountdownView extends AppCompatTextView implements Runnable {

    private static final int TOTAL_SECONDS = 60;
    private int seconds;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        seconds = TOTAL_SECONDS;
        setEnabled(false);
        // Clears a pending run so a restart mid-count leaves only one chain ticking.
        removeCallbacks(this);
        run();
    }

    @Override
    public void run() {
        if (seconds == 0) {
            setText(getContext().getString(R.string.base_countdown_end));
            setEnabled(true);
            return;
        }
        // The post-decrement shows 60 first, then 59 down to 1; the run after 1 finds 0 and
        // enables the button again.
        setText(getContext().getString(R.string.base_countdown, seconds--));
        postDelayed(this, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}

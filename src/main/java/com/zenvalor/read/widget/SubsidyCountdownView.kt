/*
 * A centered text view whose label, color and finish callback are set with chained calls. start
 * resets the count and schedules tick on a main-thread handler once a second. Each tick decrements
 * the count, redraws, and then either reschedules itself or fires the finish callback. Detaching
 * from the window removes any pending tick.
 */
package com.zenvalor.read.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * The meal subsidy's label: start(0) shows the text alone; start(seconds) counts down
 * "HH:MM:SS" before the text, once a second, and calls the finish listener at zero.
 */
class SubsidyCountdownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * The text view is added in its own initializer, so it is the frame's only child from
     * construction on.
     */
    private val textView = TextView(context).also {
        it.gravity = Gravity.CENTER
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
    private val handler = Handler(Looper.getMainLooper())
    private var label = ""
    private var secondsLeft = 0
    private var onFinish: (() -> Unit)? = null
    private val tick = object : Runnable {
        override fun run() {
            secondsLeft--
            show()
            if (secondsLeft > 0) {
                handler.postDelayed(this, 1000)
            } else {
                onFinish?.invoke()
            }
        }
    }

    fun setTextColor(@ColorRes color: Int): SubsidyCountdownView {
        textView.setTextColor(ContextCompat.getColor(context, color))
        return this
    }

    /**
     * Stores the label only. It appears on the next start or tick.
     */
    fun setText(text: String): SubsidyCountdownView {
        label = text
        return this
    }

    fun setOnFinishListener(listener: () -> Unit): SubsidyCountdownView {
        onFinish = listener
        return this
    }

    fun start(seconds: Int) {
        // Removing any pending tick first keeps two countdowns from running at once when start is
        // called again.
        handler.removeCallbacks(tick)
        secondsLeft = seconds
        show()
        if (seconds > 0) {
            handler.postDelayed(tick, 1000)
        }
    }

    private fun show() {
        // For 3725 seconds: 3725 / 3600 = 1 hour, 3725 % 3600 / 60 = 2 minutes and 3725 % 60 = 5
        // seconds, which gives 01:02:05 followed by the label.
        textView.text = if (secondsLeft > 0) String.format(
            "%02d:%02d:%02d", secondsLeft / 3600, secondsLeft % 3600 / 60, secondsLeft % 60
        ) + label else label
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Without this, the handler would keep posting ticks for a view that is no longer shown.
        handler.removeCallbacks(tick)
    }
}

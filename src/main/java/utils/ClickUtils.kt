/*
 * Detects repeated taps by keeping the last tapped id and the time of that tap in shared fields.
 */
package utils

import android.os.SystemClock

/**
 * Tells a repeated tap on the same view within an interval from a new one.
 */
object ClickUtils {
    private var lastId = 0
    private var lastTime = 0L

    /** True when the view with this id was tapped less than intervalMs ago. */
    @JvmStatic
    fun isFastDoubleClick(id: Int, intervalMs: Long): Boolean {
        val now = SystemClock.uptimeMillis()
        // A tap is fast only for the same id, with a gap from 0 inclusive up to but not including
        // intervalMs; e.g. taps at 1000 and 1300 ms with a 500 ms interval are fast. The time is
        // updated even on a fast tap, so steady taps 300 ms apart all stay fast.
        val fast = id == lastId && now - lastTime in 0 until intervalMs
        lastId = id
        lastTime = now
        return fast
    }
}

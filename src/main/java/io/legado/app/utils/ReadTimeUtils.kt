/*
 * One shared timer that measures the gaps between page events using elapsedRealtime, which is
 * monotonic and unaffected by changes to the wall clock.
 */
package io.legado.app.utils

import android.os.SystemClock

/** Page timing of the reader: pagePauseTime is the time in ms since the previous setPagePauseTime. */
class ReadTimeUtils private constructor() {
    /**
     * Starts at creation, so the first gap is counted from when the instance was made.
     */
    private var last = SystemClock.elapsedRealtime()
    var pagePauseTime: Long = 0
        private set

    fun setPagePauseTime() {
        val now = SystemClock.elapsedRealtime()
        // Calls at 5000 and 12500 ms give 7500.
        pagePauseTime = now - last
        last = now
    }

    companion object {
        private val instance = ReadTimeUtils()

        @JvmStatic
        fun getInstance(): ReadTimeUtils = instance
    }
}

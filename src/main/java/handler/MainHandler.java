/*
 * Wraps one Handler on the main looper, so posted code runs on the main thread whichever thread
 * posts it.
 */
package handler;

import android.os.Handler;
import android.os.Looper;

/** Runs code on the main thread. */
public final class MainHandler {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainHandler() {
    }

    public static boolean post(Runnable runnable) {
        // false means the runnable was not queued, as when the looper is exiting.
        return HANDLER.post(runnable);
    }

    public static boolean postDelayed(Runnable runnable, long delayMillis) {
        return HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        // Removes only pending posts of this same Runnable instance, so callers must keep the
        // reference they posted.
        HANDLER.removeCallbacks(runnable);
    }
}

/*
 * Writes debug lines to Logcat under one tag; log formats its text only when arguments are given.
 */
package logging;

import android.util.Log;

/** Debug log lines under one tag. */
public final class Logger {

    private static final String TAG = "Reader";

    private Logger() {
    }

    public static void d(String message) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(message));
    }

    /** {@code message} is a format when arguments follow. */
    public static void log(String message, Object... args) {
        // With no arguments the text is logged as it is, so a stray % does no harm; log("page %d",
        // 3) writes "page 3".
        d(args.length == 0 ? message : String.format(message, args));
    }
}

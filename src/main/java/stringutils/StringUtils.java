/*
 * Delegates to Android's TextUtils: true for null or zero length, and whitespace counts as text.
 */
package stringutils;

import android.text.TextUtils;

/** Text checks. */
public final class StringUtils {

    private StringUtils() {
    }

    /** Null or no characters. */
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}

/*
 * Converts dp to pixels and reads the screen size from DisplayMetrics. The dp2px without a context
 * uses the system density, and the other methods use the given context's resources.
 */
package display;

import android.content.Context;
import android.content.res.Resources;

/** dp to pixels and the screen size. */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which gives 28.
     */
    public static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Unrounded, for float sizes; dp2px(Context, int) rounds this same value.
     */
    public static float dp(Context context, double dp) {
        return (float) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, int dp) {
        return Math.round(dp(context, dp));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

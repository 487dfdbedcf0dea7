/*
 * Static helpers: a percentage roll over one shared Random, and a child count that accepts null.
 */
package guide;

import android.view.ViewGroup;

import java.util.Random;

/** Small helpers of the ad touch guide. */
public final class ViewUtils {

    private static final Random RANDOM = new Random();

    private ViewUtils() {
    }

    /** Whether a roll hits the given chance in percent (0 never, 100 always). */
    public static boolean isHit(int percent) {
        // nextInt(100) yields 0 to 99, so percent 30 hits on 30 of the 100 values. Negative values
        // never hit, and 100 or more always hits.
        return RANDOM.nextInt(100) < percent;
    }

    /** The number of children, 0 for no group. */
    public static int childCount(ViewGroup group) {
        return group == null ? 0 : group.getChildCount();
    }
}

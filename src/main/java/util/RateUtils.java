/*
 * Rolls percentage chances with one shared Random.
 */
package util;

import java.util.Random;

/** Chance rolls for the ad strategy. */
public final class RateUtils {

    private static final Random RANDOM = new Random();

    private RateUtils() {
    }

    /** True never at 0 or below, always at 100 or above, otherwise with that chance in percent. */
    public static boolean canTriggerByRate(int percent) {
        if (percent <= 0) {
            return false;
        }
        // nextInt(100) yields 0 to 99, so a percent of 30 succeeds on 30 of the 100 values.
        return percent >= 100 || RANDOM.nextInt(100) < percent;
    }
}

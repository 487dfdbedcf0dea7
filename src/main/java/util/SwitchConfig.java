/*
 * Decides each switch once per key with RateUtils and stores the result in the switch_config
 * preferences. Later calls return the stored value whatever percent they pass.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import tracking.Tracker;

/** Feature switches on for a share of installs: rolled once per install and kept. */
public final class SwitchConfig {

    private SwitchConfig() {
    }

    public static boolean isEnabled(String key, int percent) {
        SharedPreferences prefs = Tracker.getContext().getSharedPreferences("switch_config", Context.MODE_PRIVATE);
        if (!prefs.contains(key)) {
            // apply updates the in-memory preferences at once, so the getBoolean below already
            // sees the new roll.
            prefs.edit().putBoolean(key, RateUtils.canTriggerByRate(percent)).apply();
        }
        return prefs.getBoolean(key, false);
    }
}

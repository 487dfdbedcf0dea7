/*
 * Saves the preference's int value under "preference_type" in the private "preference"
 * SharedPreferences file. apply writes to disk in the background.
 */
package preference;

import android.content.Context;

/** Keeps the reading preference of the signed-in user on the device. */
public final class PreferenceStore {

    private PreferenceStore() {
    }

    public static void save(Context context, PreferenceType type) {
        context.getSharedPreferences("preference", Context.MODE_PRIVATE).edit().putInt("preference_type", type.value).apply();
    }
}

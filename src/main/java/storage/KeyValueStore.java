/*
 * One shared instance reads and writes the private "key_value_store" SharedPreferences file of
 * Tracker.appContext. The file is looked up again on every call instead of being held.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import tracking.Tracker;

/**
 * 键值存储（SharedPreferences）
 */
public final class KeyValueStore {

    private static final KeyValueStore INSTANCE = new KeyValueStore();

    private KeyValueStore() {
    }

    public static KeyValueStore getInstance() {
        return INSTANCE;
    }

    /**
     * Because the lookup happens per call, Tracker.appContext only has to be ready when first
     * used, not when the instance is created.
     */
    private SharedPreferences prefs() {
        return Tracker.appContext().getSharedPreferences("key_value_store", Context.MODE_PRIVATE);
    }

    public long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        // apply writes in the background, but a getLong straight afterwards already sees the new
        // value in memory.
        prefs().edit().putLong(key, value).apply();
    }

    public String getString(String key) {
        // A missing key gives null, whereas getLong falls back to the caller's default.
        return prefs().getString(key, null);
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}

/*
 * Writes values to the context's default SharedPreferences. Each call opens its own editor and
 * applies it, so readers see the value at once while the disk write happens in the background.
 */
package io.legado.app.utils

import android.content.Context
import android.preference.PreferenceManager

/** The app's default preferences, where the reader keeps its settings. */
@Suppress("DEPRECATION")
private val Context.defaultPrefs
    get() = PreferenceManager.getDefaultSharedPreferences(this)

fun Context.putPrefInt(key: String, value: Int) = defaultPrefs.edit().putInt(key, value).apply()

/**
 * A null value removes the key.
 */
fun Context.putPrefString(key: String, value: String?) = defaultPrefs.edit().putString(key, value).apply()

fun Context.putPrefBoolean(key: String, value: Boolean) = defaultPrefs.edit().putBoolean(key, value).apply()

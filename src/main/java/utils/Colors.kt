package utils

import android.graphics.Color

/** The colour with this opacity (0 transparent .. 1 opaque). */
fun Float.blendColor(color: Int): Int =
    Color.argb((coerceIn(0f, 1f) * 255).toInt(), Color.red(color), Color.green(color), Color.blue(color))

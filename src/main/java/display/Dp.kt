/*
 * Kotlin shortcuts to DisplayUtils.dp2px using the system density.
 */
package display

/** This many dp in pixels. */
fun Int.dpToPx(): Int = DisplayUtils.dp2px(this)

/**
 * The extension already compiles to a static dpToPx(int), so this function needs its own JVM name.
 */
@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = DisplayUtils.dp2px(dp)

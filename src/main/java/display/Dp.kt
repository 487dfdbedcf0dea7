package display

/** This many dp in pixels. */
fun Int.dpToPx(): Int = DisplayUtils.dp(this)

@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = DisplayUtils.dp(dp)

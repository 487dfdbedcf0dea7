package utils

/** Null or no characters. */
fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

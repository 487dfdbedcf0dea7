package textutil

/** An 11-digit phone number with the middle four digits hidden ("138****8000"); any other text as given. */
fun formatPhone(phone: String): String =
    if (phone.length == 11) phone.substring(0, 3) + "****" + phone.substring(7) else phone

/** A usable id: digits only. */
fun isValid(text: String?): Boolean = !text.isNullOrEmpty() && text.all { it.isDigit() }

package date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Today's date, e.g. "12月14日". */
fun getTodayText(): String = SimpleDateFormat("MM月dd日", Locale.CHINA).format(Date())

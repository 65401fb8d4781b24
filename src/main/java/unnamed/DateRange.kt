package unnamed

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Locale

/** Days from [start] to [end], both "yyyy-MM-dd" and included. */
data class DateRange(val start: String, val end: String)

object DateFormats {
    /** A date format with ASCII digits whatever the device language, so keys compare as strings. */
    fun forPattern(context: Context, pattern: String) = SimpleDateFormat(pattern, Locale.US)
}

package app.iso.musicplayer.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun Long.getDuration(): String {
    // The value is a duration, so it must not be shifted by the local time zone offset; hours show
    // from one hour on
    val format = SimpleDateFormat(if (this >= 3_600_000) "H:mm:ss" else "mm:ss", Locale.getDefault())
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format.format(Date(this))
}

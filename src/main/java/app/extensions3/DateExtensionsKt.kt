/*
 * Formats how long ago a date was, choosing compact plural strings for English locales and
 * platform relative-time strings otherwise, and shifts dates by whole days to midnight.
 */
package app.extensions3

import android.content.Context
import android.os.Build
import android.text.format.DateFormat
import android.text.format.DateUtils
import com.midelin.app.R
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Returns a new date moved by given amount of days.
 * Time will be set to the start of the day (00:00:00.0)
 */
fun Date.addDays(days: Int): Date {
    // Uses the default time zone; the day is shifted before the time is cleared, so a 23:30 date
    // with days = 1 yields midnight of the next day.
    return Calendar.getInstance().apply {
        time = this@addDays
        add(Calendar.DAY_OF_MONTH, days)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time
}

@Suppress("DEPRECATION")
private fun getCurrentLocale2(context: Context): Locale {
    // API 24 and above keep a locale list; the first entry is the primary one.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        context.resources.configuration.locales[0]
    } else {
        context.resources.configuration.locale
    }
}

private fun Date.formatAgeCompact(context: Context): String {
    val duration = System.currentTimeMillis() - time
    // Buckets by elapsed time, e.g. 90 minutes gives hours = 5,400,000 / 3,600,000 = 1; from 7
    // days on, the short locale date is shown.
    return when {
        duration < TimeUnit.MINUTES.toMillis(60L) -> {
            val minutes = duration / 60000L
            context.resources.getQuantityString(R.plurals.minutes, minutes.toInt(), minutes)
        }
        duration < TimeUnit.HOURS.toMillis(24L) -> {
            val hours = duration / (60000L * 60L)
            context.resources.getQuantityString(R.plurals.hours, hours.toInt(), hours)
        }
        duration < TimeUnit.DAYS.toMillis(7L) -> {
            val days = duration / (60000L * 60L * 24L)
            context.resources.getQuantityString(R.plurals.days, days.toInt(), days)
        }
        else -> DateFormat.getDateFormat(context).format(this.time)
    }
}

fun Date.formatRelativeSpan(context: Context): String {
    // Past the week mark, the three-argument overload prints a date without a preposition.
    return (if (System.currentTimeMillis() - this.time < TimeUnit.DAYS.toMillis(7L)) {
        // < 7 days - return relative date like "2 days ago"
        DateUtils.getRelativeTimeSpanString(
            this.time,
            System.currentTimeMillis(),
            DateUtils.MINUTE_IN_MILLIS,
            DateUtils.FORMAT_ABBREV_RELATIVE
        )
    } else {
        // > 7 days - return a formatted date
        DateUtils.getRelativeTimeSpanString(context, this.time, false)
    }).toString()
}

/**
 * Returns String representation of date (e.g. 8 minutes ago)
 */
fun Date.timeAgo(context: Context): String =
    if (getCurrentLocale2(context).language.startsWith(Locale.ENGLISH.language)) {
        // English locales get the compact plural text; others use the platform relative span.
        formatAgeCompact(context)
    } else {
        formatRelativeSpan(context)
    }

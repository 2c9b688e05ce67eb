/*
 * Turns a Date into a short relative-time string and shifts dates by whole days.
 * toRelativeTimeString reads the first configured locale and sends English locales through plural
 * resources counting minutes, hours or days, and other locales through the platform DateUtils
 * formatters. Both paths switch to a different format once the date is a week or more in the past.
 */
package com.midelin.app.extensions

import android.content.Context
import android.os.Build
import android.text.format.DateFormat
import android.text.format.DateUtils
import com.midelin.app.R
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

public fun Date.toRelativeTimeString(context: Context): String {
    val locale = getCurrentLocale(context)
    // Only the language code is compared, so any English region such as en-GB takes the English
    // path.
    return if (locale.language.startsWith(Locale.ENGLISH.language)) {
        getEnglishRelativeTimeString(context, this)
    } else {
        getNonEnglishRelativeTimeString(context, this)
    }
}

private fun getEnglishRelativeTimeString(context: Context, date: Date): String {
    val time = System.currentTimeMillis() - date.time
    return when {
        // Each branch divides by its own unit and truncates, so 90 seconds gives 1 minute, and 119
        // minutes falls into the hours branch as 1 hour.
        time < TimeUnit.MINUTES.toMillis(60) -> {
            val minutes = time / DateUtils.MINUTE_IN_MILLIS
            val res = R.plurals.minutes
            context.resources.getQuantityString(res, minutes.toInt(), minutes)
        }
        time < TimeUnit.HOURS.toMillis(24) -> {
            val hours = time / DateUtils.HOUR_IN_MILLIS
            val res = R.plurals.hours
            context.resources.getQuantityString(res, hours.toInt(), hours)
        }
        time < TimeUnit.DAYS.toMillis(7) -> {
            val days = time / DateUtils.DAY_IN_MILLIS
            val res = R.plurals.days
            context.resources.getQuantityString(res, days.toInt(), days)
        }
        else -> DateFormat.getDateFormat(context).format(date.time)
    }
}

private fun getNonEnglishRelativeTimeString(context: Context, date: Date): String {
    val time = System.currentTimeMillis() - date.time
    // Under a week, the span is rounded to minutes and abbreviated; from a week on, the context
    // overload is used without a preposition.
    return if (time < TimeUnit.DAYS.toMillis(7)) {
        DateUtils.getRelativeTimeSpanString(
            date.time,
            System.currentTimeMillis(),
            DateUtils.MINUTE_IN_MILLIS,
            DateUtils.FORMAT_ABBREV_RELATIVE
        ).toString()
    } else {
        DateUtils.getRelativeTimeSpanString(context, date.time, false).toString()
    }
}

/**
 * Adds the days in the default time zone, then clears the time fields, so the result is midnight
 * at the start of the target day; a negative count moves backwards.
 */
fun Date.dateByAddingDaysToDate(days: Int): Date {
    val date = Calendar.getInstance()
    date.time = this
    date.add(Calendar.DAY_OF_MONTH, days)

    date.set(Calendar.HOUR_OF_DAY, 0)
    date.set(Calendar.MINUTE, 0)
    date.set(Calendar.SECOND, 0)
    date.set(Calendar.MILLISECOND, 0)

    return date.time
}

private fun getCurrentLocale(context: Context): Locale {
    // Android N introduced a locale list, and older versions expose only a single locale.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        context.resources.configuration.locales[0]
    } else {
        @Suppress("DEPRECATION")
        context.resources.configuration.locale
    }
}

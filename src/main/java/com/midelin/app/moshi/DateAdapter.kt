/*
 * Moshi adapter that writes Dates as UTC ISO-8601 strings with milliseconds and reads them back,
 * using one SimpleDateFormat per thread because that class holds mutable state and is not
 * thread-safe.
 */
package com.midelin.app.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

class DateAdapter @Inject constructor() {

    companion object {
        /**
         * The Z is quoted, so it is a literal character; the UTC zone set on each format is what
         * makes it true, e.g. "2021-03-04T05:06:07.089Z".
         */
        private const val ISO_8601_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    }

    // One UTC date format per thread, created on first use
    private val dateFormat = ThreadLocal<SimpleDateFormat>()

    private fun getDateFormat(): SimpleDateFormat {
        var simpleDateFormat: SimpleDateFormat? = dateFormat.get()

        if (simpleDateFormat == null) {
            simpleDateFormat = SimpleDateFormat(ISO_8601_DATE_FORMAT, Locale.US)
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")

            dateFormat.set(simpleDateFormat)
        }

        return simpleDateFormat
    }

    @ToJson
    fun toJson(date: Date): String {
        return getDateFormat().format(date)
    }

    @FromJson
    @Throws(ParseException::class)
    fun fromJson(date: String): Date {
        return getDateFormat().parse(date)
    }
}

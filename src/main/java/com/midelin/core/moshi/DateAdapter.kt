/*
 * Moshi adapter converting Date to and from a millisecond UTC timestamp string, with one formatter
 * per thread.
 */
package com.midelin.core.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateAdapter {
    // SimpleDateFormat is not thread-safe, so each thread keeps its own instance
    private val dateFormat: ThreadLocal<SimpleDateFormat?> = ThreadLocal<SimpleDateFormat?>()

    @FromJson
    @Throws(ParseException::class)
    fun fromJson(date: String): Date {
        // Throws ParseException when the text does not match the pattern from its start; trailing
        // text after a match is not rejected.
        return getDateFormat().parse(date)
    }

    private fun getDateFormat(): SimpleDateFormat {
        var format = dateFormat.get()
        if (format == null) {
            format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            // The quoted 'Z' is matched as a literal character, not read as a zone, so the UTC
            // zone set here decides how every time is interpreted.
            format.timeZone = TimeZone.getTimeZone("UTC")
            dateFormat.set(format)
        }
        return format!!
    }

    @ToJson
    fun toJson(date: Date): String {
        return getDateFormat().format(date)
    }

    companion object
}

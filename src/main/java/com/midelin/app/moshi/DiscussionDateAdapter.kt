/*
 * Converts dates between JSON and WikiDate for Moshi, keeping only whole epoch seconds. fromJson
 * reduces each of its accepted encodings to seconds, and toJson always writes the object form that
 * fromJson reads back, so any sub-second part is lost in a round trip.
 */
package com.midelin.app.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.cydanix.discussions.data.WikiDate
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class DiscussionDateAdapter {
    /**
     * SimpleDateFormat is not thread-safe, so each thread lazily builds and keeps its own UTC
     * formatter.
     */
    private val formatterHolder = ThreadLocal<SimpleDateFormat>()
    private val formatter: SimpleDateFormat
        get() {
            var formatter = formatterHolder.get()
            if (formatter == null) {
                formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                formatter.timeZone = TimeZone.getTimeZone("UTC")
                formatterHolder.set(formatter)
            }
            return formatter
        }

    /**
     * Accepts an object holding "epochSecond", a number of epoch seconds or a UTC date string.
     */
    @FromJson
    @Throws(ParseException::class)
    fun fromJson(date: Any): WikiDate {
        val epochSecond: Long = if (date is Map<*, *>)
            (date["epochSecond"] as Number).toLong()
        else if (date is Double)
            date.toLong()
        else {
            // Milliseconds are truncated to whole seconds, so "1970-01-01T00:00:01.999Z" parses to
            // 1999 ms and becomes 1. Any input type other than map, Double or String fails this
            // cast.
            val time = formatter.parse(date as String).time
            TimeUnit.SECONDS.convert(time, TimeUnit.MILLISECONDS)
        }
        return WikiDate(epochSecond)
    }

    @ToJson
    fun toJson(date: WikiDate): Map<String, Long> {
        return mapOf(
                "nano" to 0L,
                "epochSecond" to date.epochSecond
        )
    }
}

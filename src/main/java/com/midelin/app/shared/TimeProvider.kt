/*
 * Wraps the clock and local calendar math: current time, time of day to the minute, date shifting,
 * and the delay until a daily or periodic event.
 */
package com.midelin.app.shared

import com.midelin.app.extensions.dateByAddingDaysToDate
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class TimeProvider @Inject constructor() {

    fun now() = System.currentTimeMillis()

    fun nowDate() = Date()

    fun minuteOfDay(): Int {
        val calendar = Calendar.getInstance()
        val hourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
        val minuteOfDay = calendar.get(Calendar.MINUTE)
        return (hourOfDay * MINUTES_IN_HOUR) + minuteOfDay
    }

    fun millisOfDay(): Long {
        // Seconds are dropped. At 10:30:45 this returns 630 * 60 * 1000 = 37,800,000.
        return minuteOfDay().toLong() * SECONDS_IN_MINUTE * MILLIS_IN_SECOND
    }

    fun addDays(date: Date, days: Int): Date {
        return date.dateByAddingDaysToDate(days)
    }

    // Millis from the current time of day until the next occurrence of the event within the period
    fun nextPeriodicEvent(eventMillisOfDay: Long,
                          currentMillisOfDay: Long,
                          periodMillis: Long): Long {

        // Adding the period keeps the result non-negative when the event is earlier in the day.
        // For example, event 3,600,000, current 7,200,000 and period 86,400,000 give 82,800,000.
        return (eventMillisOfDay - currentMillisOfDay + periodMillis) % periodMillis
    }

    companion object {
        const val SECONDS_IN_MINUTE = 60
        const val MINUTES_IN_HOUR = 60

        const val MILLIS_IN_SECOND = 1000L
    }
}

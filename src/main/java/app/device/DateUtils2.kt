package app.device

import com.midelin.app.extensions.dateByAddingDaysToDate
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class DateUtils2 {
    fun getMinutesOfDay(): Int {
        val calendar = Calendar.getInstance()
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
    }

    fun getMillisOfDay(): Long {
        // For example, 13:30 gives 810 minutes, or 48,600,000 ms; seconds are dropped.
        return getMinutesOfDay() * 60 * 1000L
    }

    fun getNowMillis(): Long {
        return System.currentTimeMillis()
    }

    val nowMillis: Long
        @JvmName("nowMillis") get() = getNowMillis()

    fun getNowDate(): Date {
        return Date()
    }

    fun addDays(date: Date, days: Int): Date {
        return date.dateByAddingDaysToDate(days)
    }

    fun daysToMillis(days: Long): Long {
        return TimeUnit.DAYS.toMillis(days)
    }

    /**
     * Calculates the remaining time (in milliseconds) until the next occurrence of an event.
     *
     * @param eventMillisOfDay The time of the event in milliseconds from the start of the day.
     * @param currentMillisOfDay The current time in milliseconds from the start of the day.
     * @param periodMillis The length of the repeating period in milliseconds.
     * @return The remaining time (in milliseconds) until the next occurrence of the event.
     */
    fun getPeriodOffset(eventMillisOfDay: Long, currentMillisOfDay: Long, periodMillis: Long): Long {
        // Adding periodMillis first keeps the result non-negative, since % keeps the dividend's
        // sign. Example: event 2 h, now 5 h, period 24 h gives 21 h. Holds only for gaps within
        // one period; a zero period throws.
        return (eventMillisOfDay - currentMillisOfDay + periodMillis) % periodMillis
    }

    companion object
}

/*
 * Countdown settings whose end and expiration dates are compared with the current clock on each
 * call to report expiry and the time left until the end date.
 */
package com.cydanix.discussions.data

import countdown.CountdownTime
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

data class CounterData(
        val backgroundUrl: String,
        val countdownEndDate: WikiDate,
        val countdownExpirationDate: WikiDate,
        val endStateBackgroundUrl: String?,
        val endStateMessage: String?,
) : Serializable {
        fun isActive(): Boolean {
            return !isExpired()
        }

        /**
         * Expired only once the current instant is strictly after the expiration second converted
         * to milliseconds; the UTC calendar does not change the instant being compared.
         */
        fun isExpired(): Boolean {
            val millies = TimeUnit.MILLISECONDS.convert(countdownExpirationDate.epochSecond, TimeUnit.SECONDS)
            val expirationDate = Date(millies)

            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            val currentDate = calendar.time

            if (currentDate.after(expirationDate)) {
                return true
            }
            return false
        }
        /**
         * Example: 90061 seconds left gives 1 day, 1 hour, 1 minute and 1 second; after the end
         * date every part is zero or negative, so -61 gives -1 minute and -1 second.
         */
        fun getTimeRemaining(): CountdownTime {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

            val currentTimeInSeconds = TimeUnit.SECONDS.convert(calendar.timeInMillis, TimeUnit.MILLISECONDS)
            val countdownTimeRemaining = this.countdownEndDate.epochSecond - currentTimeInSeconds
            val sec = countdownTimeRemaining % 60
            val min = (countdownTimeRemaining / 60) % 60
            val hours = (countdownTimeRemaining / 3600) % 24
            val days = countdownTimeRemaining / 86400

            return CountdownTime(days.toInt(), hours.toInt(), min.toInt(), sec.toInt(), countdownTimeRemaining)
        }
}

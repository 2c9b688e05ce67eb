package app.notification.feed

import java.util.Date

/**
 * Date window for a local notification query; the repository treats maxDate as exclusive.
 */
data class Range(
    val minDate: Date,
    val maxDate: Date
)

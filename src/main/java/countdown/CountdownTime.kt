package countdown

import java.io.Serializable

/**
 * Time left until a countdown ends: the day, hour, minute and second parts for display, and the
 * whole span in seconds (negative once the end has passed).
 */
data class CountdownTime(
    val daysPart: Int,
    val hoursPart: Int,
    val minutesPart: Int,
    val secondsPart: Int,
    val seconds: Long
) : Serializable {
    fun asSeconds(): Long = seconds
}

/*
 * Holds the start and end instants of one do-not-disturb window.
 */
package app.donotdisturb

import java.util.Date

data class DoNotDisturbRange(
    val start: Date,
    val end: Date)

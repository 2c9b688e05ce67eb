/*
 * Holds a countdown split into days, hours, minutes and seconds, alongside a separate total in
 * seconds.
 */
package com.cydanix.discussions.view

data class CounterDuration(
    val days: Int,
    val hours: Int,
    val minutes: Int,
    val seconds: Int,
    val totalSeconds: Long
)

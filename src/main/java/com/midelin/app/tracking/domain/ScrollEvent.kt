/*
 * Position of a horizontally scrolled element and the source it is reported under.
 */
package com.midelin.app.tracking.domain

data class ScrollEvent(
    val elementScrolled: Int,
    val eventSource: String
)

/*
 * Pairs a scrolled element number with its source for HorizontalScrollEventSender.
 */
package app.analytics6

data class ScrollEvent(val elementScrolled: Int, val eventSource: String)

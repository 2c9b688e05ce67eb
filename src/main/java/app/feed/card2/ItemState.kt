/*
 * Pairs a position with a time that may be null.
 */
package app.feed.card2

data class ItemState(val position: Int, val time: Long?)

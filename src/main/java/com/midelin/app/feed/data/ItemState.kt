/*
 * Pairs a list position with an optional time value.
 */
package com.midelin.app.feed.data

data class ItemState(val position: Int, val time: Long?)

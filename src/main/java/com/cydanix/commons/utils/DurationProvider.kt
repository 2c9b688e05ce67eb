/*
 * Maps a millisecond duration to the one to use, alongside named preset values.
 */
package com.cydanix.commons.utils

interface DurationProvider {

    fun getDuration(milliseconds : Long) : Long
}

const val INSTANT: Long = 0
const val SHORT : Long = 100
const val MEDIUM : Long = 300
const val LONG : Long = 500
const val VERY_LONG : Long = 1000

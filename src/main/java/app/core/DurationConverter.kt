/*
 * Declares a conversion from a millisecond count to another long value.
 */
package app.core

interface DurationConverter {

    fun convert(milliseconds: Long): Long
}

/*
 * Provides bit and bound helpers for Random's draws, plus an overload for IntRange.
 */
package app.random

// Keeps the upper bitCount bits; yields 0 when bitCount is 0.
@Suppress("DEPRECATION")
internal fun Int.takeUpperBits(bitCount: Int): Int =
		(this ushr (32 - bitCount)) and (-bitCount).shr(31)

/**
 * Gives the position of the highest set bit, so 8 gives 3.
 */
internal fun Int.log2() = 31 - this.countLeadingZeroBits()

@PublishedApi
internal fun checkRangeBounds(from: Int, until: Int) {
	// Throws IllegalArgumentException when until <= from.
	require(until > from) { boundsErrorMessage(from, until) }
}

@PublishedApi
internal fun boundsErrorMessage(from: Any, until: Any): String = "Random range is empty: [$from, $until)."

public fun Random.nextInt(range: IntRange): Int {
	if (range.isEmpty()) throw IllegalArgumentException("Cannot get random in empty range: $range")

	// last + 1 would overflow at Int.MAX_VALUE, so such ranges shift down by one and add it back.
	// The full Int range uses nextInt() directly.
	return if (range.last < Int.MAX_VALUE)
		nextInt(range.first, range.last + 1)
	else if (range.first > Int.MIN_VALUE)
		nextInt(range.first - 1, range.last) + 1
	else
		nextInt()
}

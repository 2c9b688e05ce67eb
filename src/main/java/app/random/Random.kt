/*
 * Defines a random API where subclasses supply raw draws and nextInt(from, until) derives bounded
 * values from them. The Default companion routes every call to a PlatformRandom.
 */
package app.random

import java.io.Serializable

public abstract class Random {

	public abstract fun nextBits(bitCount: Int): Int

	public abstract fun nextInt(): Int

	public abstract fun nextInt(until: Int): Int

	/**
	 * For example, [0, 8) gives n = 8, a power of two, so nextBits(3) yields 0..7. [10, 16) gives
	 * n = 6, so v falls in 0..5 and the result in 10..15.
	 */
	public open fun nextInt(from: Int, until: Int): Int {
		checkRangeBounds(from, until)

		val n = until - from

		// A negative n means until - from overflowed. Int.MIN_VALUE stands for a span of exactly
		// 2^31, which still passes the power-of-two test.
		return if (n > 0 || n == Int.MIN_VALUE) {
			if ((n and -n) == n) { // n is a power of 2
				val bitCount = n.log2()
				nextBits(bitCount)
			} else {
				var v: Int
				do {
					val bits = nextInt().ushr(1)
					v = bits % n
				} while (bits - v + (n - 1) < 0)
				v
			}
		} else {
			// For spans wider than Int.MAX_VALUE, whole ints are redrawn until one lands in [from,
			// until).
			var rnd: Int
			do {
				rnd = nextInt()
			} while (rnd < from || rnd >= until)
			rnd - from
		} + from
	}


	public companion object Default : Random(), Serializable {
		private val defaultImpl: Random = PlatformRandom()

		override fun nextBits(bitCount: Int): Int = defaultImpl.nextBits(bitCount)
		override fun nextInt(): Int = defaultImpl.nextInt()
		override fun nextInt(until: Int): Int = defaultImpl.nextInt(until)
		override fun nextInt(from: Int, until: Int): Int = defaultImpl.nextInt(from, until)

		// Serializes as a marker that resolves back to the shared Default instance.
		private fun writeReplace(): Any = Serialized

		private object Serialized : Serializable {
			private fun readResolve(): Any = Default
		}
	}
}

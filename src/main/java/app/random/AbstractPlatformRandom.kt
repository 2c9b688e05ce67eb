/*
 * Adapts a java.util.Random, supplied by subclasses through impl, to this package's Random API.
 */
package app.random

public abstract class AbstractPlatformRandom : Random() {
	public abstract val impl: java.util.Random

	/**
	 * Draws 32 bits and keeps the top bitCount of them.
	 */
	public override fun nextBits(bitCount: Int): Int = impl.nextInt().takeUpperBits(bitCount)

	public override fun nextInt(): Int = impl.nextInt()

	public override fun nextInt(until: Int): Int = impl.nextInt(until)

}

/*
 * Supplies the generator that AbstractPlatformRandom delegates to, kept separately for each
 * thread.
 */
package app.random

public class PlatformRandom : AbstractPlatformRandom() {

	// One java.util.Random per thread.
	private val implStorage = object : ThreadLocal<java.util.Random>() {
		override fun initialValue(): java.util.Random = java.util.Random()
	}

	/**
	 * Each read returns the calling thread's instance, creating it on first use.
	 */
	override val impl: java.util.Random
		get() = implStorage.get()
}

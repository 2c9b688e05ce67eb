package app.discussions.di

import android.content.ComponentCallbacks
import app.discussions.navigation.ThreadOpener

/**
 * Stores only the lookup inputs; each invoke resolves ThreadOpener again with those same inputs.
 */
class ThreadOpenerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: Function0<*>?
) : Function0<ThreadOpener> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): ThreadOpener = iy.a_2.a(callbacks).g(ThreadOpener::class, qualifier, parameters)
}

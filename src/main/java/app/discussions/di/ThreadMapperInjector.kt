package app.discussions.di

import android.content.ComponentCallbacks
import app.discussions2.ThreadMapper

/**
 * Nothing happens at construction, and every invoke resolves ThreadMapper anew.
 */
class ThreadMapperInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: Function0<*>?
) : Function0<ThreadMapper> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): ThreadMapper = iy.a_2.a(callbacks).g(ThreadMapper::class, qualifier, parameters)
}

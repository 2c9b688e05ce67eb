package app.discussions.di

import android.content.ComponentCallbacks

/**
 * Construction never touches the scope; the lookup runs only when invoke is called.
 */
class ThreadViewStateInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: Function0<*>?
) : Function0<ThreadViewState> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): ThreadViewState = iy.a_2.a(callbacks).g(ThreadViewState::class, qualifier, parameters)
}

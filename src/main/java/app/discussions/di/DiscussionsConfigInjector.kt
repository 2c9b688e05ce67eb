package app.discussions.di

import android.content.ComponentCallbacks

/**
 * Construction never touches the scope; DiscussionsConfig is looked up on each invoke.
 */
class DiscussionsConfigInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: Function0<*>?
) : Function0<DiscussionsConfig> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): DiscussionsConfig = iy.a_2.a(callbacks).g(DiscussionsConfig::class, qualifier, parameters)
}

package app.discussions.di

import android.content.ComponentCallbacks
import app.discussions.navigation.DiscussionNavigator

/**
 * Holds no instance itself; each invoke resolves DiscussionNavigator again, passing qualifier and
 * parameters through unchanged.
 */
class DiscussionNavigatorInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: Function0<*>?
) : Function0<DiscussionNavigator> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): DiscussionNavigator = iy.a_2.a(callbacks).g(DiscussionNavigator::class, qualifier, parameters)
}

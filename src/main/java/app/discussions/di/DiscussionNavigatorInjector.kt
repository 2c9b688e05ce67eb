/*
 * Resolves DiscussionNavigator from Koin only when invoked, so the callbacks' Koin instance must
 * be started and hold a matching definition by then.
 */
package app.discussions.di

import android.content.ComponentCallbacks
import app.discussions.navigation.DiscussionNavigator
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

/**
 * Every invoke performs a new lookup.
 */
class DiscussionNavigatorInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<DiscussionNavigator> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): DiscussionNavigator = callbacks.getKoin().get(DiscussionNavigator::class, qualifier, parameters)
}

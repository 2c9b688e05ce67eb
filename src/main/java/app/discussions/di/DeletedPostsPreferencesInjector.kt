/*
 * Defers a Koin lookup of DeletedPostsPreferences until invoke, using the Koin instance reached
 * from the callbacks plus the optional qualifier and parameters.
 */
package app.discussions.di

import android.content.ComponentCallbacks
import discussion.threads.DeletedPostsPreferences
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

/**
 * Nothing is cached, so each invoke repeats the lookup.
 */
class DeletedPostsPreferencesInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<DeletedPostsPreferences> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): DeletedPostsPreferences = callbacks.getKoin().get(DeletedPostsPreferences::class, qualifier, parameters)
}

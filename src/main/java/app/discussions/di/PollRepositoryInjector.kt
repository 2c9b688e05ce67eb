/*
 * Wraps a Koin lookup of PollRepository as a no-argument function.
 */
package app.discussions.di

import android.content.ComponentCallbacks
import polls.PollRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

/**
 * No result is cached; a missing definition makes invoke throw rather than return null.
 */
class PollRepositoryInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<PollRepository> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): PollRepository = callbacks.getKoin().get(PollRepository::class, qualifier, parameters)
}

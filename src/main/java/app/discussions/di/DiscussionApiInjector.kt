/*
 * Wraps a Koin lookup of DiscussionApi as a no-argument function; a null qualifier selects the
 * unqualified definition and null parameters supply none.
 */
package app.discussions.di

import android.content.ComponentCallbacks
import social.api.DiscussionApi
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

/**
 * Koin throws if no definition matches.
 */
class DiscussionApiInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<DiscussionApi> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): DiscussionApi = callbacks.getKoin().get(DiscussionApi::class, qualifier, parameters)
}

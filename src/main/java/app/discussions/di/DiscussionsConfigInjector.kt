/*
 * Exposes a deferred Koin lookup of DiscussionsConfig, a type from this same package; the
 * qualifier and parameters given at construction apply to every call.
 */
package app.discussions.di

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

class DiscussionsConfigInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<DiscussionsConfig> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): DiscussionsConfig = callbacks.getKoin().get(DiscussionsConfig::class, qualifier, parameters)
}

/*
 * Defers a Koin lookup of ThreadViewState, a type from this package, until invoke, and performs it
 * again on every call.
 */
package app.discussions.di

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

class ThreadViewStateInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ThreadViewState> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): ThreadViewState = callbacks.getKoin().get(ThreadViewState::class, qualifier, parameters)
}

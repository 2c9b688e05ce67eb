/*
 * Turns the Koin lookup of ThreadMapper into a deferred no-argument function; invoke throws if
 * Koin holds no matching definition.
 */
package app.discussions.di

import android.content.ComponentCallbacks
import app.discussions2.ThreadMapper
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

class ThreadMapperInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ThreadMapper> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): ThreadMapper = callbacks.getKoin().get(ThreadMapper::class, qualifier, parameters)
}

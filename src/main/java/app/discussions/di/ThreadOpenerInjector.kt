/*
 * Resolves ThreadOpener from the callbacks' Koin instance whenever invoked, passing along the
 * stored qualifier and parameters; no result is kept between calls.
 */
package app.discussions.di

import android.content.ComponentCallbacks
import app.discussions.navigation.ThreadOpener
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

class ThreadOpenerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ThreadOpener> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): ThreadOpener = callbacks.getKoin().get(ThreadOpener::class, qualifier, parameters)
}

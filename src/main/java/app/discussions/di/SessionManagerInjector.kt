/*
 * Defers resolving SessionManager from the Koin instance tied to the callbacks until invoke, then
 * repeats that lookup on each further call.
 */
package app.discussions.di

import android.content.ComponentCallbacks
import session.SessionManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

class SessionManagerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<SessionManager> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): SessionManager = callbacks.getKoin().get(SessionManager::class, qualifier, parameters)
}

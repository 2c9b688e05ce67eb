/*
 * Looks up SessionController in Koin on every invoke; a null qualifier picks the unqualified
 * definition, and null parameters pass no injection arguments.
 */
package app.discussions.di

import android.content.ComponentCallbacks
import app.listeners.SessionController
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

class SessionControllerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<SessionController> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): SessionController = callbacks.getKoin().get(SessionController::class, qualifier, parameters)
}

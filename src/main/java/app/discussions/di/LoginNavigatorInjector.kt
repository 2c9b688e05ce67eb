/*
 * Looks up LoginNavigator in the Koin instance reached through the callbacks each time it is
 * invoked, applying the qualifier and parameters fixed at construction.
 */
package app.discussions.di

import android.content.ComponentCallbacks
import app.auth.LoginNavigator
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

class LoginNavigatorInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<LoginNavigator> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): LoginNavigator = callbacks.getKoin().get(LoginNavigator::class, qualifier, parameters)
}

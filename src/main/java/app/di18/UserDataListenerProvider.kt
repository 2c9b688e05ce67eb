/*
 * Reuses the container's ServiceProvider as the UserDataListener; the cast throws
 * ClassCastException unless that instance also implements UserDataListener.
 */
package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.di20.ServiceProvider
import app.session.UserDataListener

internal class UserDataListenerProvider : Function2<Scope, ParametersHolder, UserDataListener> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserDataListener {
        return scope.get<ServiceProvider>(ServiceProvider::class, null, null) as UserDataListener
    }
}

/*
 * Koin factory that creates a UserDataProvider, with its single dependency resolved from the scope
 * by constructor type.
 */
package app.di18

import app.auth.UserDataProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserDataProviderFactory : Function2<Scope, ParametersHolder, UserDataProvider> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        UserDataProvider(scope.get())
}

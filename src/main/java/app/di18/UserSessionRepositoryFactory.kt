/*
 * Koin factory that builds a UserSessionRepository from seven scope dependencies resolved by
 * constructor parameter type; any missing definition fails the whole lookup.
 */
package app.di18

import app.session.UserSessionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserSessionRepositoryFactory : Function2<Scope, ParametersHolder, UserSessionRepository> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = UserSessionRepository(
        scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get()
    )
}

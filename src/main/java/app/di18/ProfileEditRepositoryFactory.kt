/*
 * Koin factory that builds a ProfileEditRepository from two scope dependencies, each resolved by
 * the type of its constructor parameter.
 */
package app.di18

import app.profile.ProfileEditRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileEditRepositoryFactory : Function2<Scope, ParametersHolder, ProfileEditRepository> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = ProfileEditRepository(
        scope.get(),
        scope.get()
    )

}

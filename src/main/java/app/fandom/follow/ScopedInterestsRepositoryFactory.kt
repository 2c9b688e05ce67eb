/*
 * Exposes the plural InterestsRepository type the same way, taking it from
 * ServiceProvider.interestsRepository, the property that ChosenFandomHolderFactory also passes in
 * as interestState.
 */
package app.fandom.follow

import app.di20.ServiceProvider
import app.interests3.InterestsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedInterestsRepositoryFactory : (Scope, ParametersHolder) -> InterestsRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InterestsRepository {
        val services = scope.get<ServiceProvider>()
        return services.interestsRepository
    }
}

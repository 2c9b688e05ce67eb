/*
 * Exposes the ServiceProvider's interestRepository as a scoped InterestRepository, so scope
 * lookups by that type return whatever that property yields.
 */
package app.fandom.follow

import app.di20.ServiceProvider
import app.interests4.InterestRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedInterestRepositoryFactory : (Scope, ParametersHolder) -> InterestRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InterestRepository {
        val services = scope.get<ServiceProvider>()
        return services.interestRepository
    }
}

package app.fandom.follow

import app.di20.ServiceProvider
import app.interests4.InterestRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedQueueFactory : (Scope, ParametersHolder) -> InterestRepository {
    override fun invoke(s: Scope, ph: ParametersHolder): InterestRepository {
        val services = s.get<ServiceProvider>()
        // Nothing is built here. The scope gets the instance ServiceProvider already holds, typed
        // as InterestRepository.
        return services.searchService
    }
}

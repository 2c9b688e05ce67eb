/*
 * Builds the CurrentChosenFandomHolder for Koin. The two interest repositories come from the
 * ServiceProvider resolved in the same scope, and the time and dispatcher providers are resolved
 * by type.
 */
package app.fandom.follow

import app.di20.ServiceProvider
import app.interest.home.CurrentChosenFandomHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChosenFandomHolderFactory : (Scope, ParametersHolder) -> CurrentChosenFandomHolder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CurrentChosenFandomHolder {
        val services = scope.get<ServiceProvider>()
        return CurrentChosenFandomHolder(
            interestState = services.interestsRepository,
            interestStore = services.interestRepository,
            timeProvider = scope.get(),
            dispatcherProvider = scope.get(),
        )
    }
}

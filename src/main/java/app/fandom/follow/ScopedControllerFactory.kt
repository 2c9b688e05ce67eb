/*
 * Builds LoadFollowedFandomsUseCase for the HomeFandomFragment scope, resolving the interest
 * repository, chosen-fandom holder, mapper and scheduler provider by type from the calling scope.
 */
package app.fandom.follow

import w6.LoadFollowedFandomsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedControllerFactory : (Scope, ParametersHolder) -> LoadFollowedFandomsUseCase {
    override fun invoke(s: Scope, ph: ParametersHolder): LoadFollowedFandomsUseCase {
        return LoadFollowedFandomsUseCase(
            interestRepository = s.get(),
            chosenFandomHolder = s.get(),
            mapper = s.get(),
            schedulerProvider = s.get(),
        )
    }
}

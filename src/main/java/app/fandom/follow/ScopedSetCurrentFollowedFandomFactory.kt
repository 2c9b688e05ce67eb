/*
 * Builds SetCurrentFollowedFandomUseCase around the chosen-fandom holder resolved from the scope.
 * ModuleDefinition registers that holder as a single, so every scope resolves the same instance.
 */
package app.fandom.follow

import w6.SetCurrentFollowedFandomUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedSetCurrentFollowedFandomFactory : (Scope, ParametersHolder) -> SetCurrentFollowedFandomUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetCurrentFollowedFandomUseCase {
        return SetCurrentFollowedFandomUseCase(
            currentChosenFandomHolder = scope.get(),
        )
    }
}

package app.fandom.follow

import w6.SetCurrentFollowedFandomUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedPreferencesFactory : (Scope, ParametersHolder) -> SetCurrentFollowedFandomUseCase {
    override fun invoke(s: Scope, ph: ParametersHolder): SetCurrentFollowedFandomUseCase {
        // Gets the same holder instance that FollowedFandomFlow and the load use case receive.
        return SetCurrentFollowedFandomUseCase(
            currentChosenFandomHolder = s.get(),
        )
    }
}

/*
 * Builds CarouselFandomsViewModel from four dependencies resolved by type. The set-current and
 * load use cases and the followed-fandom flow are the definitions that ModuleDefinition registers
 * in the HomeFandomFragment scope alongside this view model.
 */
package app.fandom.follow

import fandom.home.viewmodel.CarouselFandomsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FollowViewModelProvider : (Scope, ParametersHolder) -> CarouselFandomsViewModel {
    override fun invoke(s: Scope, ph: ParametersHolder): CarouselFandomsViewModel {
        return CarouselFandomsViewModel(
            setCurrentFollowedFandomUseCase = s.get(),
            loadFollowedFandomsUseCase = s.get(),
            followedFandomFlow = s.get(),
            schedulerProvider = s.get(),
        )
    }
}

/*
 * Koin definition that builds HomeFandomToolbarViewModel, resolving each of its four dependencies
 * by type from the calling scope; the parameters holder is never read.
 */
package app.fandom.follow

import fandom.home.viewmodel.HomeFandomToolbarViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FandomScreenViewModelFactory : (Scope, ParametersHolder) -> HomeFandomToolbarViewModel {
    override fun invoke(s: Scope, ph: ParametersHolder): HomeFandomToolbarViewModel {
        return HomeFandomToolbarViewModel(
            userState = s.get(),
            navigationHandler = s.get(),
            userSession = s.get(),
            schedulerProvider = s.get(),
        )
    }
}

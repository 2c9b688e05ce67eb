/*
 * Builds FabEventViewModel from the store that ViewModelStoreProvider.provide returns for b_2.b of
 * the current scope; the parameters holder is never read.
 */
package app.fandom.follow

import fandom.home.viewmodel.FabEventViewModel
import app.koin.android.b_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import stores.ViewModelStoreProvider

internal object FollowViewModelFactory : (Scope, ParametersHolder) -> FabEventViewModel {
    override fun invoke(s: Scope, ph: ParametersHolder): FabEventViewModel {
        return FabEventViewModel(ViewModelStoreProvider.provide(b_2.b(s)))
    }
}

/*
 * Builds the scoped ThemeStyler from the store that ViewModelStoreProvider.provide returns for
 * b_2.b of this scope, the same way FollowViewModelFactory builds its view model.
 */
package app.fandom.follow

import app.theme.ThemeStyler
import app.koin.android.b_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import stores.ViewModelStoreProvider

internal object ScopedBinderFactory : (Scope, ParametersHolder) -> ThemeStyler {
    override fun invoke(s: Scope, ph: ParametersHolder): ThemeStyler {
        return ThemeStyler(ViewModelStoreProvider.provide(b_2.b(s)))
    }
}

/*
 * Gives the HomeFandomFragment scope its FandomFragmentFactory; that factory takes no
 * dependencies, so nothing is resolved.
 */
package app.fandom.follow

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedDefaultFactory : (Scope, ParametersHolder) -> FandomFragmentFactory {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FandomFragmentFactory {
        return FandomFragmentFactory()
    }
}

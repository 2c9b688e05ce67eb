/*
 * Koin factory that creates a FollowedIdsProvider, with its single dependency resolved from the
 * scope by constructor parameter type.
 */
package app.di18

import app.interests5.FollowedIdsProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FollowedIdsProviderFactory : Function2<Scope, ParametersHolder, FollowedIdsProvider> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = FollowedIdsProvider(scope.get())
}

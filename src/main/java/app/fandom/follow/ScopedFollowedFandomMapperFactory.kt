/*
 * Supplies a FollowedFandomMapper, built without dependencies, to the HomeFandomFragment scope,
 * where the load use case and followed-fandom flow resolve it.
 */
package app.fandom.follow

import w6.FollowedFandomMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedFollowedFandomMapperFactory : (Scope, ParametersHolder) -> FollowedFandomMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FollowedFandomMapper {
        return FollowedFandomMapper()
    }
}

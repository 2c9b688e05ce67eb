/*
 * Builds the scoped FollowedFandomFlow from the chosen-fandom holder and the mapper, both resolved
 * by type; CarouselFandomsViewModel receives it as followedFandomFlow.
 */
package app.fandom.follow

import w6.FollowedFandomFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedSelectionFactory : (Scope, ParametersHolder) -> FollowedFandomFlow {
    override fun invoke(s: Scope, ph: ParametersHolder): FollowedFandomFlow {
        return FollowedFandomFlow(
            chosenFandomHolder = s.get(),
            mapper = s.get(),
        )
    }
}

/*
 * Assembles an InterestSelectionStore from the follow repository, the followed-ids provider and a
 * FollowEventTracker resolved with one null parameter.
 */
package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

import app.interests5.InterestSelectionStore
import app.interests5.InterestFollowRepository
import app.interests5.FollowedIdsProvider
import app.analytics2.FollowEventTracker

internal class InterestSelectionStoreProvider : Function2<Scope, ParametersHolder, InterestSelectionStore> {


    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): InterestSelectionStore {
        // The tracker's parameters come from ParamsProvider, which Koin invokes while resolving
        // the tracker, so the tracker definition receives a holder whose only element, at index 0,
        // is null.
        return InterestSelectionStore(
            scope.get<InterestFollowRepository>(InterestFollowRepository::class, null, null),
            scope.get<FollowedIdsProvider>(FollowedIdsProvider::class, null, null),
            scope.get<FollowEventTracker>(FollowEventTracker::class, null, ParamsProvider())
        )
    }

    // Passes a single null parameter to the tracker definition
    internal class ParamsProvider : Function0<ParametersHolder> {


        override fun invoke(): ParametersHolder {
            return parametersOf(null)
        }
    }
}

/*
 * Koin factory for FollowEventTracker that needs the caller to pass a String label as a parameter
 * at lookup.
 */
package app.di18

import app.analytics2.FollowEventTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FollowEventTrackerFactory : Function2<Scope, ParametersHolder, FollowEventTracker> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FollowEventTracker {
        // First definition parameter, passed by the caller
        val (label: String) = parametersHolder
        return FollowEventTracker(scope.get(), label)
    }
}

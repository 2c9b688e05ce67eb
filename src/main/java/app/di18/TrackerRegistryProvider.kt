/*
 * Binds EventsProvider to a new TrackerRegistry on each call, so callers see only the
 * EventsProvider interface.
 */
package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.analytics4.EventsProvider
import app.analytics4.TrackerRegistry

internal class TrackerRegistryProvider : Function2<Scope, ParametersHolder, EventsProvider> {


    override fun invoke(scope: Scope, params: ParametersHolder): EventsProvider {
        return TrackerRegistry()
    }
}

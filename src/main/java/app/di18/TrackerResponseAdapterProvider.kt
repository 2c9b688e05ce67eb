/*
 * Supplies a ContinentResponseListener to Koin as a new TrackerResponseAdapter wrapping the
 * EventsProvider resolved from the scope.
 */
package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.analytics4.EventsProvider
import app.analytics4.TrackerResponseAdapter
import app.continents.ContinentResponseListener

internal class TrackerResponseAdapterProvider : Function2<Scope, ParametersHolder, ContinentResponseListener> {


    /**
     * Throws if no EventsProvider definition is reachable; the passed parameters are never read.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): ContinentResponseListener {
        // The listener is always a TrackerResponseAdapter built around the EventsProvider
        // instance.
        return TrackerResponseAdapter(
            scope.get<EventsProvider>(EventsProvider::class, null, null)
        )
    }
}

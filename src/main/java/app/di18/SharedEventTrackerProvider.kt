/*
 * Fills the tracker from EventTracker.get() with every tracker that ConsentTrackers reports, then
 * returns EventTracker.get().
 */
package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import analytics.dummy.EventTracker
import app.analytics4.ConsentTrackers

internal class SharedEventTrackerProvider : Function2<Scope, ParametersHolder, EventTracker> {
    override fun invoke(scope: Scope, params: ParametersHolder): EventTracker {
        // Registers every consent-aware tracker with the shared tracker instance
        val tracker = EventTracker.get()
        // Every resolution of this definition runs the loop again, adding the current list in
        // order.
        scope.get<ConsentTrackers>(ConsentTrackers::class, null, null).getTrackers().forEach { tracker.add(it) }
        return EventTracker.get()
    }
}

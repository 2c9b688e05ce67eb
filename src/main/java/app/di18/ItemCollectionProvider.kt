package app.di18

import analytics.dummy.EventTracker
import app.analytics4.ConsentTrackers

internal class ItemCollectionProvider : Function2<bz.a_2, yy.a_2, EventTracker> {
    override fun invoke(scope: bz.a_2, params: yy.a_2): EventTracker {
        // Registers every consent-aware tracker with the shared tracker instance
        val tracker = EventTracker.get()
        // An empty trackers list adds nothing, and the tracker is still returned.
        scope.g<ConsentTrackers>(ConsentTrackers::class, null, null).trackers.forEach { tracker.add(it) }
        return EventTracker.get()
    }
}

package app.di18

import app.analytics4.EventsProvider
import app.analytics4.TrackerRegistry

internal class StoreProvider : Function2<bz.a_2, yy.a_2, EventsProvider> {


    override fun invoke(p1: bz.a_2, p2: yy.a_2): EventsProvider {
        // The EventsProvider handed out is always a new TrackerRegistry.
        return TrackerRegistry()
    }
}

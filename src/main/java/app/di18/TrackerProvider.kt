package app.di18

import app.analytics4.EventsProvider
import app.analytics4.TrackerResponseAdapter
import geo.ContinentResponseListener

internal class TrackerProvider : Function2<bz.a_2, yy.a_2, ContinentResponseListener> {


    override fun invoke(
        p1: bz.a_2,
        p2: yy.a_2
    ): ContinentResponseListener {
        // The listener is always a TrackerResponseAdapter built around the EventsProvider
        // instance.
        return TrackerResponseAdapter(
            p1.g<EventsProvider>(EventsProvider::class, null, null)
        )
    }
}

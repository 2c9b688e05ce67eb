/*
 * Turns continent responses into registration sign-up error events, passing the response and
 * continent unchanged to the provider's registration events.
 */
package app.analytics4

import app.continents.ContinentResponseListener

class TrackerResponseAdapter(private val tracker: EventsProvider) : ContinentResponseListener {

    override fun onResponse(response: String, continent: String) =
        tracker.registrationEvents().signUpError(response, continent)
}

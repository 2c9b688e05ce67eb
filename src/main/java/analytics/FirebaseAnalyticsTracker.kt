/*
 * EventTracker that passes user properties and events straight to FirebaseAnalytics, converting
 * event params into a Bundle, with no filtering or opt-in check.
 */
package analytics

import app.extensions3.toBundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsTracker(
    private val firebaseAnalytics: FirebaseAnalytics
) : EventTracker {

    override fun setUserProperty(name: String, value: String) {
        firebaseAnalytics.setUserProperty(name, value)
    }

    override fun logEvent(event: String, params: Map<String, String>) {
        firebaseAnalytics.logEvent(event, params.toBundle())
    }
}

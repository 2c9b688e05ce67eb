/*
 * Feeds app lifecycle into the Comscore SDK: construction registers a publisher configuration and
 * starts the SDK, then resumed and paused activities report entering and leaving the foreground,
 * while custom events are ignored.
 */
package tracking3

import analytics.dummy.ItemRecord
import android.app.Activity
import android.content.Context
import com.comscore.Analytics
import com.comscore.PublisherConfiguration

class ComscoreTracker (context: Context) : ItemRecord() {

    init {
        // Comscore tracking
        val comscoreConfiguration = PublisherConfiguration.Builder()
                .publisherId("YOUR_COMSCORE_PUBLISHER_ID")
                .build()

        Analytics.getConfiguration().addClient(comscoreConfiguration)
        // Passing the application context keeps the SDK from holding the short-lived context given
        // to the constructor.
        Analytics.start(context.applicationContext)
    }

    override fun trackEvent(category: String, action: String, label: String, nonInteraction: Boolean) {}

    override fun onActivityResumed(activity: Activity) {
        Analytics.notifyEnterForeground()
    }

    override fun onActivityPaused(activity: Activity) {
        Analytics.notifyExitForeground()
    }

    private companion object
}

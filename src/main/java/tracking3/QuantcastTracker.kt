/*
 * Reports activity sessions to Quantcast with an API key and one audience label read from
 * resources at construction; screen tracking starts a session, a stopped activity ends it, and
 * custom events are dropped.
 */
package tracking3

import analytics.dummy.ItemRecord
import android.app.Activity
import android.content.Context
import com.midelin.app.R
import com.quantcast.measurement.service.QuantcastClient

class QuantcastTracker(context: Context) : ItemRecord() {
    private val apiKey: String = context.resources.getString(R.string.quancast_api_key)
    private val audienceLabels = arrayOf(context.resources.getString(R.string.quancast_audience_label))

    override fun trackEvent(category: String, action: String, label: String, nonInteraction: Boolean) {}

    override fun trackScreen(activity: Activity) {
        QuantcastClient.activityStart(activity, apiKey, null, audienceLabels)
    }

    override fun onActivityStopped(activity: Activity) {
        QuantcastClient.activityStop()
    }
}

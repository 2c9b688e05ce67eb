/*
 * Reports a funnel step as a named analytics event, sending the funnel type, the lowercase action
 * name and the thread origin's site ID under AnalyticsParam keys.
 */
package discussions.tracking

import analytics2.AnalyticsParam
import app.discussions.post.FunnelAction
import app.di12.HeaderSink
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.ThreadOrigin

class FunnelEventTracker(
    private val eventTrackingManager: HeaderSink,
    private val discussionData: ThreadOrigin,
    private val eventName: String = "thread_create"
) {

    fun track(action: FunnelAction, funnel: Funnel) {
        val params = mapOf<String, Any?>(
            AnalyticsParam.TYPE.key to funnel.type,
            AnalyticsParam.ACTION.key to action.name.lowercase(),
            AnalyticsParam.ID.key to discussionData.siteId
        )
        // eventName is "thread_create" unless the constructor is given another name.
        eventTrackingManager.addHeaders(eventName = eventName, params = params)
    }
}

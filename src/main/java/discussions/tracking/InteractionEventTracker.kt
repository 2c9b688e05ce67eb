/*
 * Sends a PostInteractionEvent as an analytics event, named post_engagement by default, by
 * flattening its type, action, discussion ID, domain and source into a map.
 */
package discussions.tracking

import analytics2.AnalyticsParam
import app.di12.HeaderSink
import io.reactivex.Completable

class InteractionEventTracker(
    private val eventTrackingManager: HeaderSink,
    private val eventName: String = "post_engagement"
) {

    /**
     * Nothing is sent until the Completable is subscribed, and each subscription sends the event
     * again; an exception from addHeaders becomes the Completable's error.
     */
    fun sendEvent(event: PostInteractionEvent): Completable = Completable.fromAction {
        // Keys come from AnalyticsParam, and every value is a non-null string.
        val params = mapOf(
            AnalyticsParam.TYPE.key to event.type.typeName,
            AnalyticsParam.ACTION.key to event.action.actionName,
            AnalyticsParam.ID.key to event.discussionValues.discussionId,
            AnalyticsParam.DOMAIN.key to event.discussionValues.discussionDomain,
            AnalyticsParam.SOURCE.key to event.source)

        eventTrackingManager.addHeaders(eventName, params)
    }
}

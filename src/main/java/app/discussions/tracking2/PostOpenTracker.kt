/*
 * Reports a post being opened: track takes a DiscussionsPostOpenTracking, so the caller must
 * already have picked an OpenSource, and passes that source's key with the discussion id and
 * domain.
 */
package app.discussions.tracking2

import analytics2.AnalyticsParam
import app.di12.HeaderSink
import io.reactivex.Completable

class PostOpenTracker(
    private val eventTrackingManager: HeaderSink,
    private val eventName: String = "discussions_post_open"
) {

    /**
     * Only the post-open variant is accepted here, not the other DiscussionsTrackingData kinds.
     */
    fun track(discussionsPostOpenTracking: DiscussionsTrackingData.DiscussionsPostOpenTracking): Completable {
        return Completable.fromCallable {
            eventTrackingManager.addHeaders(
                eventName, mapOf(
                    AnalyticsParam.SOURCE.key to discussionsPostOpenTracking.source.key,
                    AnalyticsParam.ID.key to discussionsPostOpenTracking.discussionId,
                    AnalyticsParam.DOMAIN.key to discussionsPostOpenTracking.discussionDomain
                )
            )
        }
    }
}

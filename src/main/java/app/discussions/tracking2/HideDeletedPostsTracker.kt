/*
 * Reports the hide-deleted-posts switch for a site by passing the site id and the switch state to
 * addHeaders.
 */
package app.discussions.tracking2

import analytics2.AnalyticsParam
import app.di12.HeaderSink
import io.reactivex.Completable

class HideDeletedPostsTracker(
    private val eventTrackingManager: HeaderSink,
    private val eventName: String = "hide_deleted_posts_switch"
) {

    fun track(
        checked: Boolean,
        siteId: String
    ): Completable {
        return Completable.fromCallable {
            // checked goes under the VALUE key as the text "true" or "false".
            eventTrackingManager.addHeaders(
                eventName, mapOf(
                    AnalyticsParam.ID.key to siteId,
                    AnalyticsParam.VALUE.key to checked.toString()
                )
            )
        }
    }
}

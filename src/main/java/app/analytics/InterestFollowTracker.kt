/*
 * Records the opening of a fandom view, tagged with the link source, the fandom id and whether the
 * repository currently lists that interest as followed; track defers the work into a Completable
 * that runs on subscription.
 */
package app.analytics

import analytics2.AnalyticsParam
import app.di12.HeaderSink
import app.interests3.InterestsRepository
import app.navigation4.LinkType
import io.reactivex.Completable

class InterestFollowTracker(private val eventTrackingManager: HeaderSink,
                            private val source: LinkType,
                            private val interestState: InterestsRepository,
                            private val fandomId: String,
                            private val eventName: String = "open_fandom_view") {

    private fun trackEvent() {
        // An interest the repository cannot find counts as not followed, so the param is always
        // "true" or "false".
        val isFollowed: Boolean = interestState.findInterest(fandomId)?.isFollowed ?: false
        val params = mapOf(
                AnalyticsParam.SOURCE.key to source.label,
                AnalyticsParam.ID.key to fandomId,
                AnalyticsParam.IS_FOLLOWED.key to isFollowed.toString())
        eventTrackingManager.addHeaders(eventName, params)
    }

    fun track() = Completable.fromCallable { trackEvent() }
}

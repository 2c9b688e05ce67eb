/*
 * Declares the callbacks an explore screen uses to report clicks, shares, carousel scrolls and
 * interest toggles to analytics.
 */
package app.tracking.presentation

import app.analytics6.FandomTracking
import app.analytics6.FeedEvent
import com.midelin.app.interests.data.Interest
import app.interests.presentation.InterestSource

interface ExploreTrackingActions {
    fun onFandomClicked(fandom: FandomTracking)
    fun onTrendingFandomClicked(fandom: FandomTracking)
    fun onFeedItemClicked(feedEvent: FeedEvent)
    fun onShareClicked(url: String)
    fun onFeaturedScrolled(position: Int)
    fun onTrendingScrolled(position: Int)
    /**
     * Takes both the new selection state and where the toggle came from, so one call can describe
     * follow and unfollow.
     */
    fun onInterestToggled(interest: Interest, isSelected: Boolean, source: InterestSource)
}

/*
 * Declares the tracking calls a feed screen can make, covering clicks, shares, follow changes and
 * horizontal scroll positions; FeedTrackingViewModel implements it.
 */
package com.midelin.app.tracking.presentation

import com.midelin.app.interests.data.Interest
import com.midelin.app.management.ComponentType
import com.midelin.app.tracking.domain.FandomTracking
import com.midelin.app.tracking.domain.FeedEvent

interface FeedFandomEventTracker {
    fun sendClickEvent(fandom: FandomTracking)
    fun sendEventFromTrending(fandom: FandomTracking)
    fun sendShareEventUseCase(url: String)
    fun sendClickOnFeedEvent(feedEvent: FeedEvent)
    fun sendFollowInterestEvent(interest: Interest, follow: Boolean, origin: ComponentType)
    fun sendFeaturedScrollEvent(position: Int)
    fun sendTrendingScrollEvent(position: Int)
}

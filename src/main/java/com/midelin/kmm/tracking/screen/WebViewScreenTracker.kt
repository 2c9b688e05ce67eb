/*
 * Tracks page views inside a web view. Each setPage call stores the URL and an optional content
 * id, then sends a SCREEN_ENTER event. Every resume tags the web-view screen name and sends the
 * event again for the stored page. Each event carries the fixed WEB_VIEW title and a freshly
 * generated page id. It adds the wiki id, referrer, source and content id only when they are
 * non-null, and the formatter processes all parameters before they are tracked.
 */
package com.midelin.kmm.tracking.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import eventtracking.EventTrackingManager
import eventtracking.TrackingParamsFormatter
import identifiers.UuidProvider
import referral.ReferralHolder
import trackingevents.PageTrackingEvent
import trackingevents.PageTrackingEventParams
import trackingevents.ScreenName
import uxcam.UxCamTracker

class WebViewScreenTracker(
    private val eventTrackingManager: EventTrackingManager,
    private val formatter: TrackingParamsFormatter,
    private val referralHolder: ReferralHolder,
    private val wikiId: String?,
    private val uuid: UuidProvider,
    private val uxCamTracker: UxCamTracker,
) : DefaultLifecycleObserver {

    private var pageUrl: String? = null
    private var contentId: String? = null

    fun setPage(newPageUrl: String, contentId: String? = null) {
        pageUrl = newPageUrl
        // The content id is replaced, not kept, so calling setPage without one clears the previous
        // page's id.
        this.contentId = contentId
        trackCurrentPage()
    }

    private fun trackEvent(event: PageTrackingEvent, pageUrl: String) {
        val params = mutableMapOf(
            PageTrackingEventParams.TITLE.key to ScreenName.WEB_VIEW.value,
            PageTrackingEventParams.PAGE_URL.key to pageUrl,
            PageTrackingEventParams.PAGE_ID.key to uuid.generate(),
        ).apply {
            wikiId?.let { this[PageTrackingEventParams.WIKI_ID.key] = it }
            referralHolder.pageReferrer?.let { this[PageTrackingEventParams.PAGE_REFERRER.key] = it }
            referralHolder.source?.let { this[PageTrackingEventParams.SOURCE.key] = it }
            contentId?.let { this[PageTrackingEventParams.CONTENT_ID.key] = it }
        }
        eventTrackingManager.trackEvent(event.eventName, formatter.format(params))
    }

    private fun trackCurrentPage() {
        // Before the first setPage, a resume only tags the screen name and sends no event.
        pageUrl ?: return
        trackEvent(PageTrackingEvent.SCREEN_ENTER, pageUrl!!)
    }

    override fun onResume(owner: LifecycleOwner) {
        uxCamTracker.tagScreenName(ScreenName.WEB_VIEW.value)
        trackCurrentPage()
        super.onResume(owner)
    }
}

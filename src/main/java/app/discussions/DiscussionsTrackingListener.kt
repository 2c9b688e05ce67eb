/*
 * Declares the callbacks a discussions screen uses to report hide-deleted toggles, sort filter
 * switches, floating action button actions and filter openings for tracking.
 */
package app.discussions

import app.discussions.tracking2.DiscussionsTrackingData
import app.discussions.tracking2.FandomViewFabTracking

interface DiscussionsTrackingListener {
    fun onHideDeletedChanged(hideDeleted: Boolean, siteId: String)
    fun onFilterSwitched(tracking: DiscussionsTrackingData.DiscussionsSwitchTracking)
    fun onFabAction(tracking: FandomViewFabTracking)
    fun onFilterOpened(tracking: DiscussionsTrackingData.DiscussionsTracking)
}

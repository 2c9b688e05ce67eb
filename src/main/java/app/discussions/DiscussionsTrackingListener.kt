package app.discussions

import app.discussions.tracking2.DiscussionsTracking
import app.discussions.tracking2.FandomViewFabTracking

/**
 * Tracking callbacks for discussion screens, implemented by DiscussionsTrackingViewModel.
 */
interface DiscussionsTrackingListener {
    fun onHideDeletedChanged(hideDeleted: Boolean, siteId: String)
    fun onFilterSwitched(tracking: DiscussionsTracking.SwitchTracking)
    fun onFabAction(tracking: FandomViewFabTracking)
    fun onFilterOpened(tracking: DiscussionsTracking.FiltersTracking)
}

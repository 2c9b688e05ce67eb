/*
 * Turns discussion screen events into tracking sends. Each method, whether from the listener
 * interface or called directly, hands its data to one tracker, subscribes to the result and adds
 * the subscription to a shared CompositeDisposable. Clearing that container when the view model is
 * cleared disposes any sends still in progress.
 */
package app.discussions

import androidx.lifecycle.ViewModel
import app.discussions.tracking2.ApplyFilterTracker
import app.discussions.tracking2.DiscussionsTrackingData
import app.discussions.tracking2.FabActionTracker
import app.discussions.tracking2.FandomViewFabTracking
import app.discussions.tracking2.HideDeletedPostsTracker
import app.discussions.tracking2.OpenFilterTracker
import app.discussions.tracking2.PostOpenTracker
import app.discussions.tracking2.SwitchFilterTracker
import app.ui.extensions.addTo
import com.cydanix.discussions.data.ThreadSortType
import io.reactivex.disposables.CompositeDisposable

class DiscussionsTrackingViewModel(private val sendDiscussionsSwitchFilterEventUseCase: SwitchFilterTracker,
                                   private val sendDiscussionsApplyFilterUseCase: ApplyFilterTracker,
                                   private val sendDiscussionsOpenFilterUseCase: OpenFilterTracker,
                                   private val sendDiscussionsFabActionUseCase: FabActionTracker,
                                   private val sendDiscussionsPostOpenUseCase: PostOpenTracker,
                                   private val sendHideDeletedEventUseCase: HideDeletedPostsTracker)
    : ViewModel(), DiscussionsTrackingListener {

    /**
     * Holds every tracking subscription so onCleared can dispose them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Unlike onFilterOpened, this also forwards the chosen filters along with the discussion id
     * and domain.
     */
    fun trackFilterApplied(filterTracking: DiscussionsTrackingData.DiscussionsTracking) {
        sendDiscussionsApplyFilterUseCase.track(filterTracking.filters, filterTracking.discussionId, filterTracking.discussionDomain)
                .subscribe().addTo(disposables)
    }

    fun trackPostOpened(postOpenTracking: DiscussionsTrackingData.DiscussionsPostOpenTracking) {
        sendDiscussionsPostOpenUseCase.track(postOpenTracking).subscribe().addTo(disposables)
    }

    override fun onHideDeletedChanged(hideDeleted: Boolean, siteId: String) {
        sendHideDeletedEventUseCase.track(hideDeleted, siteId).subscribe().addTo(disposables)
    }

    override fun onFilterSwitched(tracking: DiscussionsTrackingData.DiscussionsSwitchTracking) {
        // Maps the sort type to the label sent to the tracker, e.g. NEW becomes "new". The when
        // has no else branch, so a new sort type needs a label here before this compiles.
        val filter: String = when (tracking.sortType) {
            ThreadSortType.HOT -> "hot"
            ThreadSortType.NEW -> "new"
        }
        sendDiscussionsSwitchFilterEventUseCase.track(filter, tracking.discussionId, tracking.discussionDomain)
                .subscribe().addTo(disposables)
    }

    override fun onFabAction(tracking: FandomViewFabTracking) {
        sendDiscussionsFabActionUseCase.track(tracking).subscribe().addTo(disposables)
    }

    override fun onFilterOpened(tracking: DiscussionsTrackingData.DiscussionsTracking) {
        sendDiscussionsOpenFilterUseCase.track(tracking.discussionId, tracking.discussionDomain).subscribe().addTo(disposables)
    }

    /**
     * Clears before calling super, so no tracking subscription outlives the view model.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}

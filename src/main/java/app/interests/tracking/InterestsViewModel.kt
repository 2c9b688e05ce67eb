/*
 * Tracking ViewModel: building it sends the entry event once, and it forwards discussion callbacks
 * and follow events straight to their trackers. Tab selections are sent only after setDetails has
 * stored fandom details. Rx tracking runs on the io scheduler and is collected in one
 * CompositeDisposable, which onCleared disposes.
 */
package app.interests.tracking

import androidx.lifecycle.ViewModel
import app.analytics.FandomSectionTracker
import app.analytics.InterestFollowTracker
import app.analytics2.FollowEventTracker
import app.analytics6.FandomTracking
import app.discussions.DiscussionsTrackingListener
import app.discussions.tracking2.DiscussionsTrackingData
import app.discussions.tracking2.FandomViewFabTracking
import app.fandom.selectedinterest.TabItem
import app.interests.presentation.InterestSource
import app.ui.extensions.addTo
import com.midelin.app.interests.data.Interest
import com.midelin.core.scheduler.SchedulerProvider

/**
[Usage]
ViewModel that forwards fandom view and interest follow tracking events to the [fandomViewEventTracker]
and [interestManagementTracker], sends the entry event through [entryUseCase] and sends tab selections
through [sendTabEventUseCase] once the details are set.
 */
class InterestsViewModel(
    private val fandomViewEventTracker: DiscussionsTrackingListener,
    private val interestManagementTracker: FollowEventTracker,
    private val sendTabEventUseCase: FandomSectionTracker,
    private val entryUseCase: InterestFollowTracker,
    private val schedulerProvider: SchedulerProvider
) : ViewModel(),
    InterestFollowTracking {


    /**
     * Holds the entry and tab tracking subscriptions so that they end together with the ViewModel.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Stays null until setDetails is called; tab selections made before then are dropped, not
     * queued.
     */
    private var details: FandomTracking? = null

    init {
        // Runs once per ViewModel instance on the io scheduler; there is no observeOn because no
        // result is consumed.
        entryUseCase.track()
            .subscribeOn(schedulerProvider.io())
            .subscribe()
            .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun trackTabSelected(tab: TabItem) {
        // if details is not set, return early
        if (details == null) {
            return
        }

        // Sends the details stored at the moment of this call; a later setDetails call does not
        // change this event.
        sendTabEventUseCase.track(tab, details!!)
            .subscribeOn(schedulerProvider.io())
            .subscribe()
            .addTo(disposables)
    }

    /**
     * These discussion callbacks pass directly to fandomViewEventTracker, with no change of thread
     * and no filtering.
     */
    override fun onHideDeletedChanged(
        hide: Boolean,
        siteId: String
    ) = fandomViewEventTracker.onHideDeletedChanged(hide, siteId)

    override fun onFilterSwitched(filterSwitchTracking: DiscussionsTrackingData.DiscussionsSwitchTracking) =
        fandomViewEventTracker.onFilterSwitched(filterSwitchTracking)

    /**
     * Splits the interest into its id and name; origin is passed through unchanged.
     */
    override fun trackFollowInterest(
        interest: Interest,
        isFollow: Boolean,
        origin: InterestSource
    ) =
        interestManagementTracker.trackFollow(isFollow, interest.id, interest.name, origin)

    override fun onFabAction(fabTracking: FandomViewFabTracking) =
        fandomViewEventTracker.onFabAction(fabTracking)

    override fun onFilterOpened(filterTracking: DiscussionsTrackingData.DiscussionsTracking) =
        fandomViewEventTracker.onFilterOpened(filterTracking)

    /**
     * Replaces any earlier details; later tab selections use the newest value.
     */
    override fun setDetails(details: FandomTracking) {
        this.details = details
    }
}

/*
 * Loads the saved drafts for one site into a DraftListView and handles click and delete actions on
 * them, sending a tracking event for each action. attachView must come first, because it stores
 * the view and starts the load. detachView drops the view and cancels pending work.
 */
package draftlist

import app.discussions.drafts.DraftService
import app.discussions.tracking.DiscussionsTracker
import app.draft.DraftActionListener
import app.ui.extensions.addTo
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.DiscussionData
import io.reactivex.disposables.CompositeDisposable
import com.midelin.core.scheduler.SchedulerProvider

class DraftListPresenter(
        private val schedulerProvider: SchedulerProvider,
        private val draftManager: DraftService,
        private val discussionData: DiscussionData
) : DraftActionListener {

    private var view: DraftListView? = null

    /**
     * Set only when a load succeeds, so tracking events sent before that report 0.
     */
    private var draftCount = 0

    private val disposables = CompositeDisposable()

    override fun onDraftClicked(draftId: Long, funnel: Funnel) {
        DiscussionsTracker.trackDraftSelected(DiscussionsTracker.TrackingScreen.DRAFT_LIST, funnel, draftCount)
        view?.onDraftAction(draftId, funnel, discussionData)
    }

    override fun onDraftDeleted(draftId: Long, funnel: Funnel) {
        DiscussionsTracker.trackDraftRemoved(DiscussionsTracker.TrackingScreen.DRAFT_LIST, funnel, draftCount)
        // The removal runs on the io scheduler, and neither outcome updates the view or reloads
        // the list.
        draftManager.removeDraft(draftId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe({ }, { })
                .addTo(disposables)
    }

    fun attachView(view: DraftListView) {
        this.view = view
        draftManager.getDrafts(discussionData.siteId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe({ drafts -> draftCount = drafts.size; view.onDraftsLoaded(drafts) }, { })
                .addTo(disposables)
    }

    fun detachView() {
        this.view = null
        // Unlike dispose, clear leaves the container usable, so a later attachView can subscribe
        // again.
        disposables.clear()
    }
}

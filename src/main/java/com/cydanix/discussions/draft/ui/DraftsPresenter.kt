/*
 * Loads the current site's drafts when the view attaches, and turns row taps into tracking events
 * plus a pick or a removal. Work runs on the io scheduler, and results come back on main. Every
 * subscription goes into one CompositeDisposable, and detachView clears it, which cancels pending
 * loads and removals.
 */
package com.cydanix.discussions.draft.ui

import com.midelin.core.scheduler.SchedulerProvider
import app.discussions.tracking.DiscussionsTracker
import com.cydanix.commons.extensions.addTo
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.draft.DraftManager
import com.cydanix.discussions.draft.adapter.OnDraftClickedListener
import com.cydanix.discussions.tracker.DiscussionsTrackerUtil

import io.reactivex.disposables.CompositeDisposable

class DraftsPresenter(
    private val schedulerProvider: SchedulerProvider,
    private val draftManager: DraftManager,
    private val discussionData: DiscussionData
) : OnDraftClickedListener {
    private var view: DraftsView? = null
    private val disposables = CompositeDisposable()
    /**
     * Size of the last loaded list, sent with tracking events. It stays 0 until the first load
     * emits and is not changed by removals.
     */
    private var draftsCount: Int = 0

    fun attachView(view: DraftsView) {
        this.view = view
        val siteId = discussionData.siteId
        draftManager.getDrafts(siteId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe({ drafts ->
                draftsCount = drafts.size
                // This uses the parameter, not the field, but detachView's clear stops the
                // subscription, so it never runs after detach.
                view.displayDrafts(drafts)
            }, { })
            .addTo(disposables)
    }

    fun detachView() {
        view = null
        disposables.clear()
    }

    override fun onDraftClicked(index: Long, funnel: Funnel) {
        DiscussionsTrackerUtil.draftSelected(DiscussionsTracker.TrackingScreen.DRAFT_LIST, funnel, draftsCount)
        // After detachView the view is null, so only the tracking event happens.
        view?.finishWithPick(index, funnel, discussionData)
    }

    override fun onDraftRemoveClicked(index: Long, funnel: Funnel) {
        DiscussionsTrackerUtil.draftRemoved(DiscussionsTracker.TrackingScreen.DRAFT_LIST, funnel, draftsCount)
        // The removal ignores its result and errors and is cancelled if detachView runs first.
        draftManager.removeDraft(index)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe({ }, { })
            .addTo(disposables)
    }
}

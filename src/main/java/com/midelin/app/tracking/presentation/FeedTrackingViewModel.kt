/*
 * Sends feed tracking events from a ViewModel, so that work still in progress is tied to the
 * screen's lifecycle. Click, trending, share and feed-click events come from reactive use cases.
 * Each one is subscribed on the IO scheduler and collected in a single CompositeDisposable. Follow
 * changes go straight to the interest tracker. Scroll positions go to use cases that expose their
 * own disposable. onCleared releases the composite and both scroll disposables.
 */
package com.midelin.app.tracking.presentation

import androidx.lifecycle.ViewModel

import com.midelin.app.interests.data.Interest
import com.midelin.app.management.ComponentType
import com.midelin.app.management.tracker.InterestManagementTracker
import com.midelin.app.tracking.domain.FandomTracking
import com.midelin.app.tracking.domain.FeedEvent
import com.midelin.app.tracking.domain.SendClickEventUseCase
import com.midelin.app.tracking.domain.SendFeedClickEventUseCase
import com.midelin.app.tracking.domain.SendHorizontalEventUseCase
import com.midelin.app.tracking.domain.SendShareEventUseCase
import com.midelin.core.scheduler.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

class FeedTrackingViewModel constructor(
    private val sendClickOnFandomUseCase: SendClickEventUseCase,
    private val sendClickTrendingFandomUseCase: SendClickEventUseCase,
    private val sendShareEventUseCase: SendShareEventUseCase,
    private val sendFeedClickEventUseCase: SendFeedClickEventUseCase,
    private val interestTracker: InterestManagementTracker,
    private val sendFeaturedScrollEventUseCase: SendHorizontalEventUseCase,
    private val sendTrendingScrollEventUseCase: SendHorizontalEventUseCase,
    private val schedulerProvider: SchedulerProvider
) : ViewModel(), FeedFandomEventTracker {
    /**
     * Holds every subscription started by the send methods. Once it has been disposed in
     * onCleared, any later add is disposed at once rather than kept.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun sendClickEvent(fandom: FandomTracking) {
        // subscribeOn moves the use case's work off the calling thread. The result is ignored, and
        // nothing is observed back on the main thread.
        compositeDisposable.add(
            sendClickOnFandomUseCase.sendEvent(fandom)
                .subscribeOn(schedulerProvider.io())
                .subscribe()
        )
    }

    override fun sendEventFromTrending(fandom: FandomTracking) {
        compositeDisposable.add(
            sendClickTrendingFandomUseCase.sendEvent(fandom)
                .subscribeOn(schedulerProvider.io())
                .subscribe()
        )
    }

    override fun sendShareEventUseCase(url: String) {
        compositeDisposable.add(
            sendShareEventUseCase.sendEvent(url)
                .subscribeOn(schedulerProvider.io())
                .subscribe()
        )
    }

    override fun sendClickOnFeedEvent(feedEvent: FeedEvent) {
        compositeDisposable.add(
            sendFeedClickEventUseCase.sendEvent(feedEvent)
                .subscribeOn(schedulerProvider.io())
                .subscribe()
        )
    }

    /**
     * Runs synchronously on the caller's thread, unlike the click and share methods; the interest
     * is passed on only as its id and name.
     */
    override fun sendFollowInterestEvent(interest: Interest, follow: Boolean, origin: ComponentType) {
        interestTracker.trackFandomFollows(
            follow,
            interest.id,
            interest.name,
            origin
        )
    }

    override fun sendFeaturedScrollEvent(position: Int) {
        sendFeaturedScrollEventUseCase.sendScrollEvent(position)
    }

    override fun sendTrendingScrollEvent(position: Int) {
        sendTrendingScrollEventUseCase.sendScrollEvent(position)
    }

    /**
     * The two scroll use cases hold their own disposables, which the composite does not track, so
     * each is disposed here separately. The null-safe calls cover a disposable that is still null.
     */
    override fun onCleared() {
        super.onCleared()
        sendFeaturedScrollEventUseCase.disposable?.dispose()
        sendTrendingScrollEventUseCase.disposable?.dispose()
        compositeDisposable.dispose()
    }
}

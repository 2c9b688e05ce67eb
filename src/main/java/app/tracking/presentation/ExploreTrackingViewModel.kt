/*
 * Implements the explore tracking callbacks by passing each one to its own tracker. Click and
 * share trackers return Rx streams that are subscribed on the IO scheduler, with their
 * subscriptions collected in one container. Interest and scroll calls go to trackers
 * synchronously. All pending work is released when the ViewModel is cleared.
 */
package app.tracking.presentation

import androidx.lifecycle.ViewModel
import app.analytics6.ArticleShareTracker
import app.analytics6.FandomClickTracker
import app.analytics6.FandomTracking
import app.analytics6.FeedClickTracker
import app.analytics6.FeedEvent
import app.analytics6.HorizontalScrollTracker
import com.midelin.app.interests.data.Interest
import app.analytics2.FollowEventTracker
import io.reactivex.disposables.CompositeDisposable
import app.interests.presentation.InterestSource
import com.midelin.core.scheduler.SchedulerProvider

class ExploreTrackingViewModel constructor(
    private val sendClickOnFandomUseCase: FandomClickTracker,
    private val sendClickTrendingFandomUseCase: FandomClickTracker,
    private val sendShareEventUseCase: ArticleShareTracker,
    private val sendFeedClickEventUseCase: FeedClickTracker,
    private val interestTracker: FollowEventTracker,
    private val sendFeaturedScrollEventUseCase: HorizontalScrollTracker,
    private val sendTrendingScrollEventUseCase: HorizontalScrollTracker,
    private val schedulerProvider: SchedulerProvider
) : ViewModel(), ExploreTrackingActions {

    /**
     * Holds every click and share subscription so that onCleared can cancel any that are still in
     * flight.
     */
    private val disposables = CompositeDisposable()

    override fun onFandomClicked(fandom: FandomTracking) {
        // Results and errors are not observed; the call only starts the send and keeps its
        // subscription.
        disposables.add(sendClickOnFandomUseCase.trackFandom(fandom)
            .subscribeOn(schedulerProvider.io())
            .subscribe())
    }

    override fun onTrendingFandomClicked(fandom: FandomTracking) {
        disposables.add(sendClickTrendingFandomUseCase.trackFandom(fandom)
            .subscribeOn(schedulerProvider.io())
            .subscribe())
    }

    override fun onFeedItemClicked(feedEvent: FeedEvent) {
        disposables.add(sendFeedClickEventUseCase.trackFeedEvent(feedEvent)
            .subscribeOn(schedulerProvider.io())
            .subscribe())
    }

    override fun onShareClicked(url: String) {
        disposables.add(sendShareEventUseCase.trackShare(url)
            .subscribeOn(schedulerProvider.io())
            .subscribe())
    }

    /**
     * Runs on the caller's thread, because the follow tracker is called directly rather than
     * through a scheduler.
     */
    override fun onInterestToggled(interest: Interest, isFollowed: Boolean, origin: InterestSource) {
        interestTracker.trackFollow(isFollowed, interest.id, interest.name, origin)
    }

    /**
     * The scroll tracker keeps its own subscription in scrollSubscription, so this class never
     * adds it to disposables.
     */
    override fun onFeaturedScrolled(position: Int) {
        sendFeaturedScrollEventUseCase.onScrolled(position)
    }

    override fun onTrendingScrolled(position: Int) {
        sendTrendingScrollEventUseCase.onScrolled(position)
    }

    override fun onCleared() {
        super.onCleared()
        // The two scroll trackers own their subscriptions, so each must be disposed by hand here;
        // disposing the container would not reach them.
        sendFeaturedScrollEventUseCase.scrollSubscription?.dispose()
        sendTrendingScrollEventUseCase.scrollSubscription?.dispose()
        disposables.dispose()
    }
}

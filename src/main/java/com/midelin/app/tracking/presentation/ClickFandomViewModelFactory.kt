/*
 * Builds FeedTrackingViewModel instances for the ViewModel provider, passing through the tracking
 * use cases, the interest tracker and the scheduler it was constructed with. Any other requested
 * class is rejected with an IllegalArgumentException.
 */
package com.midelin.app.tracking.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.midelin.app.management.tracker.InterestManagementTracker
import com.midelin.app.tracking.domain.SendClickEventUseCase
import com.midelin.app.tracking.domain.SendFeedClickEventUseCase
import com.midelin.app.tracking.domain.SendHorizontalEventUseCase
import com.midelin.app.tracking.domain.SendShareEventUseCase
import com.midelin.core.scheduler.SchedulerProvider

class ClickFandomViewModelFactory constructor(
    private val useCase: SendClickEventUseCase,
    private val trendingUseCase: SendClickEventUseCase,
    private val shareUseCase: SendShareEventUseCase,
    private val sendFeedClickEventUseCase: SendFeedClickEventUseCase,
    private val interestManagementTracker: InterestManagementTracker,
    private val sendFeaturedScrollEventUseCase: SendHorizontalEventUseCase,
    private val sendTrendingScrollEventUseCase: SendHorizontalEventUseCase,
    private val schedulerProvider: SchedulerProvider
) : ViewModelProvider.Factory {

    /**
     * isAssignableFrom accepts FeedTrackingViewModel or any supertype of it, such as ViewModel
     * itself, so the unchecked cast always yields a FeedTrackingViewModel. The arguments must
     * follow its constructor order. The two click use cases share a type, and so do the two scroll
     * use cases, so the compiler would not catch them being swapped.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.isAssignableFrom(FeedTrackingViewModel::class.java)) {
            FeedTrackingViewModel(
                useCase,
                trendingUseCase,
                shareUseCase,
                sendFeedClickEventUseCase,
                interestManagementTracker,
                sendFeaturedScrollEventUseCase,
                sendTrendingScrollEventUseCase,
                schedulerProvider
            ) as T
        } else {
            throw IllegalArgumentException("ViewModel Not Found")
        }
}

/*
 * Dagger module that wires feed tracking for a single screen. It builds click, share, feed-click
 * and horizontal-scroll use cases on EventTrackingManager, most of them tagged with the screen
 * name given to the module. It then puts them into a FeedTrackingViewModel kept in the given
 * ViewModelStoreOwner. The same view model is also exposed as FeedFandomEventTracker.
 */
package com.midelin.app.tracking.di

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.midelin.app.management.tracker.InterestManagementTracker
import com.midelin.app.tracking.domain.SendClickEventUseCase
import com.midelin.app.tracking.domain.SendFeedClickEventUseCase
import com.midelin.app.tracking.domain.SendHorizontalEventUseCase
import com.midelin.app.tracking.domain.SendHorizontalScrollEventUseCase
import com.midelin.app.tracking.domain.SendShareEventUseCase
import com.midelin.app.tracking.firebase.EventTrackingManager
import com.midelin.app.tracking.presentation.ClickFandomViewModelFactory
import com.midelin.app.tracking.presentation.FeedFandomEventTracker
import com.midelin.app.tracking.presentation.FeedTrackingViewModel
import com.midelin.core.scheduler.SchedulerProvider
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class FeedTrackingModule(private val sourceScreen: String, private val fragment: ViewModelStoreOwner) {

    /**
     * The qualifier keeps this "trending_fandoms" click use case apart from the unqualified one
     * below, because both bindings have the type SendClickEventUseCase.
     */
    @Provides
    @Named(TRENDING_FANDOMS)
    fun provideTrendingFandomsSendEventUseCase(eventTrackingManager: EventTrackingManager) = SendClickEventUseCase(eventTrackingManager, "trending_fandoms")

    @Provides
    fun provideSendEventUseCase(eventTrackingManager: EventTrackingManager) = SendClickEventUseCase(eventTrackingManager, sourceScreen)

    @Provides
    fun provideTrackUrlUseCase(eventTrackingManager: EventTrackingManager) = SendShareEventUseCase(eventTrackingManager, sourceScreen)

    @Provides
    fun provideFeedClickEvent(eventTrackingManager: EventTrackingManager) = SendFeedClickEventUseCase(eventTrackingManager, sourceScreen)

    @Provides
    fun provideHorizontalScrollEventUseCase(eventTrackingManager: EventTrackingManager) = SendHorizontalScrollEventUseCase(eventTrackingManager)

    /**
     * ViewModelProvider returns the instance already held by the owner's store, so this factory
     * and its use cases only take effect the first time. The factory takes the trending use case
     * second and the share use case third, and both horizontal use cases share one scroll use
     * case, differing only in their event name.
     */
    @Provides
    fun provideViewModel(
        useCase: SendClickEventUseCase,
        shareUseCase: SendShareEventUseCase,
        @Named(TRENDING_FANDOMS) useCaseFromTrenidng: SendClickEventUseCase,
        eventClickUseCase: SendFeedClickEventUseCase,
        scrollEventUseCase: SendHorizontalScrollEventUseCase,
        interestManagementTracker: InterestManagementTracker,
        schedulerProvider: SchedulerProvider
    ) = ViewModelProvider(fragment, ClickFandomViewModelFactory(
        useCase,
        useCaseFromTrenidng,
        shareUseCase,
        eventClickUseCase,
        interestManagementTracker,
        SendHorizontalEventUseCase(scrollEventUseCase, schedulerProvider, FEATURED_SCROLL_EVENT),
        SendHorizontalEventUseCase(scrollEventUseCase, schedulerProvider, TRENDING_SCROLL_EVENT),
        schedulerProvider
    )).get(FeedTrackingViewModel::class.java)

    /**
     * Hands out the same view model instance under the tracker interface, so events go through the
     * store-held view model.
     */
    @Provides
    fun provideFeedEventTracker(viewModel: FeedTrackingViewModel): FeedFandomEventTracker = (viewModel as FeedFandomEventTracker)
}

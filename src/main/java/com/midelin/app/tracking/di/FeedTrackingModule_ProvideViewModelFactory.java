/*
 * Assembles FeedTrackingViewModel from seven dependencies: two SendClickEventUseCase providers,
 * share, feed-click and horizontal-scroll use cases, an InterestManagementTracker and a
 * SchedulerProvider. get resolves every provider, then hands them in a fixed order to
 * FeedTrackingModule.provideViewModel. A null result is rejected. The constructor, create and
 * provideViewModel all share that parameter order, which is the wiring contract callers must keep.
 */
package com.midelin.app.tracking.di;

import com.midelin.app.management.tracker.InterestManagementTracker;
import com.midelin.app.tracking.domain.SendClickEventUseCase;
import com.midelin.app.tracking.domain.SendFeedClickEventUseCase;
import com.midelin.app.tracking.domain.SendHorizontalScrollEventUseCase;
import com.midelin.app.tracking.domain.SendShareEventUseCase;
import com.midelin.app.tracking.presentation.FeedTrackingViewModel;
import com.midelin.core.scheduler.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedTrackingModule_ProvideViewModelFactory implements Factory<FeedTrackingViewModel> {
  private final FeedTrackingModule module;

  /**
   * One of two providers of the same type; it feeds the useCase parameter of the module method.
   */
  private final Provider<SendClickEventUseCase> useCaseProvider;

  private final Provider<SendShareEventUseCase> shareUseCaseProvider;

  /**
   * Second SendClickEventUseCase provider, feeding the useCaseFromTrenidng parameter. Because it
   * shares a type with useCaseProvider, swapping the two in a constructor or create call still
   * compiles but hands each use case to the wrong parameter.
   */
  private final Provider<SendClickEventUseCase> useCaseFromTrenidngProvider;

  private final Provider<SendFeedClickEventUseCase> eventClickUseCaseProvider;

  private final Provider<SendHorizontalScrollEventUseCase> scrollEventUseCaseProvider;

  private final Provider<InterestManagementTracker> interestManagementTrackerProvider;

  /**
   * Provider of the scheduler source, unwrapped with get before the module call.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public FeedTrackingModule_ProvideViewModelFactory(FeedTrackingModule module,
      Provider<SendClickEventUseCase> useCaseProvider,
      Provider<SendShareEventUseCase> shareUseCaseProvider,
      Provider<SendClickEventUseCase> useCaseFromTrenidngProvider,
      Provider<SendFeedClickEventUseCase> eventClickUseCaseProvider,
      Provider<SendHorizontalScrollEventUseCase> scrollEventUseCaseProvider,
      Provider<InterestManagementTracker> interestManagementTrackerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
    this.shareUseCaseProvider = shareUseCaseProvider;
    this.useCaseFromTrenidngProvider = useCaseFromTrenidngProvider;
    this.eventClickUseCaseProvider = eventClickUseCaseProvider;
    this.scrollEventUseCaseProvider = scrollEventUseCaseProvider;
    this.interestManagementTrackerProvider = interestManagementTrackerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FeedTrackingViewModel get() {
    // All seven providers are resolved left to right on every call before the module runs. If any
    // lookup throws, no view model is built.
    return provideViewModel(module, useCaseProvider.get(), shareUseCaseProvider.get(), useCaseFromTrenidngProvider.get(), eventClickUseCaseProvider.get(), scrollEventUseCaseProvider.get(), interestManagementTrackerProvider.get(), schedulerProvider.get());
  }

  public static FeedTrackingModule_ProvideViewModelFactory create(FeedTrackingModule module,
      Provider<SendClickEventUseCase> useCaseProvider,
      Provider<SendShareEventUseCase> shareUseCaseProvider,
      Provider<SendClickEventUseCase> useCaseFromTrenidngProvider,
      Provider<SendFeedClickEventUseCase> eventClickUseCaseProvider,
      Provider<SendHorizontalScrollEventUseCase> scrollEventUseCaseProvider,
      Provider<InterestManagementTracker> interestManagementTrackerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new FeedTrackingModule_ProvideViewModelFactory(module, useCaseProvider, shareUseCaseProvider, useCaseFromTrenidngProvider, eventClickUseCaseProvider, scrollEventUseCaseProvider, interestManagementTrackerProvider, schedulerProvider);
  }

  public static FeedTrackingViewModel provideViewModel(FeedTrackingModule instance,
      SendClickEventUseCase useCase, SendShareEventUseCase shareUseCase,
      SendClickEventUseCase useCaseFromTrenidng, SendFeedClickEventUseCase eventClickUseCase,
      SendHorizontalScrollEventUseCase scrollEventUseCase,
      InterestManagementTracker interestManagementTracker, SchedulerProvider schedulerProvider) {
    // Arguments go to the module method in the same order they arrive. A null view model is turned
    // into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModel(useCase, shareUseCase, useCaseFromTrenidng, eventClickUseCase, scrollEventUseCase, interestManagementTracker, schedulerProvider));
  }
}

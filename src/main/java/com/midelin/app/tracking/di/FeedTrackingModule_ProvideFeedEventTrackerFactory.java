/*
 * Supplies a FeedFandomEventTracker by passing a FeedTrackingViewModel from its provider to
 * FeedTrackingModule.provideFeedEventTracker. Resolving the tracker therefore always resolves a
 * view model first, so any failure building the view model surfaces here.
 */
package com.midelin.app.tracking.di;

import com.midelin.app.tracking.presentation.FeedFandomEventTracker;
import com.midelin.app.tracking.presentation.FeedTrackingViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedTrackingModule_ProvideFeedEventTrackerFactory implements Factory<FeedFandomEventTracker> {
  private final FeedTrackingModule module;

  private final Provider<FeedTrackingViewModel> viewModelProvider;

  public FeedTrackingModule_ProvideFeedEventTrackerFactory(FeedTrackingModule module,
      Provider<FeedTrackingViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public FeedFandomEventTracker get() {
    // Each get asks the provider for a view model; whether that is a fresh or shared instance
    // depends on how the provider was bound.
    return provideFeedEventTracker(module, viewModelProvider.get());
  }

  public static FeedTrackingModule_ProvideFeedEventTrackerFactory create(FeedTrackingModule module,
      Provider<FeedTrackingViewModel> viewModelProvider) {
    return new FeedTrackingModule_ProvideFeedEventTrackerFactory(module, viewModelProvider);
  }

  public static FeedFandomEventTracker provideFeedEventTracker(FeedTrackingModule instance,
      FeedTrackingViewModel viewModel) {
    // A null from the module method becomes a NullPointerException here rather than being passed
    // on to callers.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedEventTracker(viewModel));
  }
}

/*
 * Produces a SendClickEventUseCase via FeedTrackingModule.provideTrendingFandomsSendEventUseCase,
 * using an EventTrackingManager from a provider. It yields the same type as the
 * provideSendEventUseCase factory, so a consumer that takes both, as the view model factory does,
 * relies on each being wired to the right parameter.
 */
package com.midelin.app.tracking.di;

import com.midelin.app.tracking.domain.SendClickEventUseCase;
import com.midelin.app.tracking.firebase.EventTrackingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedTrackingModule_ProvideTrendingFandomsSendEventUseCaseFactory implements Factory<SendClickEventUseCase> {
  private final FeedTrackingModule module;

  private final Provider<EventTrackingManager> eventTrackingManagerProvider;

  public FeedTrackingModule_ProvideTrendingFandomsSendEventUseCaseFactory(FeedTrackingModule module,
      Provider<EventTrackingManager> eventTrackingManagerProvider) {
    this.module = module;
    this.eventTrackingManagerProvider = eventTrackingManagerProvider;
  }

  @Override
  public SendClickEventUseCase get() {
    // Resolves the manager on each call before invoking the module through the static helper.
    return provideTrendingFandomsSendEventUseCase(module, eventTrackingManagerProvider.get());
  }

  public static FeedTrackingModule_ProvideTrendingFandomsSendEventUseCaseFactory create(
      FeedTrackingModule module,
      Provider<EventTrackingManager> eventTrackingManagerProvider) {
    return new FeedTrackingModule_ProvideTrendingFandomsSendEventUseCaseFactory(module, eventTrackingManagerProvider);
  }

  public static SendClickEventUseCase provideTrendingFandomsSendEventUseCase(
      FeedTrackingModule instance, EventTrackingManager eventTrackingManager) {
    // Rejects a null result from the module method with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTrendingFandomsSendEventUseCase(eventTrackingManager));
  }
}

/*
 * Produces a SendClickEventUseCase by passing an EventTrackingManager from its provider to
 * FeedTrackingModule.provideSendEventUseCase. The same type is also produced by
 * provideTrendingFandomsSendEventUseCase, so this factory and that one are separate sources of the
 * same type.
 */
package com.midelin.app.tracking.di;

import com.midelin.app.tracking.domain.SendClickEventUseCase;
import com.midelin.app.tracking.firebase.EventTrackingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedTrackingModule_ProvideSendEventUseCaseFactory implements Factory<SendClickEventUseCase> {
  private final FeedTrackingModule module;

  private final Provider<EventTrackingManager> eventTrackingManagerProvider;

  public FeedTrackingModule_ProvideSendEventUseCaseFactory(FeedTrackingModule module,
      Provider<EventTrackingManager> eventTrackingManagerProvider) {
    this.module = module;
    this.eventTrackingManagerProvider = eventTrackingManagerProvider;
  }

  @Override
  public SendClickEventUseCase get() {
    // Looks up the manager per call, then delegates to the static helper below.
    return provideSendEventUseCase(module, eventTrackingManagerProvider.get());
  }

  public static FeedTrackingModule_ProvideSendEventUseCaseFactory create(FeedTrackingModule module,
      Provider<EventTrackingManager> eventTrackingManagerProvider) {
    return new FeedTrackingModule_ProvideSendEventUseCaseFactory(module, eventTrackingManagerProvider);
  }

  public static SendClickEventUseCase provideSendEventUseCase(FeedTrackingModule instance,
      EventTrackingManager eventTrackingManager) {
    // A null module result is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSendEventUseCase(eventTrackingManager));
  }
}

/*
 * Produces the SendHorizontalScrollEventUseCase binding by passing an EventTrackingManager,
 * resolved from its provider, to FeedTrackingModule.provideHorizontalScrollEventUseCase. get does
 * the lookup and the static helper does the module call and the null check, so callers that
 * already hold a manager can use the helper alone.
 */
package com.midelin.app.tracking.di;

import com.midelin.app.tracking.domain.SendHorizontalScrollEventUseCase;
import com.midelin.app.tracking.firebase.EventTrackingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedTrackingModule_ProvideHorizontalScrollEventUseCaseFactory implements Factory<SendHorizontalScrollEventUseCase> {
  private final FeedTrackingModule module;

  private final Provider<EventTrackingManager> eventTrackingManagerProvider;

  public FeedTrackingModule_ProvideHorizontalScrollEventUseCaseFactory(FeedTrackingModule module,
      Provider<EventTrackingManager> eventTrackingManagerProvider) {
    this.module = module;
    this.eventTrackingManagerProvider = eventTrackingManagerProvider;
  }

  @Override
  public SendHorizontalScrollEventUseCase get() {
    // The manager is resolved on every call; the module is the instance captured at construction.
    return provideHorizontalScrollEventUseCase(module, eventTrackingManagerProvider.get());
  }

  public static FeedTrackingModule_ProvideHorizontalScrollEventUseCaseFactory create(
      FeedTrackingModule module,
      Provider<EventTrackingManager> eventTrackingManagerProvider) {
    return new FeedTrackingModule_ProvideHorizontalScrollEventUseCaseFactory(module, eventTrackingManagerProvider);
  }

  public static SendHorizontalScrollEventUseCase provideHorizontalScrollEventUseCase(
      FeedTrackingModule instance, EventTrackingManager eventTrackingManager) {
    // Throws NullPointerException if the module method returns null instead of letting null be
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideHorizontalScrollEventUseCase(eventTrackingManager));
  }
}

/*
 * Produces the SendEndListEventUseCase binding by passing an EventTrackingManager from its
 * provider to SendEndListModule.provideSendEventUseCase. get performs the lookup and the static
 * helper performs the module call and null check. The result feeds
 * SendEndListModule_ProvideViewModelFactory's use-case provider when wired that way.
 */
package com.midelin.app.tracking.di;

import com.midelin.app.tracking.domain.SendEndListEventUseCase;
import com.midelin.app.tracking.firebase.EventTrackingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SendEndListModule_ProvideSendEventUseCaseFactory implements Factory<SendEndListEventUseCase> {
  private final SendEndListModule module;

  private final Provider<EventTrackingManager> eventTrackingManagerProvider;

  public SendEndListModule_ProvideSendEventUseCaseFactory(SendEndListModule module,
      Provider<EventTrackingManager> eventTrackingManagerProvider) {
    this.module = module;
    this.eventTrackingManagerProvider = eventTrackingManagerProvider;
  }

  @Override
  public SendEndListEventUseCase get() {
    // The manager is fetched per call; the module instance never changes after construction.
    return provideSendEventUseCase(module, eventTrackingManagerProvider.get());
  }

  public static SendEndListModule_ProvideSendEventUseCaseFactory create(SendEndListModule module,
      Provider<EventTrackingManager> eventTrackingManagerProvider) {
    return new SendEndListModule_ProvideSendEventUseCaseFactory(module, eventTrackingManagerProvider);
  }

  public static SendEndListEventUseCase provideSendEventUseCase(SendEndListModule instance,
      EventTrackingManager eventTrackingManager) {
    // Throws NullPointerException if the module returns null rather than passing null to injection
    // sites.
    return Preconditions.checkNotNullFromProvides(instance.provideSendEventUseCase(eventTrackingManager));
  }
}

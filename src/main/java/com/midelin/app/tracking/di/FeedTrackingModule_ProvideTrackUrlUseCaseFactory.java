/*
 * Produces the SendShareEventUseCase binding through FeedTrackingModule.provideTrackUrlUseCase,
 * feeding it an EventTrackingManager from a provider. get resolves the manager and delegates to
 * the static helper, which calls the module and rejects null.
 */
package com.midelin.app.tracking.di;

import com.midelin.app.tracking.domain.SendShareEventUseCase;
import com.midelin.app.tracking.firebase.EventTrackingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedTrackingModule_ProvideTrackUrlUseCaseFactory implements Factory<SendShareEventUseCase> {
  private final FeedTrackingModule module;

  private final Provider<EventTrackingManager> eventTrackingManagerProvider;

  public FeedTrackingModule_ProvideTrackUrlUseCaseFactory(FeedTrackingModule module,
      Provider<EventTrackingManager> eventTrackingManagerProvider) {
    this.module = module;
    this.eventTrackingManagerProvider = eventTrackingManagerProvider;
  }

  @Override
  public SendShareEventUseCase get() {
    // The manager is resolved on each call, and the module is the one held since construction.
    return provideTrackUrlUseCase(module, eventTrackingManagerProvider.get());
  }

  public static FeedTrackingModule_ProvideTrackUrlUseCaseFactory create(FeedTrackingModule module,
      Provider<EventTrackingManager> eventTrackingManagerProvider) {
    return new FeedTrackingModule_ProvideTrackUrlUseCaseFactory(module, eventTrackingManagerProvider);
  }

  public static SendShareEventUseCase provideTrackUrlUseCase(FeedTrackingModule instance,
      EventTrackingManager eventTrackingManager) {
    // If provideTrackUrlUseCase returns null this throws NullPointerException instead of returning
    // it.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackUrlUseCase(eventTrackingManager));
  }
}

/*
 * Produces the SendFeedClickEventUseCase binding by handing an EventTrackingManager from its
 * provider to FeedTrackingModule.provideFeedClickEvent. get resolves the manager when it is
 * called, then the static helper invokes the module method and rejects a null result.
 */
package com.midelin.app.tracking.di;

import com.midelin.app.tracking.domain.SendFeedClickEventUseCase;
import com.midelin.app.tracking.firebase.EventTrackingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedTrackingModule_ProvideFeedClickEventFactory implements Factory<SendFeedClickEventUseCase> {
  private final FeedTrackingModule module;

  private final Provider<EventTrackingManager> eventTrackingManagerProvider;

  public FeedTrackingModule_ProvideFeedClickEventFactory(FeedTrackingModule module,
      Provider<EventTrackingManager> eventTrackingManagerProvider) {
    this.module = module;
    this.eventTrackingManagerProvider = eventTrackingManagerProvider;
  }

  @Override
  public SendFeedClickEventUseCase get() {
    // The module instance is fixed at construction; only the manager is looked up per call.
    return provideFeedClickEvent(module, eventTrackingManagerProvider.get());
  }

  public static FeedTrackingModule_ProvideFeedClickEventFactory create(FeedTrackingModule module,
      Provider<EventTrackingManager> eventTrackingManagerProvider) {
    return new FeedTrackingModule_ProvideFeedClickEventFactory(module, eventTrackingManagerProvider);
  }

  public static SendFeedClickEventUseCase provideFeedClickEvent(FeedTrackingModule instance,
      EventTrackingManager eventTrackingManager) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null use case never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedClickEvent(eventTrackingManager));
  }
}

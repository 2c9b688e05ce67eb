/*
 * Dagger factory that builds a FirebaseFeedTracker around an EventTrackingManager. The manager
 * comes from the stored provider, which is resolved again on each get(), so each call returns a
 * new tracker. newInstance() is the static path for callers that already hold a manager.
 */
package com.midelin.app.feed.tracker;

import com.midelin.app.tracking.firebase.EventTrackingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseFeedTracker_Factory implements Factory<FirebaseFeedTracker> {
  private final Provider<EventTrackingManager> eventTrackingManagerProvider;

  public FirebaseFeedTracker_Factory(Provider<EventTrackingManager> eventTrackingManagerProvider) {
    this.eventTrackingManagerProvider = eventTrackingManagerProvider;
  }

  @Override
  public FirebaseFeedTracker get() {
    return newInstance(eventTrackingManagerProvider.get());
  }

  public static FirebaseFeedTracker_Factory create(
      Provider<EventTrackingManager> eventTrackingManagerProvider) {
    return new FirebaseFeedTracker_Factory(eventTrackingManagerProvider);
  }

  public static FirebaseFeedTracker newInstance(EventTrackingManager eventTrackingManager) {
    return new FirebaseFeedTracker(eventTrackingManager);
  }
}

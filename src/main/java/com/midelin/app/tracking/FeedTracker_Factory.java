/*
 * Builds a FeedTracker for Dagger: get pulls an EventTracker from the stored provider on each call
 * and hands it to newInstance. newInstance calls the constructor directly, so every get returns a
 * new FeedTracker, not a shared one.
 */
package com.midelin.app.tracking;

import com.cydanix.tracker.EventTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedTracker_Factory implements Factory<FeedTracker> {
  private final Provider<EventTracker> eventTrackerProvider;

  public FeedTracker_Factory(Provider<EventTracker> eventTrackerProvider) {
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public FeedTracker get() {
    return newInstance(eventTrackerProvider.get());
  }

  public static FeedTracker_Factory create(Provider<EventTracker> eventTrackerProvider) {
    return new FeedTracker_Factory(eventTrackerProvider);
  }

  /**
   * Static entry point for callers that already hold an EventTracker and want to skip the provider
   * lookup.
   */
  public static FeedTracker newInstance(EventTracker eventTracker) {
    return new FeedTracker(eventTracker);
  }
}

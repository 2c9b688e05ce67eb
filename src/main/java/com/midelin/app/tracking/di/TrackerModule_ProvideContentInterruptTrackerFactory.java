/*
 * Builds the directly bound ContentInterruptTracker. Its type parameter is the concrete tracker
 * type, not CategoryTracker. Each get() requests an EventTracker and runs the module method behind
 * a null check.
 */
package com.midelin.app.tracking.di;

import com.midelin.app.tracking.ContentInterruptTracker;
import com.cydanix.tracker.EventTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackerModule_ProvideContentInterruptTrackerFactory implements Factory<ContentInterruptTracker> {
  private final TrackerModule module;

  private final Provider<EventTracker> eventTrackerProvider;

  public TrackerModule_ProvideContentInterruptTrackerFactory(TrackerModule module,
      Provider<EventTracker> eventTrackerProvider) {
    this.module = module;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public ContentInterruptTracker get() {
    // Nothing is cached, so each call makes a new ContentInterruptTracker.
    return provideContentInterruptTracker(module, eventTrackerProvider.get());
  }

  public static TrackerModule_ProvideContentInterruptTrackerFactory create(TrackerModule module,
      Provider<EventTracker> eventTrackerProvider) {
    return new TrackerModule_ProvideContentInterruptTrackerFactory(module, eventTrackerProvider);
  }

  /**
   * Shares the return type of the module method, so the object goes straight to injection sites
   * that ask for ContentInterruptTracker. A null result throws NullPointerException.
   */
  public static ContentInterruptTracker provideContentInterruptTracker(TrackerModule instance,
      EventTracker eventTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideContentInterruptTracker(eventTracker));
  }
}

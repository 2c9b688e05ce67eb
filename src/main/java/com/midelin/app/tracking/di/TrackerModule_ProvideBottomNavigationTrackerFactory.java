/*
 * Builds the directly bound BottomNavigationTracker. Unlike the map factories, its type parameter
 * is the concrete tracker type. get() requests an EventTracker and runs the module method through
 * a null check.
 */
package com.midelin.app.tracking.di;

import com.midelin.app.tracking.BottomNavigationTracker;
import com.cydanix.tracker.EventTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackerModule_ProvideBottomNavigationTrackerFactory implements Factory<BottomNavigationTracker> {
  private final TrackerModule module;

  private final Provider<EventTracker> eventTrackerProvider;

  public TrackerModule_ProvideBottomNavigationTrackerFactory(TrackerModule module,
      Provider<EventTracker> eventTrackerProvider) {
    this.module = module;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public BottomNavigationTracker get() {
    // Each call asks the provider again and returns a new BottomNavigationTracker.
    return provideBottomNavigationTracker(module, eventTrackerProvider.get());
  }

  public static TrackerModule_ProvideBottomNavigationTrackerFactory create(TrackerModule module,
      Provider<EventTracker> eventTrackerProvider) {
    return new TrackerModule_ProvideBottomNavigationTrackerFactory(module, eventTrackerProvider);
  }

  /**
   * The return type matches the module method, BottomNavigationTracker. Injection sites that ask
   * for that type receive the object directly. A null result throws NullPointerException.
   */
  public static BottomNavigationTracker provideBottomNavigationTracker(TrackerModule instance,
      EventTracker eventTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideBottomNavigationTracker(eventTracker));
  }
}

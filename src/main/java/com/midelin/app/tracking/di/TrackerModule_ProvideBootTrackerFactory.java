/*
 * Creates the BootTracker map entry on demand. get() requests an EventTracker and passes it, with
 * the stored module, to the static helper, which calls the module's method and refuses a null
 * result.
 */
package com.midelin.app.tracking.di;

import com.midelin.app.tracking.CategoryTracker;
import com.cydanix.tracker.EventTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackerModule_ProvideBootTrackerFactory implements Factory<CategoryTracker> {
  private final TrackerModule module;

  private final Provider<EventTracker> eventTrackerProvider;

  public TrackerModule_ProvideBootTrackerFactory(TrackerModule module,
      Provider<EventTracker> eventTrackerProvider) {
    this.module = module;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public CategoryTracker get() {
    // The EventTracker is resolved at call time, not when the factory is made.
    return provideBootTracker(module, eventTrackerProvider.get());
  }

  public static TrackerModule_ProvideBootTrackerFactory create(TrackerModule module,
      Provider<EventTracker> eventTrackerProvider) {
    return new TrackerModule_ProvideBootTrackerFactory(module, eventTrackerProvider);
  }

  public static CategoryTracker provideBootTracker(TrackerModule instance,
      EventTracker eventTracker) {
    // Throws NullPointerException if provideBootTracker returns null, so a null never reaches the
    // map.
    return Preconditions.checkNotNullFromProvides(instance.provideBootTracker(eventTracker));
  }
}

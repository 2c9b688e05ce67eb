/*
 * Supplies the AppSettingsTracker map entry for Dagger. The module and the EventTracker provider
 * are fixed at construction. Every get() then asks that provider and runs the module method
 * through a null check.
 */
package com.midelin.app.tracking.di;

import com.midelin.app.tracking.CategoryTracker;
import com.cydanix.tracker.EventTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackerModule_ProvideAppSettingsTrackerFactory implements Factory<CategoryTracker> {
  private final TrackerModule module;

  private final Provider<EventTracker> eventTrackerProvider;

  public TrackerModule_ProvideAppSettingsTrackerFactory(TrackerModule module,
      Provider<EventTracker> eventTrackerProvider) {
    this.module = module;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public CategoryTracker get() {
    // Each call yields a new AppSettingsTracker from the module, since nothing is cached here.
    return provideAppSettingsTracker(module, eventTrackerProvider.get());
  }

  public static TrackerModule_ProvideAppSettingsTrackerFactory create(TrackerModule module,
      Provider<EventTracker> eventTrackerProvider) {
    return new TrackerModule_ProvideAppSettingsTrackerFactory(module, eventTrackerProvider);
  }

  public static CategoryTracker provideAppSettingsTracker(TrackerModule instance,
      EventTracker eventTracker) {
    // A null from the module ends in NullPointerException here, not in a null value in the map.
    return Preconditions.checkNotNullFromProvides(instance.provideAppSettingsTracker(eventTracker));
  }
}

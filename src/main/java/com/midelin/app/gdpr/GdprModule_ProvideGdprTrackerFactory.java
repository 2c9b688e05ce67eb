/*
 * Dagger factory for the GdprTracker, which GdprModule builds from an EventTracker. get() fetches
 * the EventTracker from its provider each time and hands it to the module through the static
 * provideGdprTracker(). If the module returns null, Dagger's null check throws.
 */
package com.midelin.app.gdpr;

import com.midelin.gdpr.GdprTracker;
import com.cydanix.tracker.EventTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GdprModule_ProvideGdprTrackerFactory implements Factory<GdprTracker> {
  private final GdprModule module;

  private final Provider<EventTracker> eventTrackerProvider;

  public GdprModule_ProvideGdprTrackerFactory(GdprModule module,
      Provider<EventTracker> eventTrackerProvider) {
    this.module = module;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public GdprTracker get() {
    return provideGdprTracker(module, eventTrackerProvider.get());
  }

  public static GdprModule_ProvideGdprTrackerFactory create(GdprModule module,
      Provider<EventTracker> eventTrackerProvider) {
    return new GdprModule_ProvideGdprTrackerFactory(module, eventTrackerProvider);
  }

  public static GdprTracker provideGdprTracker(GdprModule instance, EventTracker eventTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideGdprTracker(eventTracker));
  }
}

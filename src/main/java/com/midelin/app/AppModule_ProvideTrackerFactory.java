/*
 * Produces a Tracker by fetching a TrackerComponent.Builder from its provider and passing it to
 * AppModule.provideTracker. The static provideTracker makes the same call for callers that already
 * hold a builder, and fails with NullPointerException if the module returns null.
 */
package com.midelin.app;

import com.midelin.app.tracking.Tracker;
import com.midelin.app.tracking.di.TrackerComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTrackerFactory implements Factory<Tracker> {
  private final AppModule module;

  private final Provider<TrackerComponent.Builder> builderProvider;

  public AppModule_ProvideTrackerFactory(AppModule module,
      Provider<TrackerComponent.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public Tracker get() {
    // A builder is requested from the provider on every get(), so each request hands the module
    // whatever builder the provider supplies then.
    return provideTracker(module, builderProvider.get());
  }

  public static AppModule_ProvideTrackerFactory create(AppModule module,
      Provider<TrackerComponent.Builder> builderProvider) {
    return new AppModule_ProvideTrackerFactory(module, builderProvider);
  }

  public static Tracker provideTracker(AppModule instance, TrackerComponent.Builder builder) {
    return Preconditions.checkNotNullFromProvides(instance.provideTracker(builder));
  }
}

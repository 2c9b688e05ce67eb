/*
 * Supplies a TrackerProvider built from an Android Context and TrackingDataPreferences. get()
 * draws both from their providers and routes them through the static provideTrackerProvider, which
 * calls AppModule.provideTrackerProvider and refuses a null result. The module field and the two
 * providers are fixed at construction and never reassigned.
 */
package com.midelin.app;

import android.content.Context;

import com.midelin.app.tracking.TrackerProvider;
import com.midelin.gdpr.TrackingDataPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTrackerProviderFactory implements Factory<TrackerProvider> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TrackingDataPreferences> trackingDataPreferencesProvider;

  public AppModule_ProvideTrackerProviderFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<TrackingDataPreferences> trackingDataPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.trackingDataPreferencesProvider = trackingDataPreferencesProvider;
  }

  @Override
  public TrackerProvider get() {
    // Context is resolved before the preferences because Java evaluates arguments left to right;
    // both are fetched anew on each call.
    return provideTrackerProvider(module, contextProvider.get(), trackingDataPreferencesProvider.get());
  }

  public static AppModule_ProvideTrackerProviderFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<TrackingDataPreferences> trackingDataPreferencesProvider) {
    return new AppModule_ProvideTrackerProviderFactory(module, contextProvider, trackingDataPreferencesProvider);
  }

  public static TrackerProvider provideTrackerProvider(AppModule instance, Context context,
      TrackingDataPreferences trackingDataPreferences) {
    // NullPointerException is thrown here if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackerProvider(context, trackingDataPreferences));
  }
}

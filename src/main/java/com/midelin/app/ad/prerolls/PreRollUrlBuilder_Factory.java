/*
 * Dagger factory for PreRollUrlBuilder that holds three providers, asks each once per get(), and
 * passes the results to the constructor in the order release flag, correlator generator, tracking
 * preferences. The factory stores no built object, so every get() yields a new builder.
 */
package com.midelin.app.ad.prerolls;

import com.midelin.gdpr.TrackingDataPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PreRollUrlBuilder_Factory implements Factory<PreRollUrlBuilder> {
  // Boxed flag from the graph; get() turns it into a primitive.
  private final Provider<Boolean> isReleaseProvider;

  private final Provider<CorrelatorGenerator> correlatorGeneratorProvider;

  private final Provider<TrackingDataPreferences> trackingDataPreferencesProvider;

  public PreRollUrlBuilder_Factory(Provider<Boolean> isReleaseProvider,
      Provider<CorrelatorGenerator> correlatorGeneratorProvider,
      Provider<TrackingDataPreferences> trackingDataPreferencesProvider) {
    this.isReleaseProvider = isReleaseProvider;
    this.correlatorGeneratorProvider = correlatorGeneratorProvider;
    this.trackingDataPreferencesProvider = trackingDataPreferencesProvider;
  }

  @Override
  public PreRollUrlBuilder get() {
    // Unboxing with booleanValue() throws NullPointerException if the provider returns null, and
    // this happens before any other provider is asked.
    return newInstance(isReleaseProvider.get().booleanValue(), correlatorGeneratorProvider.get(), trackingDataPreferencesProvider.get());
  }

  public static PreRollUrlBuilder_Factory create(Provider<Boolean> isReleaseProvider,
      Provider<CorrelatorGenerator> correlatorGeneratorProvider,
      Provider<TrackingDataPreferences> trackingDataPreferencesProvider) {
    return new PreRollUrlBuilder_Factory(isReleaseProvider, correlatorGeneratorProvider, trackingDataPreferencesProvider);
  }

  public static PreRollUrlBuilder newInstance(boolean isRelease,
      CorrelatorGenerator correlatorGenerator, TrackingDataPreferences trackingDataPreferences) {
    return new PreRollUrlBuilder(isRelease, correlatorGenerator, trackingDataPreferences);
  }
}

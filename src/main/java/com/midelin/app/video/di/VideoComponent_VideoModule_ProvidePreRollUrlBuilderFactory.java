/*
 * Supplies the module's pre-roll URL builder binding. get() resolves a correlator generator and
 * tracking-data preferences, then the module builds the URL builder from them with its fixed true
 * flag. The result is checked for null before it is returned.
 */
package com.midelin.app.video.di;

import com.midelin.app.ad.prerolls.CorrelatorGenerator;
import com.midelin.app.ad.prerolls.PreRollUrlBuilder;
import com.midelin.gdpr.TrackingDataPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoComponent_VideoModule_ProvidePreRollUrlBuilderFactory
    implements Factory<PreRollUrlBuilder> {
  private final VideoComponent.VideoModule module;

  /**
   * Held as providers rather than instances, so neither dependency is created until get() runs.
   */
  private final Provider<CorrelatorGenerator> correlatorGeneratorProvider;

  private final Provider<TrackingDataPreferences> trackingDataPreferencesProvider;

  public VideoComponent_VideoModule_ProvidePreRollUrlBuilderFactory(
      VideoComponent.VideoModule module,
      Provider<CorrelatorGenerator> correlatorGeneratorProvider,
      Provider<TrackingDataPreferences> trackingDataPreferencesProvider) {
    this.module = module;
    this.correlatorGeneratorProvider = correlatorGeneratorProvider;
    this.trackingDataPreferencesProvider = trackingDataPreferencesProvider;
  }

  @Override
  public PreRollUrlBuilder get() {
    // Without a scope, every get() returns a separate builder, each using whatever generator and
    // preferences the providers return at that moment.
    return providePreRollUrlBuilder(module, correlatorGeneratorProvider.get(), trackingDataPreferencesProvider.get());
  }

  public static VideoComponent_VideoModule_ProvidePreRollUrlBuilderFactory create(
      VideoComponent.VideoModule module,
      Provider<CorrelatorGenerator> correlatorGeneratorProvider,
      Provider<TrackingDataPreferences> trackingDataPreferencesProvider) {
    return new VideoComponent_VideoModule_ProvidePreRollUrlBuilderFactory(module,
        correlatorGeneratorProvider, trackingDataPreferencesProvider);
  }

  public static PreRollUrlBuilder providePreRollUrlBuilder(
      VideoComponent.VideoModule instance, CorrelatorGenerator correlatorGenerator,
      TrackingDataPreferences trackingDataPreferences) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePreRollUrlBuilder(correlatorGenerator, trackingDataPreferences));
  }
}

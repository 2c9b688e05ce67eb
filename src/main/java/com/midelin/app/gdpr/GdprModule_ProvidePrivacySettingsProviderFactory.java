/*
 * Supplies a PrivacySettingsProvider for injection. It does this by passing a SharedPreferences
 * instance and a PrivacySettingsService to the module's providePrivacySettingsProvider. The
 * factory keeps only the module and the two providers. Each get() pulls fresh values from both
 * providers and forwards them. The static method lets callers that already hold the dependencies
 * build the result without a factory instance.
 */
package com.midelin.app.gdpr;

import android.content.SharedPreferences;

import com.midelin.app.login.api.PrivacySettingsProvider;
import com.midelin.app.login.api.PrivacySettingsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GdprModule_ProvidePrivacySettingsProviderFactory implements Factory<PrivacySettingsProvider> {
  private final GdprModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<PrivacySettingsService> privacySettingsServiceProvider;

  public GdprModule_ProvidePrivacySettingsProviderFactory(GdprModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PrivacySettingsService> privacySettingsServiceProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.privacySettingsServiceProvider = privacySettingsServiceProvider;
  }

  @Override
  public PrivacySettingsProvider get() {
    // Both dependencies are fetched on each get() call, preferences first, not when the factory is
    // built. Creating the factory therefore never creates them.
    return providePrivacySettingsProvider(module, sharedPreferencesProvider.get(), privacySettingsServiceProvider.get());
  }

  public static GdprModule_ProvidePrivacySettingsProviderFactory create(GdprModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PrivacySettingsService> privacySettingsServiceProvider) {
    return new GdprModule_ProvidePrivacySettingsProviderFactory(module, sharedPreferencesProvider, privacySettingsServiceProvider);
  }

  public static PrivacySettingsProvider providePrivacySettingsProvider(GdprModule instance,
      SharedPreferences sharedPreferences, PrivacySettingsService privacySettingsService) {
    // A null return from the module fails here with NullPointerException, not later at the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.providePrivacySettingsProvider(sharedPreferences, privacySettingsService));
  }
}

/*
 * Builds a SettingsItemsProvider for Dagger from five dependencies: a Context, tracking-data,
 * dev-options and theme preferences, and a PrivacySettingsProvider. get resolves all five from
 * their providers and forwards them to SettingsModule, whose method keeps only the context's
 * Resources and adds a fixed false flag. The static provideSettingsItemsProvider lets callers that
 * already hold the values build one directly, and both routes share the null check.
 */
package com.midelin.app.settings.di;

import android.content.Context;

import com.midelin.app.api.DevOptionsPreferences;
import com.midelin.app.login.api.PrivacySettingsProvider;
import com.midelin.app.settings.SettingsItemsProvider;
import com.midelin.app.settings.domain.ApplicationThemePreferences;
import com.midelin.gdpr.TrackingDataPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsActivityComponent_SettingsModule_ProvideSettingsItemsProviderFactory implements Factory<SettingsItemsProvider> {
  private final SettingsActivityComponent.SettingsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TrackingDataPreferences> trackingDataPreferencesProvider;

  private final Provider<DevOptionsPreferences> devOptionsPreferencesProvider;

  /**
   * This is a Provider wrapping a PrivacySettingsProvider; get() returns the
   * PrivacySettingsProvider itself, not privacy settings.
   */
  private final Provider<PrivacySettingsProvider> privacySettingsProvider;

  private final Provider<ApplicationThemePreferences> themePreferencesProvider;

  public SettingsActivityComponent_SettingsModule_ProvideSettingsItemsProviderFactory(
      SettingsActivityComponent.SettingsModule module, Provider<Context> contextProvider,
      Provider<TrackingDataPreferences> trackingDataPreferencesProvider,
      Provider<DevOptionsPreferences> devOptionsPreferencesProvider,
      Provider<PrivacySettingsProvider> privacySettingsProvider,
      Provider<ApplicationThemePreferences> themePreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.trackingDataPreferencesProvider = trackingDataPreferencesProvider;
    this.devOptionsPreferencesProvider = devOptionsPreferencesProvider;
    this.privacySettingsProvider = privacySettingsProvider;
    this.themePreferencesProvider = themePreferencesProvider;
  }

  @Override
  public SettingsItemsProvider get() {
    // All five dependencies are resolved in parameter order before the module runs, so a failing
    // provider stops construction before SettingsItemsProvider is built.
    return provideSettingsItemsProvider(module, contextProvider.get(), trackingDataPreferencesProvider.get(), devOptionsPreferencesProvider.get(), privacySettingsProvider.get(), themePreferencesProvider.get());
  }

  public static SettingsActivityComponent_SettingsModule_ProvideSettingsItemsProviderFactory create(
      SettingsActivityComponent.SettingsModule module, Provider<Context> contextProvider,
      Provider<TrackingDataPreferences> trackingDataPreferencesProvider,
      Provider<DevOptionsPreferences> devOptionsPreferencesProvider,
      Provider<PrivacySettingsProvider> privacySettingsProvider,
      Provider<ApplicationThemePreferences> themePreferencesProvider) {
    return new SettingsActivityComponent_SettingsModule_ProvideSettingsItemsProviderFactory(module, contextProvider, trackingDataPreferencesProvider, devOptionsPreferencesProvider, privacySettingsProvider, themePreferencesProvider);
  }

  public static SettingsItemsProvider provideSettingsItemsProvider(
      SettingsActivityComponent.SettingsModule instance, Context context,
      TrackingDataPreferences trackingDataPreferences,
      DevOptionsPreferences devOptionsPreferences,
      PrivacySettingsProvider privacySettingsProvider,
      ApplicationThemePreferences themePreferences) {
    // Throws a NullPointerException if the module returns null, turning a bad binding into an
    // immediate failure.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsItemsProvider(context, trackingDataPreferences, devOptionsPreferences, privacySettingsProvider, themePreferences));
  }
}

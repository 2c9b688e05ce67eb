/*
 * Produces an ApplicationThemeDialogProvider by reading ApplicationThemePreferences from its
 * provider and handing it to SettingsModule. The static method does the same for callers that
 * already hold the preferences, and both routes share the null check.
 */
package com.midelin.app.settings.di;

import com.midelin.app.settings.ApplicationThemeDialogProvider;
import com.midelin.app.settings.domain.ApplicationThemePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsActivityComponent_SettingsModule_ProvideApplicationThemeDialogProviderFactory implements Factory<ApplicationThemeDialogProvider> {
  private final SettingsActivityComponent.SettingsModule module;

  private final Provider<ApplicationThemePreferences> themePreferencesProvider;

  public SettingsActivityComponent_SettingsModule_ProvideApplicationThemeDialogProviderFactory(
      SettingsActivityComponent.SettingsModule module,
      Provider<ApplicationThemePreferences> themePreferencesProvider) {
    this.module = module;
    this.themePreferencesProvider = themePreferencesProvider;
  }

  @Override
  public ApplicationThemeDialogProvider get() {
    // The preferences are fetched on each call, and a new dialog provider is built every time
    // because the binding is unscoped.
    return provideApplicationThemeDialogProvider(module, themePreferencesProvider.get());
  }

  public static SettingsActivityComponent_SettingsModule_ProvideApplicationThemeDialogProviderFactory create(
      SettingsActivityComponent.SettingsModule module,
      Provider<ApplicationThemePreferences> themePreferencesProvider) {
    return new SettingsActivityComponent_SettingsModule_ProvideApplicationThemeDialogProviderFactory(module, themePreferencesProvider);
  }

  public static ApplicationThemeDialogProvider provideApplicationThemeDialogProvider(
      SettingsActivityComponent.SettingsModule instance, ApplicationThemePreferences themePreferences) {
    // A null from the module method ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationThemeDialogProvider(themePreferences));
  }
}

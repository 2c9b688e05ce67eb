/*
 * Supplies ThemePreferences objects by reading a SharedPreferences from its provider on each get()
 * and handing it to the ThemePreferences constructor through newInstance.
 */
package com.midelin.app.theme;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThemePreferences_Factory implements Factory<ThemePreferences> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ThemePreferences_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ThemePreferences get() {
    // The SharedPreferences is fetched at call time, not at construction, so the provider is only
    // asked when a ThemePreferences is actually requested.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static ThemePreferences_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ThemePreferences_Factory(sharedPreferencesProvider);
  }

  public static ThemePreferences newInstance(SharedPreferences sharedPreferences) {
    return new ThemePreferences(sharedPreferences);
  }
}

/*
 * Dagger factory that builds a LanguageInterruptStore from a SharedPreferences handed over by a
 * Provider. create() only wraps the provider. get() resolves the provider again on every call and
 * passes the result to newInstance(), which callers can also use directly with preferences they
 * already hold.
 */
package com.midelin.app.feed.interrupter.language;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageInterruptStore_Factory implements Factory<LanguageInterruptStore> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LanguageInterruptStore_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LanguageInterruptStore get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static LanguageInterruptStore_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LanguageInterruptStore_Factory(sharedPreferencesProvider);
  }

  public static LanguageInterruptStore newInstance(SharedPreferences sharedPreferences) {
    return new LanguageInterruptStore(sharedPreferences);
  }
}

/*
 * Dagger factory that builds a ProfileTabStorage around a SharedPreferences taken from its
 * provider.
 */
package com.midelin.app.profile;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileTabStorage_Factory implements Factory<ProfileTabStorage> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ProfileTabStorage_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ProfileTabStorage get() {
    // A new ProfileTabStorage is built per call; whether two storages share the same preferences
    // object depends on the SharedPreferences provider.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static ProfileTabStorage_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ProfileTabStorage_Factory(sharedPreferencesProvider);
  }

  public static ProfileTabStorage newInstance(SharedPreferences sharedPreferences) {
    return new ProfileTabStorage(sharedPreferences);
  }
}

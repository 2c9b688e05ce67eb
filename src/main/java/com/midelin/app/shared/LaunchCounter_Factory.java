/*
 * Builds a LaunchCounter from SharedPreferences and a TimeProvider. The constructor and create()
 * only store the two providers. get() reads the preferences provider and then the time provider,
 * and passes both to newInstance. Each call therefore gives a new counter that may share its
 * storage with other counters.
 */
package com.midelin.app.shared;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LaunchCounter_Factory implements Factory<LaunchCounter> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<TimeProvider> timeProvider;

  public LaunchCounter_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TimeProvider> timeProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public LaunchCounter get() {
    // Both dependencies are fetched anew per call, so any sharing of preferences or clock depends
    // on the providers themselves.
    return newInstance(sharedPreferencesProvider.get(), timeProvider.get());
  }

  public static LaunchCounter_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TimeProvider> timeProvider) {
    return new LaunchCounter_Factory(sharedPreferencesProvider, timeProvider);
  }

  public static LaunchCounter newInstance(
      SharedPreferences sharedPreferences, TimeProvider timeProvider) {
    return new LaunchCounter(sharedPreferences, timeProvider);
  }
}

/*
 * Dagger factory that builds a PreRollRequestStorage over SharedPreferences; get() pulls the
 * preferences from the provider and passes them to newInstance.
 */
package com.midelin.app.ad.prerolls;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PreRollRequestStorage_Factory implements Factory<PreRollRequestStorage> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PreRollRequestStorage_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PreRollRequestStorage get() {
    // The provider is asked on each get(), and each call constructs a new storage object, so any
    // reuse depends on how the caller is scoped.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static PreRollRequestStorage_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PreRollRequestStorage_Factory(sharedPreferencesProvider);
  }

  public static PreRollRequestStorage newInstance(SharedPreferences sharedPreferences) {
    return new PreRollRequestStorage(sharedPreferences);
  }
}

/*
 * Creates EditorPreferences from a SharedPreferences and a Moshi instance. get resolves both from
 * their providers, and newInstance passes them to the constructor. A new EditorPreferences is
 * built on each get.
 */
package com.cydanix.discussions.editor;

import android.content.SharedPreferences;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditorPreferences_Factory implements Factory<EditorPreferences> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Moshi> moshiProvider;

  public EditorPreferences_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Moshi> moshiProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public EditorPreferences get() {
    // SharedPreferences is resolved before Moshi. Both are fetched anew on each call rather than
    // stored in the factory.
    return newInstance(sharedPreferencesProvider.get(), moshiProvider.get());
  }

  public static EditorPreferences_Factory create(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Moshi> moshiProvider) {
    return new EditorPreferences_Factory(sharedPreferencesProvider, moshiProvider);
  }

  public static EditorPreferences newInstance(SharedPreferences sharedPreferences, Moshi moshi) {
    return new EditorPreferences(sharedPreferences, moshi);
  }
}

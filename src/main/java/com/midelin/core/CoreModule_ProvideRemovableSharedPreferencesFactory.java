/*
 * Supplies the removable SharedPreferences by passing the current Context to the module's method
 * and rejecting a null result. The static create and provide methods let other code build the
 * factory or call the module directly.
 */
package com.midelin.core;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideRemovableSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final CoreModule module;

  private final Provider<Context> contextProvider;

  public CoreModule_ProvideRemovableSharedPreferencesFactory(CoreModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Nothing is cached here, so each get call fetches the Context again and asks the module
    // again.
    return provideRemovableSharedPreferences(module, contextProvider.get());
  }

  public static CoreModule_ProvideRemovableSharedPreferencesFactory create(CoreModule module,
      Provider<Context> contextProvider) {
    return new CoreModule_ProvideRemovableSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideRemovableSharedPreferences(CoreModule instance,
      Context context) {
    // A null from the module throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideRemovableSharedPreferences(context));
  }
}

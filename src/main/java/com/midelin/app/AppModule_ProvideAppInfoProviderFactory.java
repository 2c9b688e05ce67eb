/*
 * Dagger factory for AppInfoProvider: every get() calls provideAppInfoProvider on the held
 * AppModule without caching, so each request receives a new provider.
 */
package com.midelin.app;

import com.cydanix.tracker.provider.AppInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppInfoProviderFactory implements Factory<AppInfoProvider> {
  private final AppModule module;

  public AppModule_ProvideAppInfoProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppInfoProvider get() {
    return provideAppInfoProvider(module);
  }

  public static AppModule_ProvideAppInfoProviderFactory create(AppModule module) {
    return new AppModule_ProvideAppInfoProviderFactory(module);
  }

  public static AppInfoProvider provideAppInfoProvider(AppModule instance) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppInfoProvider());
  }
}

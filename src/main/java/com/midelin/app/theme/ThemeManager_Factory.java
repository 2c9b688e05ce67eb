/*
 * Builds a ThemeManager on demand: the factory holds providers for a ThemeProvider and a
 * ThemeImageLoader, and each get() pulls one value from each provider and passes both to the
 * ThemeManager constructor through newInstance.
 */
package com.midelin.app.theme;

import com.midelin.app.theme.loader.ThemeImageLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThemeManager_Factory implements Factory<ThemeManager> {
  private final Provider<ThemeProvider> providerProvider;

  private final Provider<ThemeImageLoader> loaderProvider;

  public ThemeManager_Factory(Provider<ThemeProvider> providerProvider,
      Provider<ThemeImageLoader> loaderProvider) {
    this.providerProvider = providerProvider;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public ThemeManager get() {
    // Every call constructs a new ThemeManager, since this class keeps no instance between calls.
    return newInstance(providerProvider.get(), loaderProvider.get());
  }

  public static ThemeManager_Factory create(Provider<ThemeProvider> providerProvider,
      Provider<ThemeImageLoader> loaderProvider) {
    return new ThemeManager_Factory(providerProvider, loaderProvider);
  }

  public static ThemeManager newInstance(ThemeProvider provider, ThemeImageLoader loader) {
    return new ThemeManager(provider, loader);
  }
}

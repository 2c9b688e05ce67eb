/*
 * Adapts ThemeModule.provideThemeProvider to Dagger's Factory: it holds the module and providers
 * for the ThemeLoader, the SchedulerProvider and the application Context, resolves them on get()
 * and delegates to the module, which builds a ThemeProvider with a fallback theme whose colours
 * come from that Context. A null result throws through checkNotNullFromProvides.
 */
package com.midelin.app.theme.di;

import android.content.Context;

import com.midelin.app.theme.ThemeProvider;
import com.midelin.app.theme.loader.ThemeLoader;
import com.midelin.core.scheduler.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThemeModule_ProvideThemeProviderFactory implements Factory<ThemeProvider> {
  private final ThemeModule module;

  private final Provider<ThemeLoader> themeLoaderProvider;

  /**
   * A Provider of SchedulerProvider, unwrapped with get() before the module call.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<Context> contextProvider;

  public ThemeModule_ProvideThemeProviderFactory(
      ThemeModule module,
      Provider<ThemeLoader> themeLoaderProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.themeLoaderProvider = themeLoaderProvider;
    this.schedulerProvider = schedulerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ThemeProvider get() {
    // The Context is resolved on each call, and the module reads its colour resources from it
    // every time it is invoked.
    return Preconditions.checkNotNullFromProvides(
        module.provideThemeProvider(
            themeLoaderProvider.get(), schedulerProvider.get(), contextProvider.get()));
  }

  public static ThemeModule_ProvideThemeProviderFactory create(
      ThemeModule module,
      Provider<ThemeLoader> themeLoaderProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Context> contextProvider) {
    return new ThemeModule_ProvideThemeProviderFactory(
        module, themeLoaderProvider, schedulerProvider, contextProvider);
  }

  /**
   * Proxies {@link ThemeModule#provideThemeProvider(ThemeLoader, SchedulerProvider, Context)}.
   */
  public static ThemeProvider provideThemeProvider(
      ThemeModule instance,
      ThemeLoader themeLoader,
      SchedulerProvider schedulerProvider,
      Context context) {
    // Proxy path for callers that already hold resolved values, under the same null check as
    // get().
    return Preconditions.checkNotNullFromProvides(
        instance.provideThemeProvider(themeLoader, schedulerProvider, context));
  }
}

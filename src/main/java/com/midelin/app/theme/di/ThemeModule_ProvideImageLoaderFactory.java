/*
 * Adapts ThemeModule.provideImageLoader to Dagger's Factory interface: it stores the module
 * instance plus providers for the context, HTTP image loader, error logger and vignette, and on
 * get() resolves each provider and delegates to the module method. The static create builds a
 * factory instance, while the static provideImageLoader calls the module directly with arguments
 * the caller already holds. Both paths pass the result through checkNotNullFromProvides, which
 * throws if the module returns null.
 */
package com.midelin.app.theme.di;

import android.content.Context;

import com.midelin.app.image.HttpImageLoader;
import com.midelin.app.logger.ErrorLogger;
import com.midelin.app.theme.loader.ImageLoader;
import com.midelin.app.vignette.Vignette;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThemeModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final ThemeModule module;

  private final Provider<Context> contextProvider;

  private final Provider<HttpImageLoader> httpImageLoaderProvider;

  private final Provider<ErrorLogger> errorLoggerProvider;

  private final Provider<Vignette> vignetteProvider;

  public ThemeModule_ProvideImageLoaderFactory(
      ThemeModule module,
      Provider<Context> contextProvider,
      Provider<HttpImageLoader> httpImageLoaderProvider,
      Provider<ErrorLogger> errorLoggerProvider,
      Provider<Vignette> vignetteProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.httpImageLoaderProvider = httpImageLoaderProvider;
    this.errorLoggerProvider = errorLoggerProvider;
    this.vignetteProvider = vignetteProvider;
  }

  @Override
  public ImageLoader get() {
    // Each call resolves all four providers and calls the module again; this class itself keeps no
    // result between calls.
    return Preconditions.checkNotNullFromProvides(
        module.provideImageLoader(
            contextProvider.get(),
            httpImageLoaderProvider.get(),
            errorLoggerProvider.get(),
            vignetteProvider.get()));
  }

  public static ThemeModule_ProvideImageLoaderFactory create(
      ThemeModule module,
      Provider<Context> contextProvider,
      Provider<HttpImageLoader> httpImageLoaderProvider,
      Provider<ErrorLogger> errorLoggerProvider,
      Provider<Vignette> vignetteProvider) {
    return new ThemeModule_ProvideImageLoaderFactory(
        module, contextProvider, httpImageLoaderProvider, errorLoggerProvider, vignetteProvider);
  }

  /** Proxies {@link ThemeModule#provideImageLoader(Context, HttpImageLoader, ErrorLogger, Vignette)}. */
  public static ImageLoader provideImageLoader(
      ThemeModule instance,
      Context context,
      HttpImageLoader httpImageLoader,
      ErrorLogger errorLogger,
      Vignette vignette) {
    // Same null check as get(), so a null from the module fails here as well instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(
        instance.provideImageLoader(context, httpImageLoader, errorLogger, vignette));
  }
}

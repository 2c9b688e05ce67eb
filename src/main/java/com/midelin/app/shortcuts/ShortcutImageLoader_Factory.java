/*
 * Supplies ShortcutImageLoader instances to Dagger by resolving an OkHttpClient, a Vignette and
 * the DisplayMetrics from three providers. It passes them in that order to the loader's
 * constructor through newInstance, and the providers are held but not called until get().
 */
package com.midelin.app.shortcuts;

import android.util.DisplayMetrics;

import com.midelin.app.vignette.Vignette;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ShortcutImageLoader_Factory implements Factory<ShortcutImageLoader> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Vignette> vignetteProvider;

  private final Provider<DisplayMetrics> displayMetricsProvider;

  public ShortcutImageLoader_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Vignette> vignetteProvider, Provider<DisplayMetrics> displayMetricsProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.vignetteProvider = vignetteProvider;
    this.displayMetricsProvider = displayMetricsProvider;
  }

  @Override
  public ShortcutImageLoader get() {
    // A new loader is constructed on each call. The three provider get() calls run in argument
    // order, so if an earlier provider throws, the later ones are never resolved.
    return newInstance(okHttpClientProvider.get(), vignetteProvider.get(), displayMetricsProvider.get());
  }

  public static ShortcutImageLoader_Factory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Vignette> vignetteProvider, Provider<DisplayMetrics> displayMetricsProvider) {
    return new ShortcutImageLoader_Factory(okHttpClientProvider, vignetteProvider, displayMetricsProvider);
  }

  public static ShortcutImageLoader newInstance(OkHttpClient okHttpClient, Vignette vignette,
      DisplayMetrics displayMetrics) {
    return new ShortcutImageLoader(okHttpClient, vignette, displayMetrics);
  }
}

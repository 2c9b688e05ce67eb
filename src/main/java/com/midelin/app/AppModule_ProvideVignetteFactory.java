/*
 * Supplies a Vignette made from an Android Context and a VignetteUrlHelper. get() resolves both
 * providers, context first, and passes them to the static provideVignette. That method invokes
 * AppModule.provideVignette and converts a null result into a NullPointerException.
 */
package com.midelin.app;

import android.content.Context;

import com.midelin.app.vignette.Vignette;
import com.midelin.app.vignette.VignetteUrlHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideVignetteFactory implements Factory<Vignette> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<VignetteUrlHelper> vignetteUrlHelperProvider;

  public AppModule_ProvideVignetteFactory(AppModule module, Provider<Context> contextProvider,
      Provider<VignetteUrlHelper> vignetteUrlHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.vignetteUrlHelperProvider = vignetteUrlHelperProvider;
  }

  @Override
  public Vignette get() {
    // Nothing is cached, so each call repeats both provider lookups and the module call.
    return provideVignette(module, contextProvider.get(), vignetteUrlHelperProvider.get());
  }

  public static AppModule_ProvideVignetteFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<VignetteUrlHelper> vignetteUrlHelperProvider) {
    return new AppModule_ProvideVignetteFactory(module, contextProvider, vignetteUrlHelperProvider);
  }

  public static Vignette provideVignette(AppModule instance, Context context,
      VignetteUrlHelper vignetteUrlHelper) {
    // The static form also serves callers that already hold a Context and a helper and have no
    // factory instance.
    return Preconditions.checkNotNullFromProvides(instance.provideVignette(context, vignetteUrlHelper));
  }
}

/*
 * Wraps ThemeModule.provideInternalStorage as a Factory for File: get() resolves the application
 * Context from its provider and asks the module for the internal directory, while the static proxy
 * does the same with a Context supplied by the caller. A null from the module throws in both
 * paths.
 */
package com.midelin.app.theme.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class ThemeModule_ProvideInternalStorageFactory implements Factory<File> {
  private final ThemeModule module;

  private final Provider<Context> contextProvider;

  public ThemeModule_ProvideInternalStorageFactory(
      ThemeModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    // The context is resolved before the module call, so the provider is asked once per get().
    return Preconditions.checkNotNullFromProvides(
        module.provideInternalStorage(contextProvider.get()));
  }

  public static ThemeModule_ProvideInternalStorageFactory create(ThemeModule module,
      Provider<Context> contextProvider) {
    return new ThemeModule_ProvideInternalStorageFactory(module, contextProvider);
  }

  /**
   * Proxies {@link ThemeModule#provideInternalStorage(Context)}.
   */
  public static File provideInternalStorage(ThemeModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideInternalStorage(context));
  }
}

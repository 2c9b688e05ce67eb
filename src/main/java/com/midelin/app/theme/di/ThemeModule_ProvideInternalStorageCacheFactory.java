/*
 * Exposes ThemeModule.provideInternalStorageCache as a Factory; get() and the static proxy both
 * call the module method, which takes no inputs, and reject a null result via
 * checkNotNullFromProvides.
 */
package com.midelin.app.theme.di;

import android.graphics.Bitmap;
import android.util.LruCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThemeModule_ProvideInternalStorageCacheFactory
    implements Factory<LruCache<String, Bitmap>> {
  private final ThemeModule module;

  public ThemeModule_ProvideInternalStorageCacheFactory(ThemeModule module) {
    this.module = module;
  }

  @Override
  public LruCache<String, Bitmap> get() {
    // Each call asks the module for a new LruCache; sharing one cache across consumers relies on
    // the @Singleton binding in ThemeModule, not on this class.
    return Preconditions.checkNotNullFromProvides(module.provideInternalStorageCache());
  }

  public static ThemeModule_ProvideInternalStorageCacheFactory create(ThemeModule module) {
    return new ThemeModule_ProvideInternalStorageCacheFactory(module);
  }

  /**
   * Proxies {@link ThemeModule#provideInternalStorageCache()}.
   */
  public static LruCache<String, Bitmap> provideInternalStorageCache(ThemeModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideInternalStorageCache());
  }
}

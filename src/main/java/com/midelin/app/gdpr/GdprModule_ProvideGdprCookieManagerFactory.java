/*
 * Dagger factory that asks a fixed GdprModule for its GdprCookieManager on every get(), with no
 * other dependencies. The static provideGdprCookieManager() rejects a null return through Dagger's
 * NullPointerException check.
 */
package com.midelin.app.gdpr;

import com.midelin.gdpr.GdprCookieManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GdprModule_ProvideGdprCookieManagerFactory implements Factory<GdprCookieManager> {
  private final GdprModule module;

  public GdprModule_ProvideGdprCookieManagerFactory(GdprModule module) {
    this.module = module;
  }

  @Override
  public GdprCookieManager get() {
    return provideGdprCookieManager(module);
  }

  public static GdprModule_ProvideGdprCookieManagerFactory create(GdprModule module) {
    return new GdprModule_ProvideGdprCookieManagerFactory(module);
  }

  public static GdprCookieManager provideGdprCookieManager(GdprModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGdprCookieManager());
  }
}

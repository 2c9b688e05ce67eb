/*
 * Supplies an ApplicationThemeProvider by delegating to the CuratedWebViewModule that was passed
 * in at construction. The module's provider method is not cached, so each get() call runs it
 * again.
 */
package com.midelin.app.webview;

import com.midelin.app.shared.darkmode.ApplicationThemeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CuratedWebViewActivityComponent_CuratedWebViewModule_ProvideApplicationThemeProvider$app_baseReleaseFactory implements Factory<ApplicationThemeProvider> {
  private final CuratedWebViewActivityComponent.CuratedWebViewModule module;

  public CuratedWebViewActivityComponent_CuratedWebViewModule_ProvideApplicationThemeProvider$app_baseReleaseFactory(CuratedWebViewActivityComponent.CuratedWebViewModule module) {
    this.module = module;
  }

  @Override
  public ApplicationThemeProvider get() {
    // The value is not memoized, so any reuse across calls depends on scoping in the component
    // that wraps this factory.
    return provideApplicationThemeProvider$app_baseRelease(module);
  }

  public static CuratedWebViewActivityComponent_CuratedWebViewModule_ProvideApplicationThemeProvider$app_baseReleaseFactory create(
      CuratedWebViewActivityComponent.CuratedWebViewModule module) {
    return new CuratedWebViewActivityComponent_CuratedWebViewModule_ProvideApplicationThemeProvider$app_baseReleaseFactory(module);
  }

  public static ApplicationThemeProvider provideApplicationThemeProvider$app_baseRelease(
      CuratedWebViewActivityComponent.CuratedWebViewModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null theme provider fails here, not later at the point of use.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationThemeProvider$app());
  }
}

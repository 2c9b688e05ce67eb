/*
 * Supplies a WebViewUrlHelper by passing a resolved ApplicationThemeProvider into the
 * CuratedWebViewModule's provider method. The theme dependency comes from an injected Provider, so
 * it is resolved at the time of each get() call and not when the factory is built.
 */
package com.midelin.app.webview;

import com.midelin.app.shared.darkmode.ApplicationThemeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CuratedWebViewActivityComponent_CuratedWebViewModule_ProvideWebViewUrlHelper$app_baseReleaseFactory implements Factory<WebViewUrlHelper> {
  private final CuratedWebViewActivityComponent.CuratedWebViewModule module;

  private final Provider<ApplicationThemeProvider> applicationThemeProvider;

  public CuratedWebViewActivityComponent_CuratedWebViewModule_ProvideWebViewUrlHelper$app_baseReleaseFactory(
      CuratedWebViewActivityComponent.CuratedWebViewModule module,
      Provider<ApplicationThemeProvider> applicationThemeProvider) {
    this.module = module;
    this.applicationThemeProvider = applicationThemeProvider;
  }

  @Override
  public WebViewUrlHelper get() {
    // applicationThemeProvider.get() runs before the module method on every call, so a new helper
    // may see a different theme provider instance unless that binding is scoped.
    return provideWebViewUrlHelper$app_baseRelease(module, applicationThemeProvider.get());
  }

  public static CuratedWebViewActivityComponent_CuratedWebViewModule_ProvideWebViewUrlHelper$app_baseReleaseFactory create(
      CuratedWebViewActivityComponent.CuratedWebViewModule module,
      Provider<ApplicationThemeProvider> applicationThemeProvider) {
    return new CuratedWebViewActivityComponent_CuratedWebViewModule_ProvideWebViewUrlHelper$app_baseReleaseFactory(module, applicationThemeProvider);
  }

  public static WebViewUrlHelper provideWebViewUrlHelper$app_baseRelease(
      CuratedWebViewActivityComponent.CuratedWebViewModule instance,
      ApplicationThemeProvider applicationThemeProvider) {
    // A null result from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideWebViewUrlHelper$app(applicationThemeProvider));
  }
}

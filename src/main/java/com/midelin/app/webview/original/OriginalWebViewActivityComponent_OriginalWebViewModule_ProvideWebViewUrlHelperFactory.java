/*
 * Supplies a WebViewUrlHelper by passing an ApplicationThemeProvider, resolved through an injected
 * Provider, into OriginalWebViewModule.provideWebViewUrlHelper. Unless the theme Provider is
 * scoped, it may hand each new helper a fresh theme provider, because the module creates one per
 * request.
 */
package com.midelin.app.webview.original;

import com.midelin.app.shared.darkmode.ApplicationThemeProvider;
import com.midelin.app.webview.WebViewUrlHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OriginalWebViewActivityComponent_OriginalWebViewModule_ProvideWebViewUrlHelperFactory implements Factory<WebViewUrlHelper> {
  private final OriginalWebViewActivityComponent.OriginalWebViewModule module;

  private final Provider<ApplicationThemeProvider> applicationThemeProvider;

  public OriginalWebViewActivityComponent_OriginalWebViewModule_ProvideWebViewUrlHelperFactory(
      OriginalWebViewActivityComponent.OriginalWebViewModule module,
      Provider<ApplicationThemeProvider> applicationThemeProvider) {
    this.module = module;
    this.applicationThemeProvider = applicationThemeProvider;
  }

  @Override
  public WebViewUrlHelper get() {
    // The theme provider is resolved first and then handed to the module, which wraps it in a new
    // helper.
    return provideWebViewUrlHelper(module, applicationThemeProvider.get());
  }

  public static OriginalWebViewActivityComponent_OriginalWebViewModule_ProvideWebViewUrlHelperFactory create(
      OriginalWebViewActivityComponent.OriginalWebViewModule module,
      Provider<ApplicationThemeProvider> applicationThemeProvider) {
    return new OriginalWebViewActivityComponent_OriginalWebViewModule_ProvideWebViewUrlHelperFactory(module, applicationThemeProvider);
  }

  /**
   * Lets a caller supply an explicit theme provider without going through the Provider.
   */
  public static WebViewUrlHelper provideWebViewUrlHelper(
      OriginalWebViewActivityComponent.OriginalWebViewModule instance,
      ApplicationThemeProvider applicationThemeProvider) {
    // A null from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideWebViewUrlHelper(applicationThemeProvider));
  }
}

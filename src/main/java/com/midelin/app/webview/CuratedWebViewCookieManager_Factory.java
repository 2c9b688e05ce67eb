/*
 * Builds a new CuratedWebViewCookieManager on every get() call from a UrlHelper, a
 * LoginStateManager and an AndroidCookieManager. The three dependencies come from Providers that
 * are held since construction and are resolved during each get() call.
 */
package com.midelin.app.webview;

import com.midelin.app.login.manager.LoginStateManager;
import com.cydanix.commons.utils.UrlHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CuratedWebViewCookieManager_Factory implements Factory<CuratedWebViewCookieManager> {
  private final Provider<UrlHelper> urlHelperProvider;

  private final Provider<LoginStateManager> loginStateManagerProvider;

  private final Provider<AndroidCookieManager> androidCookieManagerProvider;

  public CuratedWebViewCookieManager_Factory(Provider<UrlHelper> urlHelperProvider,
      Provider<LoginStateManager> loginStateManagerProvider,
      Provider<AndroidCookieManager> androidCookieManagerProvider) {
    this.urlHelperProvider = urlHelperProvider;
    this.loginStateManagerProvider = loginStateManagerProvider;
    this.androidCookieManagerProvider = androidCookieManagerProvider;
  }

  @Override
  public CuratedWebViewCookieManager get() {
    // The arguments are resolved left to right: URL helper first, then login state, then the
    // Android cookie manager. A failure in one Provider stops the later ones from being called.
    return newInstance(urlHelperProvider.get(), loginStateManagerProvider.get(), androidCookieManagerProvider.get());
  }

  public static CuratedWebViewCookieManager_Factory create(
      Provider<UrlHelper> urlHelperProvider, Provider<LoginStateManager> loginStateManagerProvider,
      Provider<AndroidCookieManager> androidCookieManagerProvider) {
    return new CuratedWebViewCookieManager_Factory(urlHelperProvider, loginStateManagerProvider, androidCookieManagerProvider);
  }

  /**
   * Bypasses the Providers, so a caller can construct the manager with explicit dependencies.
   */
  public static CuratedWebViewCookieManager newInstance(UrlHelper urlHelper,
      LoginStateManager loginStateManager, AndroidCookieManager androidCookieManager) {
    // This layer does no null checks, so any null argument goes straight to the constructor.
    return new CuratedWebViewCookieManager(urlHelper, loginStateManager, androidCookieManager);
  }
}

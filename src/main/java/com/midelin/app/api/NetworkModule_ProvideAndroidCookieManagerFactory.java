/*
 * Dagger factory that obtains an AndroidCookieManager by calling provideAndroidCookieManager on
 * the NetworkModule it holds, with a null check on the result.
 */
package com.midelin.app.api;

import com.midelin.app.webview.AndroidCookieManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideAndroidCookieManagerFactory implements Factory<AndroidCookieManager> {
  private final NetworkModule module;

  public NetworkModule_ProvideAndroidCookieManagerFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public AndroidCookieManager get() {
    // Every get() is delegated to the module, and this factory keeps no built instance of its own.
    return provideAndroidCookieManager(module);
  }

  public static NetworkModule_ProvideAndroidCookieManagerFactory create(NetworkModule module) {
    return new NetworkModule_ProvideAndroidCookieManagerFactory(module);
  }

  /**
   * Proxies {@link NetworkModule#provideAndroidCookieManager()}.
   */
  public static AndroidCookieManager provideAndroidCookieManager(NetworkModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAndroidCookieManager());
  }
}

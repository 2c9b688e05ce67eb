/*
 * Supplies an OkHttpClient on request by passing the current interceptor provider value to the
 * module's provideNonAuthOkHttpClient and rejecting a null result. The static create and
 * provideNonAuthOkHttpClient methods let other code build the factory or call the module method
 * directly.
 */
package com.midelin.core;

import com.midelin.core.interceptor.InterceptorProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CoreModule_ProvideNonAuthOkHttpClientFactory implements Factory<OkHttpClient> {
  private final CoreModule module;

  private final Provider<InterceptorProvider> interceptorProvider;

  public CoreModule_ProvideNonAuthOkHttpClientFactory(CoreModule module,
      Provider<InterceptorProvider> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // No client is cached here, so each get call fetches the interceptor dependency and asks the
    // module again.
    return provideNonAuthOkHttpClient(module, interceptorProvider.get());
  }

  public static CoreModule_ProvideNonAuthOkHttpClientFactory create(CoreModule module,
      Provider<InterceptorProvider> interceptorProvider) {
    return new CoreModule_ProvideNonAuthOkHttpClientFactory(module, interceptorProvider);
  }

  public static OkHttpClient provideNonAuthOkHttpClient(CoreModule instance,
      InterceptorProvider interceptorProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideNonAuthOkHttpClient(interceptorProvider));
  }
}

/*
 * Dagger factory that creates an ExternalAuthService from a Retrofit instance through
 * NetworkModule.provideExternalAuthService, checking the result for null.
 */
package com.midelin.app.api;

import com.midelin.app.login.api.ExternalAuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideExternalAuthServiceFactory implements Factory<ExternalAuthService> {
  private final NetworkModule module;

  // Retrofit source; the module method asks for the NonAuth one, so this service shares its base
  // URL and converters with AuthService.
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideExternalAuthServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ExternalAuthService get() {
    // Every get() makes a fresh Retrofit lookup and a fresh service proxy, and the factory stores
    // neither.
    return provideExternalAuthService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideExternalAuthServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideExternalAuthServiceFactory(module, retrofitProvider);
  }

  /**
   * Proxies {@link NetworkModule#provideExternalAuthService(Retrofit)}.
   */
  public static ExternalAuthService provideExternalAuthService(NetworkModule instance,
      Retrofit retrofit) {
    // A null from the module becomes a NullPointerException rather than flowing into the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideExternalAuthService(retrofit));
  }
}

/*
 * Dagger factory that turns the Retrofit from its provider into an AuthService by way of
 * NetworkModule.provideAuthService, rejecting a null result.
 */
package com.midelin.app.api;

import com.midelin.app.login.api.AuthService;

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
public final class NetworkModule_ProvideAuthServiceFactory implements Factory<AuthService> {
  private final NetworkModule module;

  // Holds the Retrofit binding the graph wires in; the module method asks for the NonAuth one.
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideAuthServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthService get() {
    // Retrofit is fetched at each get() and the module creates the service anew; nothing is cached
    // here.
    return provideAuthService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideAuthServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAuthServiceFactory(module, retrofitProvider);
  }

  /**
   * Proxies {@link NetworkModule#provideAuthService(Retrofit)}.
   */
  public static AuthService provideAuthService(NetworkModule instance, Retrofit retrofit) {
    // A null from the module ends in NullPointerException instead of a null AuthService.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthService(retrofit));
  }
}

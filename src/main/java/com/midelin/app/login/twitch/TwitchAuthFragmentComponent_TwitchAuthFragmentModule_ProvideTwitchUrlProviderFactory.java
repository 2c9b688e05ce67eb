/*
 * Produces a TwitchUrlProvider by passing a ServicesUrlProvider to the module's
 * provideTwitchUrlProvider. get() goes through provideInstance, which resolves the
 * ServicesUrlProvider at call time, and then through proxyProvideTwitchUrlProvider, which makes
 * the module call and rejects null. No instance is kept between calls.
 */
package com.midelin.app.login.twitch;

import com.midelin.app.api.ServicesUrlProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TwitchAuthFragmentComponent_TwitchAuthFragmentModule_ProvideTwitchUrlProviderFactory implements Factory<TwitchUrlProvider> {
  private final TwitchAuthFragmentComponent.TwitchAuthFragmentModule module;

  private final Provider<ServicesUrlProvider> servicesUrlProvider;

  public TwitchAuthFragmentComponent_TwitchAuthFragmentModule_ProvideTwitchUrlProviderFactory(
      TwitchAuthFragmentComponent.TwitchAuthFragmentModule module,
      Provider<ServicesUrlProvider> servicesUrlProvider) {
    this.module = module;
    this.servicesUrlProvider = servicesUrlProvider;
  }

  @Override
  public TwitchUrlProvider get() {
    return provideInstance(module, servicesUrlProvider);
  }

  public static TwitchUrlProvider provideInstance(
      TwitchAuthFragmentComponent.TwitchAuthFragmentModule module,
      Provider<ServicesUrlProvider> servicesUrlProvider) {
    // The services URL provider is fetched on each call, so any sharing depends on the Provider
    // passed in.
    return proxyProvideTwitchUrlProvider(module, servicesUrlProvider.get());
  }

  public static TwitchAuthFragmentComponent_TwitchAuthFragmentModule_ProvideTwitchUrlProviderFactory create(
      TwitchAuthFragmentComponent.TwitchAuthFragmentModule module,
      Provider<ServicesUrlProvider> servicesUrlProvider) {
    return new TwitchAuthFragmentComponent_TwitchAuthFragmentModule_ProvideTwitchUrlProviderFactory(module, servicesUrlProvider);
  }

  public static TwitchUrlProvider proxyProvideTwitchUrlProvider(
      TwitchAuthFragmentComponent.TwitchAuthFragmentModule instance,
      ServicesUrlProvider servicesUrlProvider) {
    // A null result throws NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideTwitchUrlProvider(servicesUrlProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

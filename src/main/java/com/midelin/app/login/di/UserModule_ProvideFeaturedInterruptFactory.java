/*
 * Builds the featured-content interrupt from a FeaturedProvider and a FeaturedMapper, each pulled
 * from its Provider. It can go through the factory instance or the static method.
 */
package com.midelin.app.login.di;

import com.midelin.app.feed.featured.FeaturedMapper;
import com.midelin.app.feed.featured.FeaturedProvider;
import com.cydanix.commons.interrupt.Interrupt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideFeaturedInterruptFactory implements Factory<Interrupt> {
  private final UserModule module;

  private final Provider<FeaturedProvider> providerProvider;

  private final Provider<FeaturedMapper> mapperProvider;

  public UserModule_ProvideFeaturedInterruptFactory(UserModule module,
      Provider<FeaturedProvider> providerProvider, Provider<FeaturedMapper> mapperProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public Interrupt get() {
    // Both Providers are resolved on every call, so each call yields a new interrupt.
    return provideFeaturedInterrupt(module, providerProvider.get(), mapperProvider.get());
  }

  public static UserModule_ProvideFeaturedInterruptFactory create(UserModule module,
      Provider<FeaturedProvider> providerProvider, Provider<FeaturedMapper> mapperProvider) {
    return new UserModule_ProvideFeaturedInterruptFactory(module, providerProvider, mapperProvider);
  }

  public static Interrupt provideFeaturedInterrupt(UserModule instance,
      FeaturedProvider provider, FeaturedMapper mapper) {
    // Throws NullPointerException if the module method returns null, as the binding is not
    // @Nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideFeaturedInterrupt(provider, mapper));
  }
}

/*
 * Supplies an OpenGraphTypeResolver by delegating each get() call to
 * AppModule.provideOpenGraphTypeResolver, with no other inputs. A null result from the module is
 * rejected with a NullPointerException rather than handed to consumers.
 */
package com.midelin.app;

import com.cydanix.discussions.view.opengraph.OpenGraphTypeResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideOpenGraphTypeResolverFactory implements Factory<OpenGraphTypeResolver> {
  private final AppModule module;

  public AppModule_ProvideOpenGraphTypeResolverFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OpenGraphTypeResolver get() {
    return provideOpenGraphTypeResolver(module);
  }

  public static AppModule_ProvideOpenGraphTypeResolverFactory create(AppModule module) {
    return new AppModule_ProvideOpenGraphTypeResolverFactory(module);
  }

  public static OpenGraphTypeResolver provideOpenGraphTypeResolver(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOpenGraphTypeResolver());
  }
}

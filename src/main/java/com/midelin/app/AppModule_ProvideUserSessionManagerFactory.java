/*
 * Supplies a UserSessionManager by handing a UserSessionComponent.Builder, taken from its
 * provider, to AppModule.provideUserSessionManager. create and the constructor are interchangeable
 * ways to build the factory. The static provideUserSessionManager performs the module call plus a
 * null check that throws NullPointerException.
 */
package com.midelin.app;

import com.midelin.app.login.di.UserSessionComponent;
import com.midelin.app.login.di.UserSessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUserSessionManagerFactory implements Factory<UserSessionManager> {
  private final AppModule module;

  private final Provider<UserSessionComponent.Builder> builderProvider;

  public AppModule_ProvideUserSessionManagerFactory(AppModule module,
      Provider<UserSessionComponent.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public UserSessionManager get() {
    // No instance is kept here: every get() asks the builder provider again and calls the module
    // again.
    return provideUserSessionManager(module, builderProvider.get());
  }

  public static AppModule_ProvideUserSessionManagerFactory create(AppModule module,
      Provider<UserSessionComponent.Builder> builderProvider) {
    return new AppModule_ProvideUserSessionManagerFactory(module, builderProvider);
  }

  public static UserSessionManager provideUserSessionManager(AppModule instance,
      UserSessionComponent.Builder builder) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserSessionManager(builder));
  }
}

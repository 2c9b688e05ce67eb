/*
 * Supplies a SlugToInterestMapper built from a UserSessionManager. get() pulls the manager from
 * its provider and forwards it to the static slugToInterestMapper, which calls
 * AppModule.slugToInterestMapper and rejects a null result with NullPointerException.
 */
package com.midelin.app;

import com.midelin.app.interests.SlugToInterestMapper;
import com.midelin.app.login.di.UserSessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_SlugToInterestMapperFactory implements Factory<SlugToInterestMapper> {
  private final AppModule module;

  private final Provider<UserSessionManager> userSessionManagerProvider;

  public AppModule_SlugToInterestMapperFactory(AppModule module,
      Provider<UserSessionManager> userSessionManagerProvider) {
    this.module = module;
    this.userSessionManagerProvider = userSessionManagerProvider;
  }

  @Override
  public SlugToInterestMapper get() {
    // The manager provider is consulted on every call, so the module receives whatever manager it
    // returns at that time.
    return slugToInterestMapper(module, userSessionManagerProvider.get());
  }

  public static AppModule_SlugToInterestMapperFactory create(AppModule module,
      Provider<UserSessionManager> userSessionManagerProvider) {
    return new AppModule_SlugToInterestMapperFactory(module, userSessionManagerProvider);
  }

  public static SlugToInterestMapper slugToInterestMapper(AppModule instance,
      UserSessionManager userSessionManager) {
    return Preconditions.checkNotNullFromProvides(instance.slugToInterestMapper(userSessionManager));
  }
}

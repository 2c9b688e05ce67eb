/*
 * Creates UserStatusProvider objects around a UserSessionManager taken from a provider. The
 * constructor or create keeps the provider. get resolves it once per call, and newInstance calls
 * the UserStatusProvider constructor with that value.
 */
package com.midelin.app.push.handler;

import com.midelin.app.login.di.UserSessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserStatusProvider_Factory implements Factory<UserStatusProvider> {
  private final Provider<UserSessionManager> userSessionManagerProvider;

  public UserStatusProvider_Factory(Provider<UserSessionManager> userSessionManagerProvider) {
    this.userSessionManagerProvider = userSessionManagerProvider;
  }

  @Override
  public UserStatusProvider get() {
    // The session manager is resolved here rather than when the factory is built, so it is not
    // requested until a UserStatusProvider is.
    return newInstance(userSessionManagerProvider.get());
  }

  public static UserStatusProvider_Factory create(
      Provider<UserSessionManager> userSessionManagerProvider) {
    return new UserStatusProvider_Factory(userSessionManagerProvider);
  }

  public static UserStatusProvider newInstance(UserSessionManager userSessionManager) {
    return new UserStatusProvider(userSessionManager);
  }
}

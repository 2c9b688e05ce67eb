/*
 * Builds MobileAppRegistryRequestProvider objects for Dagger, each wrapping the UserSessionManager
 * that the stored provider returns at that moment.
 */
package com.midelin.app.push.api;

import com.midelin.app.login.di.UserSessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MobileAppRegistryRequestProvider_Factory implements Factory<MobileAppRegistryRequestProvider> {
  private final Provider<UserSessionManager> userSessionManagerProvider;

  public MobileAppRegistryRequestProvider_Factory(
      Provider<UserSessionManager> userSessionManagerProvider) {
    this.userSessionManagerProvider = userSessionManagerProvider;
  }

  /**
   * Nothing is cached: every get asks the provider for a session manager again and constructs a
   * new request provider around it.
   */
  @Override
  public MobileAppRegistryRequestProvider get() {
    return newInstance(userSessionManagerProvider.get());
  }

  public static MobileAppRegistryRequestProvider_Factory create(
      Provider<UserSessionManager> userSessionManagerProvider) {
    return new MobileAppRegistryRequestProvider_Factory(userSessionManagerProvider);
  }

  /**
   * This static entry point skips the provider and builds directly from a manager already in hand.
   */
  public static MobileAppRegistryRequestProvider newInstance(
      UserSessionManager userSessionManager) {
    return new MobileAppRegistryRequestProvider(userSessionManager);
  }
}

/*
 * Builds NotificationStatsRequestProvider objects for Dagger, each wrapping the UserSessionManager
 * the stored provider yields when get runs.
 */
package com.midelin.app.push.api;

import com.midelin.app.login.di.UserSessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationStatsRequestProvider_Factory implements Factory<NotificationStatsRequestProvider> {
  private final Provider<UserSessionManager> userSessionManagerProvider;

  public NotificationStatsRequestProvider_Factory(
      Provider<UserSessionManager> userSessionManagerProvider) {
    this.userSessionManagerProvider = userSessionManagerProvider;
  }

  /**
   * The provider is queried again on every call and a new request provider is built each time. The
   * factory keeps no instance of its own.
   */
  @Override
  public NotificationStatsRequestProvider get() {
    return newInstance(userSessionManagerProvider.get());
  }

  public static NotificationStatsRequestProvider_Factory create(
      Provider<UserSessionManager> userSessionManagerProvider) {
    return new NotificationStatsRequestProvider_Factory(userSessionManagerProvider);
  }

  /**
   * This static path builds directly from an already resolved manager, bypassing the provider.
   */
  public static NotificationStatsRequestProvider newInstance(
      UserSessionManager userSessionManager) {
    return new NotificationStatsRequestProvider(userSessionManager);
  }
}

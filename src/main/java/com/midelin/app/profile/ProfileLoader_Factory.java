/*
 * Builds ProfileLoader objects for Dagger from a UserSessionManager, a ConnectionManager and an
 * InterestDetailsMapper. get() reads each provider once and passes the three values to
 * newInstance, which calls the ProfileLoader constructor in the same argument order; newInstance
 * is public and static so a loader can also be built from values already in hand.
 */
package com.midelin.app.profile;

import com.midelin.app.interest.api.InterestDetailsMapper;
import com.midelin.app.login.di.UserSessionManager;
import com.midelin.app.shared.ConnectionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileLoader_Factory implements Factory<ProfileLoader> {
  private final Provider<UserSessionManager> userSessionManagerProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<InterestDetailsMapper> interestDetailsMapperProvider;

  public ProfileLoader_Factory(
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<InterestDetailsMapper> interestDetailsMapperProvider) {
    this.userSessionManagerProvider = userSessionManagerProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.interestDetailsMapperProvider = interestDetailsMapperProvider;
  }

  @Override
  public ProfileLoader get() {
    // No caching happens here: every get() builds a new ProfileLoader and asks each provider
    // again, so any sharing of the three dependencies comes from their own bindings.
    return newInstance(userSessionManagerProvider.get(), connectionManagerProvider.get(), interestDetailsMapperProvider.get());
  }

  public static ProfileLoader_Factory create(
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<InterestDetailsMapper> interestDetailsMapperProvider) {
    return new ProfileLoader_Factory(userSessionManagerProvider, connectionManagerProvider, interestDetailsMapperProvider);
  }

  public static ProfileLoader newInstance(
      UserSessionManager userSessionManager,
      ConnectionManager connectionManager,
      InterestDetailsMapper interestDetailsMapper) {
    return new ProfileLoader(userSessionManager, connectionManager, interestDetailsMapper);
  }
}

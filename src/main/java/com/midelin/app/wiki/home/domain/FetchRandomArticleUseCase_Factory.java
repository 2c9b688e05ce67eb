/*
 * Supplies FetchRandomArticleUseCase objects by resolving a UserSessionManager and a
 * ConnectionManager from stored providers and passing them to the use case constructor. The static
 * create builds the factory from providers, while the static newInstance lets a caller that
 * already holds both dependencies construct the use case without any factory.
 */
package com.midelin.app.wiki.home.domain;

import com.midelin.app.login.di.UserSessionManager;
import com.midelin.app.shared.ConnectionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchRandomArticleUseCase_Factory
    implements Factory<FetchRandomArticleUseCase> {
  private final Provider<UserSessionManager> userSessionManagerProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  public FetchRandomArticleUseCase_Factory(
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<ConnectionManager> connectionManagerProvider) {
    this.userSessionManagerProvider = userSessionManagerProvider;
    this.connectionManagerProvider = connectionManagerProvider;
  }

  @Override
  public FetchRandomArticleUseCase get() {
    // Arguments are resolved in constructor order, session manager then connection manager, and
    // each call returns a new use case.
    return newInstance(userSessionManagerProvider.get(), connectionManagerProvider.get());
  }

  public static FetchRandomArticleUseCase_Factory create(
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<ConnectionManager> connectionManagerProvider) {
    return new FetchRandomArticleUseCase_Factory(userSessionManagerProvider, connectionManagerProvider);
  }

  /**
   * Static, so it needs no factory object and no providers, only the two concrete dependencies.
   */
  public static FetchRandomArticleUseCase newInstance(UserSessionManager userSessionManager,
      ConnectionManager connectionManager) {
    return new FetchRandomArticleUseCase(userSessionManager, connectionManager);
  }
}

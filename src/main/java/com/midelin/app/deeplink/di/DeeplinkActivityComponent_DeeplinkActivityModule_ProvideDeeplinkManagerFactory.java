/*
 * Builds the DeeplinkLoader by calling the module's provideDeeplinkManager method with a user
 * session manager and a connection manager. Both inputs are fetched from their providers on each
 * get call. The result must be non-null, or a NullPointerException is thrown.
 */
package com.midelin.app.deeplink.di;

import com.midelin.app.deeplink.di.DeeplinkActivityComponent.DeeplinkActivityModule;
import com.midelin.app.deeplink.helper.DeeplinkLoader;
import com.midelin.app.login.di.UserSessionManager;
import com.midelin.app.shared.ConnectionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces DeeplinkLoader even though the factory and module method use the other name; the
 * deeplink handler factory asks for this type.
 */
public final class DeeplinkActivityComponent_DeeplinkActivityModule_ProvideDeeplinkManagerFactory
    implements Factory<DeeplinkLoader> {
  private final DeeplinkActivityModule module;

  private final Provider<UserSessionManager> userSessionManagerProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  public DeeplinkActivityComponent_DeeplinkActivityModule_ProvideDeeplinkManagerFactory(
      DeeplinkActivityModule module,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<ConnectionManager> connectionManagerProvider) {
    this.module = module;
    this.userSessionManagerProvider = userSessionManagerProvider;
    this.connectionManagerProvider = connectionManagerProvider;
  }

  /**
   * Resolves the session manager first and then the connection manager. Nothing is cached, so
   * every call goes back to the module.
   */
  @Override
  public DeeplinkLoader get() {
    return provideDeeplinkManager(
        module, userSessionManagerProvider.get(), connectionManagerProvider.get());
  }

  public static DeeplinkActivityComponent_DeeplinkActivityModule_ProvideDeeplinkManagerFactory create(
      DeeplinkActivityModule module,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<ConnectionManager> connectionManagerProvider) {
    return new DeeplinkActivityComponent_DeeplinkActivityModule_ProvideDeeplinkManagerFactory(
        module, userSessionManagerProvider, connectionManagerProvider);
  }

  /**
   * Static form of the same call for callers that already hold both managers; a null result from
   * the module is rejected below.
   */
  public static DeeplinkLoader provideDeeplinkManager(
      DeeplinkActivityModule instance,
      UserSessionManager userSessionManager,
      ConnectionManager connectionManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeeplinkManager(
        userSessionManager, connectionManager));
  }
}

/*
 * Builds JwVideoRequester through constructor injection. get() resolves the service, connection
 * manager and scheduler provider, then newInstance calls the constructor with them.
 */
package com.midelin.app.video.jw;

import com.midelin.app.shared.ConnectionManager;
import com.midelin.core.scheduler.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JwVideoRequester_Factory implements Factory<JwVideoRequester> {
  /**
   * All three dependencies stay as providers until get(), so none is created while the factory is
   * being wired.
   */
  private final Provider<JwService> jwServiceProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public JwVideoRequester_Factory(Provider<JwService> jwServiceProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.jwServiceProvider = jwServiceProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public JwVideoRequester get() {
    // Each call builds a new requester from freshly resolved dependencies. Unlike the module-bound
    // factories, no null check wraps the result, since a constructor call cannot return null.
    return newInstance(jwServiceProvider.get(), connectionManagerProvider.get(), schedulerProvider.get());
  }

  public static JwVideoRequester_Factory create(Provider<JwService> jwServiceProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new JwVideoRequester_Factory(jwServiceProvider, connectionManagerProvider, schedulerProvider);
  }

  public static JwVideoRequester newInstance(JwService jwService,
      ConnectionManager connectionManager, SchedulerProvider schedulerProvider) {
    return new JwVideoRequester(jwService, connectionManager, schedulerProvider);
  }
}

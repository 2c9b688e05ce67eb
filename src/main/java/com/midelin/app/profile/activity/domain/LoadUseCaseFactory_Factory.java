/*
 * Supplies LoadUseCaseFactory objects built from a ContributionLoader, a ConnectionManager and a
 * SchedulerProvider. create() and the constructor only store the providers. Each get() resolves
 * all three and passes them to newInstance.
 */
package com.midelin.app.profile.activity.domain;

import com.midelin.app.shared.ConnectionManager;
import com.midelin.core.scheduler.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadUseCaseFactory_Factory implements Factory<LoadUseCaseFactory> {
  private final Provider<ContributionLoader> loaderProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public LoadUseCaseFactory_Factory(Provider<ContributionLoader> loaderProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.loaderProvider = loaderProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Resolves the loader first, then the connection manager, then the scheduler provider. Returns a
   * new LoadUseCaseFactory on every call.
   */
  @Override
  public LoadUseCaseFactory get() {
    return newInstance(
        loaderProvider.get(), connectionManagerProvider.get(), schedulerProvider.get());
  }

  public static LoadUseCaseFactory_Factory create(
      Provider<ContributionLoader> loaderProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new LoadUseCaseFactory_Factory(loaderProvider, connectionManagerProvider, schedulerProvider);
  }

  /**
   * Direct construction path for callers that already hold the three values; the argument order
   * follows the LoadUseCaseFactory constructor.
   */
  public static LoadUseCaseFactory newInstance(
      ContributionLoader loader,
      ConnectionManager connectionManager,
      SchedulerProvider schedulerProvider) {
    return new LoadUseCaseFactory(loader, connectionManager, schedulerProvider);
  }
}

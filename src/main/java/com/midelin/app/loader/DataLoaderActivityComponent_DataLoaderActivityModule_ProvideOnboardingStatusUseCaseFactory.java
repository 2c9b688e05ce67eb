/*
 * Dagger factory for OnboardingStatusUseCase: it keeps the DataLoaderActivityModule and a
 * UserSessionManager provider, and get passes the current manager to the module through the static
 * provideOnboardingStatusUseCase.
 */
package com.midelin.app.loader;

import com.midelin.app.loader.domain.OnboardingStatusUseCase;
import com.midelin.app.login.di.UserSessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataLoaderActivityComponent_DataLoaderActivityModule_ProvideOnboardingStatusUseCaseFactory implements Factory<OnboardingStatusUseCase> {
  private final DataLoaderActivityComponent.DataLoaderActivityModule module;

  private final Provider<UserSessionManager> userSessionManagerProvider;

  public DataLoaderActivityComponent_DataLoaderActivityModule_ProvideOnboardingStatusUseCaseFactory(
      DataLoaderActivityComponent.DataLoaderActivityModule module,
      Provider<UserSessionManager> userSessionManagerProvider) {
    this.module = module;
    this.userSessionManagerProvider = userSessionManagerProvider;
  }

  @Override
  public OnboardingStatusUseCase get() {
    // Each get fetches a manager and builds a new use case; no result is cached here.
    return provideOnboardingStatusUseCase(module, userSessionManagerProvider.get());
  }

  /**
   * create and the constructor are interchangeable; create just wraps the constructor for callers
   * wiring the graph.
   */
  public static DataLoaderActivityComponent_DataLoaderActivityModule_ProvideOnboardingStatusUseCaseFactory create(
      DataLoaderActivityComponent.DataLoaderActivityModule module,
      Provider<UserSessionManager> userSessionManagerProvider) {
    return new DataLoaderActivityComponent_DataLoaderActivityModule_ProvideOnboardingStatusUseCaseFactory(module, userSessionManagerProvider);
  }

  public static OnboardingStatusUseCase provideOnboardingStatusUseCase(
      DataLoaderActivityComponent.DataLoaderActivityModule instance,
      UserSessionManager userSessionManager) {
    // A null return from the module method throws instead of being injected, so callers of get
    // never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideOnboardingStatusUseCase(userSessionManager));
  }
}

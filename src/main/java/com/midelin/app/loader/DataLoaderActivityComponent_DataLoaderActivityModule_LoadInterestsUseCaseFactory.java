/*
 * Dagger factory producing a LoadInterestsUseCase from the nested DataLoaderActivityModule. It
 * stores the module instance together with providers of UserSessionManager and
 * ErrorMessageProvider; get asks both providers for values and hands them to the static
 * loadInterestsUseCase, which calls the module's method of the same name and rejects a null
 * result.
 */
package com.midelin.app.loader;

import com.midelin.app.loader.domain.LoadInterestsUseCase;
import com.midelin.app.login.di.UserSessionManager;
import com.midelin.app.management.ErrorMessageProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataLoaderActivityComponent_DataLoaderActivityModule_LoadInterestsUseCaseFactory implements Factory<LoadInterestsUseCase> {
  /**
   * The module instance is needed rather than a static call because the module's provide methods
   * are instance methods of a class with its own state.
   */
  private final DataLoaderActivityComponent.DataLoaderActivityModule module;

  private final Provider<UserSessionManager> userSessionManagerProvider;

  private final Provider<ErrorMessageProvider> errorMessageProvider;

  public DataLoaderActivityComponent_DataLoaderActivityModule_LoadInterestsUseCaseFactory(
      DataLoaderActivityComponent.DataLoaderActivityModule module,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<ErrorMessageProvider> errorMessageProvider) {
    this.module = module;
    this.userSessionManagerProvider = userSessionManagerProvider;
    this.errorMessageProvider = errorMessageProvider;
  }

  @Override
  public LoadInterestsUseCase get() {
    // Providers are queried in argument order, session manager first, on every get call.
    return loadInterestsUseCase(module, userSessionManagerProvider.get(), errorMessageProvider.get());
  }

  public static DataLoaderActivityComponent_DataLoaderActivityModule_LoadInterestsUseCaseFactory create(
      DataLoaderActivityComponent.DataLoaderActivityModule module,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<ErrorMessageProvider> errorMessageProvider) {
    return new DataLoaderActivityComponent_DataLoaderActivityModule_LoadInterestsUseCaseFactory(module, userSessionManagerProvider, errorMessageProvider);
  }

  public static LoadInterestsUseCase loadInterestsUseCase(
      DataLoaderActivityComponent.DataLoaderActivityModule instance,
      UserSessionManager userSessionManager, ErrorMessageProvider errorMessageProvider) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.loadInterestsUseCase(userSessionManager, errorMessageProvider));
  }
}

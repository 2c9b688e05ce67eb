/*
 * Dagger factory for MarkPushAsReadUseCase: it stores the DataLoaderActivityModule and an
 * AppDatabase provider, and get passes the database to the static provideReadUseCase, which calls
 * the module's provideReadUseCase and null-checks the result.
 */
package com.midelin.app.loader;

import com.midelin.app.loader.domain.MarkPushAsReadUseCase;
import com.midelin.app.shared.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataLoaderActivityComponent_DataLoaderActivityModule_ProvideReadUseCaseFactory implements Factory<MarkPushAsReadUseCase> {
  private final DataLoaderActivityComponent.DataLoaderActivityModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DataLoaderActivityComponent_DataLoaderActivityModule_ProvideReadUseCaseFactory(
      DataLoaderActivityComponent.DataLoaderActivityModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public MarkPushAsReadUseCase get() {
    // A database is fetched on every call; the module then takes its notification DAO and wraps it
    // in a new use case.
    return provideReadUseCase(module, appDatabaseProvider.get());
  }

  public static DataLoaderActivityComponent_DataLoaderActivityModule_ProvideReadUseCaseFactory create(
      DataLoaderActivityComponent.DataLoaderActivityModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DataLoaderActivityComponent_DataLoaderActivityModule_ProvideReadUseCaseFactory(module, appDatabaseProvider);
  }

  public static MarkPushAsReadUseCase provideReadUseCase(
      DataLoaderActivityComponent.DataLoaderActivityModule instance, AppDatabase appDatabase) {
    // Throws rather than returning null if the module method yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideReadUseCase(appDatabase));
  }
}

/*
 * Builds a VerticalStore from an AppDatabase and a VerticalMapper. get() resolves the database
 * first, then the mapper, and passes both with the module to the static provideVerticalStore. That
 * method calls the module and rejects null.
 */
package com.midelin.app.login.di;

import com.midelin.app.interests.data.VerticalMapper;
import com.midelin.app.interests.data.VerticalStore;
import com.midelin.app.shared.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideVerticalStoreFactory implements Factory<VerticalStore> {
  private final UserModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<VerticalMapper> mapperProvider;

  public UserModule_ProvideVerticalStoreFactory(UserModule module,
      Provider<AppDatabase> appDatabaseProvider, Provider<VerticalMapper> mapperProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public VerticalStore get() {
    // Both providers are queried again on every call, and the module builds the store from
    // whatever they return at that moment.
    return provideVerticalStore(module, appDatabaseProvider.get(), mapperProvider.get());
  }

  public static UserModule_ProvideVerticalStoreFactory create(UserModule module,
      Provider<AppDatabase> appDatabaseProvider, Provider<VerticalMapper> mapperProvider) {
    return new UserModule_ProvideVerticalStoreFactory(module, appDatabaseProvider, mapperProvider);
  }

  public static VerticalStore provideVerticalStore(UserModule instance, AppDatabase appDatabase,
      VerticalMapper mapper) {
    // Here the module parameter is named instance; a null store raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideVerticalStore(appDatabase, mapper));
  }
}

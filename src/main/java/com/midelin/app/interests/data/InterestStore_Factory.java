/*
 * Builds InterestStore objects for Dagger from an InterestDao provider and an InterestMapper
 * provider. The providers are stored when the factory is made, and both are read each time get()
 * is called. newInstance wraps the store constructor so callers that already have both objects can
 * use it directly.
 */
package com.midelin.app.interests.data;

import com.midelin.app.interests.database.InterestDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InterestStore_Factory implements Factory<InterestStore> {
  private final Provider<InterestDao> daoProvider;

  private final Provider<InterestMapper> mapperProvider;

  public InterestStore_Factory(Provider<InterestDao> daoProvider,
      Provider<InterestMapper> mapperProvider) {
    this.daoProvider = daoProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public InterestStore get() {
    // The DAO and mapper providers are read in this order on every call. Each call builds a new
    // InterestStore.
    return newInstance(daoProvider.get(), mapperProvider.get());
  }

  public static InterestStore_Factory create(Provider<InterestDao> daoProvider,
      Provider<InterestMapper> mapperProvider) {
    return new InterestStore_Factory(daoProvider, mapperProvider);
  }

  public static InterestStore newInstance(InterestDao dao, InterestMapper mapper) {
    return new InterestStore(dao, mapper);
  }
}

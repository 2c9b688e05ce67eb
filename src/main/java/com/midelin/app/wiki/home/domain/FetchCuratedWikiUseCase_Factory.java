/*
 * Supplies FetchCuratedWikiUseCase objects by pairing a UserSessionManager with a
 * CuratedWikiListMapper, each taken from its own provider. create wraps the two providers in a
 * factory, get resolves both and hands them to newInstance, and newInstance calls the use case
 * constructor directly.
 */
package com.midelin.app.wiki.home.domain;

import com.midelin.app.login.di.UserSessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchCuratedWikiUseCase_Factory implements Factory<FetchCuratedWikiUseCase> {
  private final Provider<UserSessionManager> userSessionManagerProvider;

  private final Provider<CuratedWikiListMapper> mapperProvider;

  public FetchCuratedWikiUseCase_Factory(Provider<UserSessionManager> userSessionManagerProvider,
      Provider<CuratedWikiListMapper> mapperProvider) {
    this.userSessionManagerProvider = userSessionManagerProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public FetchCuratedWikiUseCase get() {
    // Both providers are read on every get, session manager first and then mapper, so each call
    // builds a new use case from whatever instances the providers return.
    return newInstance(userSessionManagerProvider.get(), mapperProvider.get());
  }

  public static FetchCuratedWikiUseCase_Factory create(
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<CuratedWikiListMapper> mapperProvider) {
    return new FetchCuratedWikiUseCase_Factory(userSessionManagerProvider, mapperProvider);
  }

  public static FetchCuratedWikiUseCase newInstance(UserSessionManager userSessionManager,
      CuratedWikiListMapper mapper) {
    return new FetchCuratedWikiUseCase(userSessionManager, mapper);
  }
}

/*
 * Provides a MobileFandomService for the search result activity. It resolves a UserSessionManager
 * and passes it to the activity module's provideMobileFandomService. Each get repeats both the
 * resolution and the module call.
 */
package com.midelin.app.wiki.search.di;

import com.midelin.app.api.MobileFandomService;
import com.midelin.app.login.di.UserSessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchResultActivityComponent_SearchResultActivityModule_ProvideMobileFandomServiceFactory implements Factory<MobileFandomService> {
  private final SearchResultActivityComponent.SearchResultActivityModule module;

  /**
   * The session manager is the single dependency; the module decides what the service takes from
   * it.
   */
  private final Provider<UserSessionManager> userSessionManagerProvider;

  public SearchResultActivityComponent_SearchResultActivityModule_ProvideMobileFandomServiceFactory(
      SearchResultActivityComponent.SearchResultActivityModule module,
      Provider<UserSessionManager> userSessionManagerProvider) {
    this.module = module;
    this.userSessionManagerProvider = userSessionManagerProvider;
  }

  @Override
  public MobileFandomService get() {
    // The session manager is resolved anew on each call, so a get sees the provider's current
    // instance.
    return provideMobileFandomService(module, userSessionManagerProvider.get());
  }

  public static SearchResultActivityComponent_SearchResultActivityModule_ProvideMobileFandomServiceFactory create(
      SearchResultActivityComponent.SearchResultActivityModule module,
      Provider<UserSessionManager> userSessionManagerProvider) {
    return new SearchResultActivityComponent_SearchResultActivityModule_ProvideMobileFandomServiceFactory(module, userSessionManagerProvider);
  }

  public static MobileFandomService provideMobileFandomService(SearchResultActivityComponent.SearchResultActivityModule instance,
      UserSessionManager userSessionManager) {
    // The module's result is checked and an exception is thrown if it is null.
    return Preconditions.checkNotNullFromProvides(instance.provideMobileFandomService(userSessionManager));
  }
}

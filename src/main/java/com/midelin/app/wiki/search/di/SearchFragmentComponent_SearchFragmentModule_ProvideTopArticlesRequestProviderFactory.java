/*
 * Resolves a UserSessionManager and passes it to the module's provideTopArticlesRequestProvider to
 * obtain a TopArticlesRequestProvider. It has the same shape as the suggestion request factory,
 * but calls a different module method and returns a different type. Each get repeats the
 * resolution and the module call.
 */
package com.midelin.app.wiki.search.di;

import com.midelin.app.login.di.UserSessionManager;
import com.midelin.app.wiki.search.toparticles.TopArticlesRequestProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchFragmentComponent_SearchFragmentModule_ProvideTopArticlesRequestProviderFactory implements Factory<TopArticlesRequestProvider> {
  private final SearchFragmentComponent.SearchFragmentModule module;

  /**
   * The single input; nothing else from the graph reaches the module through this class.
   */
  private final Provider<UserSessionManager> userSessionManagerProvider;

  public SearchFragmentComponent_SearchFragmentModule_ProvideTopArticlesRequestProviderFactory(
      SearchFragmentComponent.SearchFragmentModule module, Provider<UserSessionManager> userSessionManagerProvider) {
    this.module = module;
    this.userSessionManagerProvider = userSessionManagerProvider;
  }

  @Override
  public TopArticlesRequestProvider get() {
    // Nothing is cached, so repeated get calls yield as many module calls as there are requests.
    return provideTopArticlesRequestProvider(module, userSessionManagerProvider.get());
  }

  public static SearchFragmentComponent_SearchFragmentModule_ProvideTopArticlesRequestProviderFactory create(
      SearchFragmentComponent.SearchFragmentModule module, Provider<UserSessionManager> userSessionManagerProvider) {
    return new SearchFragmentComponent_SearchFragmentModule_ProvideTopArticlesRequestProviderFactory(module, userSessionManagerProvider);
  }

  public static TopArticlesRequestProvider provideTopArticlesRequestProvider(
      SearchFragmentComponent.SearchFragmentModule instance, UserSessionManager userSessionManager) {
    // The module's result must be non-null; otherwise an exception is raised here.
    return Preconditions.checkNotNullFromProvides(instance.provideTopArticlesRequestProvider(userSessionManager));
  }
}

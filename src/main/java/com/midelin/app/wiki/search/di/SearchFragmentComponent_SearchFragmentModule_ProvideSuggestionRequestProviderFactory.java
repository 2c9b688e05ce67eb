/*
 * Hands the module a UserSessionManager so it can return a WikiSuggestionRequestProvider. That
 * type is what the suggestion item factory in this package takes as input. Only one dependency
 * flows through, and every get asks the module again.
 */
package com.midelin.app.wiki.search.di;

import com.midelin.app.login.di.UserSessionManager;
import com.midelin.app.wiki.search.suggestion.WikiSuggestionRequestProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchFragmentComponent_SearchFragmentModule_ProvideSuggestionRequestProviderFactory implements Factory<WikiSuggestionRequestProvider> {
  private final SearchFragmentComponent.SearchFragmentModule module;

  /**
   * The session manager is the sole input; the module decides how it shapes the returned request
   * provider.
   */
  private final Provider<UserSessionManager> userSessionManagerProvider;

  public SearchFragmentComponent_SearchFragmentModule_ProvideSuggestionRequestProviderFactory(
      SearchFragmentComponent.SearchFragmentModule module, Provider<UserSessionManager> userSessionManagerProvider) {
    this.module = module;
    this.userSessionManagerProvider = userSessionManagerProvider;
  }

  @Override
  public WikiSuggestionRequestProvider get() {
    // The session manager is resolved at call time, so each get sees whatever instance the
    // provider returns then.
    return provideSuggestionRequestProvider(module, userSessionManagerProvider.get());
  }

  public static SearchFragmentComponent_SearchFragmentModule_ProvideSuggestionRequestProviderFactory create(
      SearchFragmentComponent.SearchFragmentModule module, Provider<UserSessionManager> userSessionManagerProvider) {
    return new SearchFragmentComponent_SearchFragmentModule_ProvideSuggestionRequestProviderFactory(module, userSessionManagerProvider);
  }

  public static WikiSuggestionRequestProvider provideSuggestionRequestProvider(
      SearchFragmentComponent.SearchFragmentModule instance, UserSessionManager userSessionManager) {
    // A null from the module throws here rather than being passed on to the suggestion item
    // factory.
    return Preconditions.checkNotNullFromProvides(instance.provideSuggestionRequestProvider(userSessionManager));
  }
}

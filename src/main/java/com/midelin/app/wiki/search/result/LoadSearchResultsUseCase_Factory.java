/*
 * Builds LoadSearchResultsUseCase objects for Dagger by calling its constructor directly with a
 * SearchResultLoader and an ArticleDetailsLoader taken from providers. No module method sits in
 * between, so there is no null check on the result.
 */
package com.midelin.app.wiki.search.result;

import com.midelin.app.wiki.api.loader.ArticleDetailsLoader;
import com.midelin.app.wiki.api.loader.SearchResultLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadSearchResultsUseCase_Factory implements Factory<LoadSearchResultsUseCase> {
  private final Provider<SearchResultLoader> searchResultLoaderProvider;

  private final Provider<ArticleDetailsLoader> articleDetailsLoaderProvider;

  public LoadSearchResultsUseCase_Factory(Provider<SearchResultLoader> searchResultLoaderProvider,
      Provider<ArticleDetailsLoader> articleDetailsLoaderProvider) {
    this.searchResultLoaderProvider = searchResultLoaderProvider;
    this.articleDetailsLoaderProvider = articleDetailsLoaderProvider;
  }

  /**
   * Fetches both loaders on every call and constructs a new use case each time; this factory keeps
   * none.
   */
  @Override
  public LoadSearchResultsUseCase get() {
    return newInstance(searchResultLoaderProvider.get(), articleDetailsLoaderProvider.get());
  }

  public static LoadSearchResultsUseCase_Factory create(
      Provider<SearchResultLoader> searchResultLoaderProvider,
      Provider<ArticleDetailsLoader> articleDetailsLoaderProvider) {
    return new LoadSearchResultsUseCase_Factory(searchResultLoaderProvider, articleDetailsLoaderProvider);
  }

  /**
   * Static constructor call for wiring code that already holds both loaders.
   */
  public static LoadSearchResultsUseCase newInstance(SearchResultLoader searchResultLoader,
      ArticleDetailsLoader articleDetailsLoader) {
    return new LoadSearchResultsUseCase(searchResultLoader, articleDetailsLoader);
  }
}

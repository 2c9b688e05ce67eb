/*
 * Dagger factory that joins a RecentArticlesCache and a RecentArticlesLoader into a new
 * RecentArticlesProvider on every get().
 */
package com.midelin.app.alpha.articles;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RecentArticlesProvider_Factory implements Factory<RecentArticlesProvider> {
  private final Provider<RecentArticlesCache> cacheProvider;

  private final Provider<RecentArticlesLoader> loaderProvider;

  public RecentArticlesProvider_Factory(Provider<RecentArticlesCache> cacheProvider,
      Provider<RecentArticlesLoader> loaderProvider) {
    this.cacheProvider = cacheProvider;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public RecentArticlesProvider get() {
    // The cache is requested before the loader, because Java evaluates arguments left to right;
    // whether the two are shared with other users depends on their own bindings.
    return newInstance(cacheProvider.get(), loaderProvider.get());
  }

  public static RecentArticlesProvider_Factory create(Provider<RecentArticlesCache> cacheProvider,
      Provider<RecentArticlesLoader> loaderProvider) {
    return new RecentArticlesProvider_Factory(cacheProvider, loaderProvider);
  }

  // The static form lets callers build the provider from ready objects without a factory instance.
  public static RecentArticlesProvider newInstance(RecentArticlesCache cache,
      RecentArticlesLoader loader) {
    return new RecentArticlesProvider(cache, loader);
  }
}

/*
 * Builds TopArticlesLoader objects for Dagger by passing a TopArticlesRequestProvider, a
 * TopArticlesStorage and a TimeProvider, each fetched from its own provider, straight to the
 * TopArticlesLoader constructor. The factory stores only providers, so dependencies are not
 * resolved until get is called.
 */
package com.midelin.app.wiki.search.toparticles;

import com.midelin.app.shared.TimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopArticlesLoader_Factory implements Factory<TopArticlesLoader> {
  private final Provider<TopArticlesRequestProvider> topArticlesRequestProvider;

  private final Provider<TopArticlesStorage> topArticlesStorageProvider;

  private final Provider<TimeProvider> timeProvider;

  public TopArticlesLoader_Factory(Provider<TopArticlesRequestProvider> topArticlesRequestProvider,
      Provider<TopArticlesStorage> topArticlesStorageProvider,
      Provider<TimeProvider> timeProvider) {
    this.topArticlesRequestProvider = topArticlesRequestProvider;
    this.topArticlesStorageProvider = topArticlesStorageProvider;
    this.timeProvider = timeProvider;
  }

  /**
   * Resolves the three providers in argument order and returns a new TopArticlesLoader on each
   * call; any reuse is left to the caller.
   */
  @Override
  public TopArticlesLoader get() {
    return newInstance(topArticlesRequestProvider.get(), topArticlesStorageProvider.get(), timeProvider.get());
  }

  public static TopArticlesLoader_Factory create(
      Provider<TopArticlesRequestProvider> topArticlesRequestProvider,
      Provider<TopArticlesStorage> topArticlesStorageProvider,
      Provider<TimeProvider> timeProvider) {
    return new TopArticlesLoader_Factory(topArticlesRequestProvider, topArticlesStorageProvider, timeProvider);
  }

  /**
   * Lets code that already holds the dependencies build a loader without any provider.
   */
  public static TopArticlesLoader newInstance(TopArticlesRequestProvider topArticlesRequestProvider,
      TopArticlesStorage topArticlesStorage, TimeProvider timeProvider) {
    return new TopArticlesLoader(topArticlesRequestProvider, topArticlesStorage, timeProvider);
  }
}

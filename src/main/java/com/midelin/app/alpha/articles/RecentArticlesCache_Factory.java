/*
 * Dagger factory that builds a new RecentArticlesCache per get(), feeding it the TimeProvider
 * fetched from the graph at that moment.
 */
package com.midelin.app.alpha.articles;

import com.midelin.app.shared.TimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RecentArticlesCache_Factory implements Factory<RecentArticlesCache> {
  private final Provider<TimeProvider> timeProvider;

  public RecentArticlesCache_Factory(Provider<TimeProvider> timeProvider) {
    this.timeProvider = timeProvider;
  }

  @Override
  public RecentArticlesCache get() {
    return newInstance(timeProvider.get());
  }

  // create() only stores the provider; no TimeProvider is requested until get() runs.
  public static RecentArticlesCache_Factory create(Provider<TimeProvider> timeProvider) {
    return new RecentArticlesCache_Factory(timeProvider);
  }

  public static RecentArticlesCache newInstance(TimeProvider timeProvider) {
    return new RecentArticlesCache(timeProvider);
  }
}

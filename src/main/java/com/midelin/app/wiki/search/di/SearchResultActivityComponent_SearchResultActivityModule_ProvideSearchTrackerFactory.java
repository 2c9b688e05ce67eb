/*
 * Supplies SearchTracker instances to Dagger by fetching a SearchTrackerApi, a Moshi instance and
 * a SchedulerProvider and passing them to the module's provideSearchTracker. Its product is the
 * SearchTracker type that the results-loader and presenter factories in this package take as a
 * dependency.
 */
package com.midelin.app.wiki.search.di;

import com.midelin.core.scheduler.SchedulerProvider;
import com.midelin.searchtracker.SearchTracker;
import com.midelin.searchtracker.api.SearchTrackerApi;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchResultActivityComponent_SearchResultActivityModule_ProvideSearchTrackerFactory implements Factory<SearchTracker> {
  /**
   * Module that performs the construction; the factory never builds a SearchTracker itself.
   */
  private final SearchResultActivityComponent.SearchResultActivityModule module;

  private final Provider<SearchTrackerApi> searchTrackerApiProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public SearchResultActivityComponent_SearchResultActivityModule_ProvideSearchTrackerFactory(
      SearchResultActivityComponent.SearchResultActivityModule module,
      Provider<SearchTrackerApi> searchTrackerApiProvider, Provider<Moshi> moshiProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.searchTrackerApiProvider = searchTrackerApiProvider;
    this.moshiProvider = moshiProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Calls the three providers in argument order on every request and builds through the module
   * each time; this class holds no instance.
   */
  @Override
  public SearchTracker get() {
    return provideSearchTracker(module, searchTrackerApiProvider.get(), moshiProvider.get(), schedulerProvider.get());
  }

  /**
   * Equivalent to the constructor; calling the providers is deferred until get runs.
   */
  public static SearchResultActivityComponent_SearchResultActivityModule_ProvideSearchTrackerFactory create(
      SearchResultActivityComponent.SearchResultActivityModule module,
      Provider<SearchTrackerApi> searchTrackerApiProvider, Provider<Moshi> moshiProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new SearchResultActivityComponent_SearchResultActivityModule_ProvideSearchTrackerFactory(module, searchTrackerApiProvider, moshiProvider, schedulerProvider);
  }

  /**
   * Rejects a null from the module with a NullPointerException via checkNotNullFromProvides.
   */
  public static SearchTracker provideSearchTracker(
      SearchResultActivityComponent.SearchResultActivityModule instance,
      SearchTrackerApi searchTrackerApi, Moshi moshi, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchTracker(searchTrackerApi, moshi, schedulerProvider));
  }
}

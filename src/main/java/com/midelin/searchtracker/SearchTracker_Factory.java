/*
 * Builds SearchTracker instances for Dagger. Every get call pulls the API, the Moshi instance and
 * the scheduler provider fresh from their Providers and passes them to the constructor through
 * newInstance. create only stores the providers, and newInstance lets callers that already hold
 * the three dependencies build the object directly.
 */
package com.midelin.searchtracker;

import com.midelin.core.scheduler.SchedulerProvider;
import com.midelin.searchtracker.api.SearchTrackerApi;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SearchTracker_Factory implements Factory<SearchTracker> {
  private final Provider<SearchTrackerApi> searchTrackerApiProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public SearchTracker_Factory(Provider<SearchTrackerApi> searchTrackerApiProvider,
      Provider<Moshi> moshiProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.searchTrackerApiProvider = searchTrackerApiProvider;
    this.moshiProvider = moshiProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SearchTracker get() {
    // Each call queries all three providers again and builds a new SearchTracker; whether the
    // dependencies are shared depends on how those providers are scoped.
    return newInstance(searchTrackerApiProvider.get(), moshiProvider.get(), schedulerProvider.get());
  }

  public static SearchTracker_Factory create(
      Provider<SearchTrackerApi> searchTrackerApiProvider, Provider<Moshi> moshiProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Only the providers are stored here; no dependency is resolved until get is called.
    return new SearchTracker_Factory(searchTrackerApiProvider, moshiProvider, schedulerProvider);
  }

  public static SearchTracker newInstance(SearchTrackerApi searchTrackerApi, Moshi moshi,
      SchedulerProvider schedulerProvider) {
    return new SearchTracker(searchTrackerApi, moshi, schedulerProvider);
  }
}

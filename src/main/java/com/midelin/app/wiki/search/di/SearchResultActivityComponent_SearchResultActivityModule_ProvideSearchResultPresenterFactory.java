/*
 * Supplies SearchResultPresenter instances to Dagger, building each from a ResultsLoader,
 * SchedulerProvider, Tracker, SearchTracker and DeviceInfoProvider taken from providers. The
 * ResultsLoader and SearchTracker it asks for are the types the ProvideResultsLoader and
 * ProvideSearchTracker factories in this package produce. Construction itself happens in the
 * module's provideSearchResultPresenter; this class only gathers the arguments and checks the
 * result for null.
 */
package com.midelin.app.wiki.search.di;

import com.midelin.app.tracking.Tracker;
import com.midelin.app.wiki.search.SearchResultPresenter;
import com.midelin.app.wiki.search.result.ResultsLoader;
import com.midelin.core.scheduler.SchedulerProvider;
import com.midelin.searchtracker.SearchTracker;
import com.cydanix.tracker.provider.DeviceInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchResultActivityComponent_SearchResultActivityModule_ProvideSearchResultPresenterFactory implements Factory<SearchResultPresenter> {
  /**
   * Module whose provideSearchResultPresenter builds the presenter; it is kept so get can call it
   * on each request.
   */
  private final SearchResultActivityComponent.SearchResultActivityModule module;

  private final Provider<ResultsLoader> resultsLoaderProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<SearchTracker> searchTrackerProvider;

  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  public SearchResultActivityComponent_SearchResultActivityModule_ProvideSearchResultPresenterFactory(
      SearchResultActivityComponent.SearchResultActivityModule module,
      Provider<ResultsLoader> resultsLoaderProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<Tracker> trackerProvider, Provider<SearchTracker> searchTrackerProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider) {
    this.module = module;
    this.resultsLoaderProvider = resultsLoaderProvider;
    this.schedulerProvider = schedulerProvider;
    this.trackerProvider = trackerProvider;
    this.searchTrackerProvider = searchTrackerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  /**
   * Each call gets all five dependencies fresh, left to right, and invokes the module again. No
   * instance is kept, so whether presenters are shared rests on the providers or the module.
   */
  @Override
  public SearchResultPresenter get() {
    return provideSearchResultPresenter(module, resultsLoaderProvider.get(), schedulerProvider.get(), trackerProvider.get(), searchTrackerProvider.get(), deviceInfoProvider.get());
  }

  /**
   * Only stores the providers; none of them is called until get runs.
   */
  public static SearchResultActivityComponent_SearchResultActivityModule_ProvideSearchResultPresenterFactory create(
      SearchResultActivityComponent.SearchResultActivityModule module,
      Provider<ResultsLoader> resultsLoaderProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<Tracker> trackerProvider, Provider<SearchTracker> searchTrackerProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider) {
    return new SearchResultActivityComponent_SearchResultActivityModule_ProvideSearchResultPresenterFactory(module, resultsLoaderProvider, schedulerProvider, trackerProvider, searchTrackerProvider, deviceInfoProvider);
  }

  /**
   * Static so callers that already hold the module and the arguments can build a presenter without
   * a factory. A null return from the module becomes a NullPointerException here.
   */
  public static SearchResultPresenter provideSearchResultPresenter(
      SearchResultActivityComponent.SearchResultActivityModule instance,
      ResultsLoader resultsLoader, SchedulerProvider schedulerProvider, Tracker tracker,
      SearchTracker searchTracker, DeviceInfoProvider deviceInfoProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchResultPresenter(resultsLoader, schedulerProvider, tracker, searchTracker, deviceInfoProvider));
  }
}

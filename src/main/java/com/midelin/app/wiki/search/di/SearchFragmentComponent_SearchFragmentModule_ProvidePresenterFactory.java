/*
 * Builds the SearchPresenter for the search fragment's graph. Calling get pulls six dependencies
 * from their providers: landing and suggestion item providers, a scheduler provider, two trackers
 * and a device info provider. It passes them to the module's providePresenter, so the presenter is
 * built from whatever each provider returns at that moment. The static providePresenter lets a
 * caller skip the providers and pass ready values. Both paths reject a null result.
 */
package com.midelin.app.wiki.search.di;

import com.midelin.app.tracking.Tracker;
import com.midelin.app.wiki.search.SearchLandingAdapterItemProvider;
import com.midelin.app.wiki.search.SearchPresenter;
import com.midelin.app.wiki.search.suggestion.SuggestionAdapterItemProvider;
import com.midelin.core.scheduler.SchedulerProvider;
import com.midelin.searchtracker.SearchTracker;
import com.cydanix.tracker.provider.DeviceInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchFragmentComponent_SearchFragmentModule_ProvidePresenterFactory implements Factory<SearchPresenter> {
  /**
   * Module holding the presenter's construction logic; get and the static method both delegate to
   * it and add nothing but the null check.
   */
  private final SearchFragmentComponent.SearchFragmentModule module;

  /**
   * Source of the first presenter argument; its type matches what the landing item factory in this
   * package produces.
   */
  private final Provider<SearchLandingAdapterItemProvider> searchLandingAdapterItemProvider;

  /**
   * Source of the second presenter argument; its type matches what the suggestion item factory in
   * this package produces.
   */
  private final Provider<SuggestionAdapterItemProvider> suggestionAdapterItemProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<SearchTracker> searchTrackerProvider;

  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  public SearchFragmentComponent_SearchFragmentModule_ProvidePresenterFactory(
      SearchFragmentComponent.SearchFragmentModule module,
      Provider<SearchLandingAdapterItemProvider> searchLandingAdapterItemProvider,
      Provider<SuggestionAdapterItemProvider> suggestionAdapterItemProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<Tracker> trackerProvider,
      Provider<SearchTracker> searchTrackerProvider, Provider<DeviceInfoProvider> deviceInfoProvider) {
    this.module = module;
    this.searchLandingAdapterItemProvider = searchLandingAdapterItemProvider;
    this.suggestionAdapterItemProvider = suggestionAdapterItemProvider;
    this.schedulerProvider = schedulerProvider;
    this.trackerProvider = trackerProvider;
    this.searchTrackerProvider = searchTrackerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public SearchPresenter get() {
    // Providers are read in parameter order on each call and none of the results is kept, so two
    // get calls ask the module twice and receive whatever the providers hand back each time.
    return providePresenter(module, searchLandingAdapterItemProvider.get(), suggestionAdapterItemProvider.get(), schedulerProvider.get(), trackerProvider.get(), searchTrackerProvider.get(), deviceInfoProvider.get());
  }

  public static SearchFragmentComponent_SearchFragmentModule_ProvidePresenterFactory create(
      SearchFragmentComponent.SearchFragmentModule module,
      Provider<SearchLandingAdapterItemProvider> searchLandingAdapterItemProvider,
      Provider<SuggestionAdapterItemProvider> suggestionAdapterItemProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<Tracker> trackerProvider,
      Provider<SearchTracker> searchTrackerProvider, Provider<DeviceInfoProvider> deviceInfoProvider) {
    // create only stores the providers it is given; nothing is resolved until get is called.
    return new SearchFragmentComponent_SearchFragmentModule_ProvidePresenterFactory(module, searchLandingAdapterItemProvider, suggestionAdapterItemProvider, schedulerProvider, trackerProvider, searchTrackerProvider, deviceInfoProvider);
  }

  public static SearchPresenter providePresenter(SearchFragmentComponent.SearchFragmentModule instance,
      SearchLandingAdapterItemProvider searchLandingAdapterItemProvider,
      SuggestionAdapterItemProvider suggestionAdapterItemProvider,
      SchedulerProvider schedulerProvider, Tracker tracker, SearchTracker searchTracker,
      DeviceInfoProvider deviceInfoProvider) {
    // The module must return a non-null presenter; a null raises an exception here rather than
    // reaching whatever asked for the presenter.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(searchLandingAdapterItemProvider, suggestionAdapterItemProvider, schedulerProvider, tracker, searchTracker, deviceInfoProvider));
  }
}

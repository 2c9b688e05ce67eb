/*
 * Supplies ResultsLoader instances to Dagger by pulling a LoadSearchResultsUseCase,
 * ConnectionManager, SearchTracker and DeviceInfoProvider from their providers and handing them to
 * the module's provideResultsLoader method. Wiring code builds the factory through create or the
 * constructor, then calls get whenever a loader is needed. The static provideResultsLoader holds
 * the actual module call and the null check, so it can also be used without a factory instance.
 */
package com.midelin.app.wiki.search.di;

import com.midelin.app.shared.ConnectionManager;
import com.midelin.app.wiki.search.result.LoadSearchResultsUseCase;
import com.midelin.app.wiki.search.result.ResultsLoader;
import com.midelin.searchtracker.SearchTracker;
import com.cydanix.tracker.provider.DeviceInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchResultActivityComponent_SearchResultActivityModule_ProvideResultsLoaderFactory implements Factory<ResultsLoader> {
  /**
   * Module object whose provideResultsLoader method does the real construction; this class only
   * gathers its arguments.
   */
  private final SearchResultActivityComponent.SearchResultActivityModule module;

  private final Provider<LoadSearchResultsUseCase> loadSearchResultsUseCaseProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<SearchTracker> searchTrackerProvider;

  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  public SearchResultActivityComponent_SearchResultActivityModule_ProvideResultsLoaderFactory(
      SearchResultActivityComponent.SearchResultActivityModule module,
      Provider<LoadSearchResultsUseCase> loadSearchResultsUseCaseProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<SearchTracker> searchTrackerProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider) {
    this.module = module;
    this.loadSearchResultsUseCaseProvider = loadSearchResultsUseCaseProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.searchTrackerProvider = searchTrackerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  /**
   * Every call fetches all four dependencies anew, in argument order, and runs the module method
   * again. Nothing is cached here, so any reuse of one loader depends on the providers or the
   * module.
   */
  @Override
  public ResultsLoader get() {
    return provideResultsLoader(module, loadSearchResultsUseCaseProvider.get(), connectionManagerProvider.get(), searchTrackerProvider.get(), deviceInfoProvider.get());
  }

  /**
   * Same as calling the constructor: the providers are stored, and none of them is called until
   * get runs.
   */
  public static SearchResultActivityComponent_SearchResultActivityModule_ProvideResultsLoaderFactory create(
      SearchResultActivityComponent.SearchResultActivityModule module,
      Provider<LoadSearchResultsUseCase> loadSearchResultsUseCaseProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<SearchTracker> searchTrackerProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider) {
    return new SearchResultActivityComponent_SearchResultActivityModule_ProvideResultsLoaderFactory(module, loadSearchResultsUseCaseProvider, connectionManagerProvider, searchTrackerProvider, deviceInfoProvider);
  }

  /**
   * Preconditions.checkNotNullFromProvides throws a NullPointerException if the module returns
   * null, so callers never receive a null loader.
   */
  public static ResultsLoader provideResultsLoader(
      SearchResultActivityComponent.SearchResultActivityModule instance,
      LoadSearchResultsUseCase loadSearchResultsUseCase, ConnectionManager connectionManager,
      SearchTracker searchTracker, DeviceInfoProvider deviceInfoProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideResultsLoader(loadSearchResultsUseCase, connectionManager, searchTracker, deviceInfoProvider));
  }
}

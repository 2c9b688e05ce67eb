/*
 * Produces the SuggestionAdapterItemProvider. It resolves a SchedulerProvider and a
 * WikiSuggestionRequestProvider and passes them to the module's
 * provideSuggestionAdapterItemProvider. The request provider it consumes is the type the
 * suggestion request factory in this package builds. The result is the type the presenter factory
 * takes as its second argument, so suggestions flow from request provider to item provider to
 * presenter.
 */
package com.midelin.app.wiki.search.di;

import com.midelin.app.wiki.search.suggestion.SuggestionAdapterItemProvider;
import com.midelin.app.wiki.search.suggestion.WikiSuggestionRequestProvider;
import com.midelin.core.scheduler.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchFragmentComponent_SearchFragmentModule_ProvideSuggestionAdapterItemProviderFactory implements Factory<SuggestionAdapterItemProvider> {
  private final SearchFragmentComponent.SearchFragmentModule module;

  /**
   * Scheduler source; note the module receives it before the request provider even though the
   * field order elsewhere varies.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Supplies the request provider, of the type built by the suggestion request factory from a
   * UserSessionManager.
   */
  private final Provider<WikiSuggestionRequestProvider> wikiSuggestionRequestProvider;

  public SearchFragmentComponent_SearchFragmentModule_ProvideSuggestionAdapterItemProviderFactory(
      SearchFragmentComponent.SearchFragmentModule module, Provider<SchedulerProvider> schedulerProvider,
      Provider<WikiSuggestionRequestProvider> wikiSuggestionRequestProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.wikiSuggestionRequestProvider = wikiSuggestionRequestProvider;
  }

  @Override
  public SuggestionAdapterItemProvider get() {
    // Each get resolves both providers afresh and asks the module again; this factory keeps no
    // built instance.
    return provideSuggestionAdapterItemProvider(module, schedulerProvider.get(), wikiSuggestionRequestProvider.get());
  }

  public static SearchFragmentComponent_SearchFragmentModule_ProvideSuggestionAdapterItemProviderFactory create(
      SearchFragmentComponent.SearchFragmentModule module, Provider<SchedulerProvider> schedulerProvider,
      Provider<WikiSuggestionRequestProvider> wikiSuggestionRequestProvider) {
    return new SearchFragmentComponent_SearchFragmentModule_ProvideSuggestionAdapterItemProviderFactory(module, schedulerProvider, wikiSuggestionRequestProvider);
  }

  public static SuggestionAdapterItemProvider provideSuggestionAdapterItemProvider(
      SearchFragmentComponent.SearchFragmentModule instance, SchedulerProvider schedulerProvider,
      WikiSuggestionRequestProvider wikiSuggestionRequestProvider) {
    // The module's result is checked for null and an exception is thrown if it is missing.
    return Preconditions.checkNotNullFromProvides(instance.provideSuggestionAdapterItemProvider(schedulerProvider, wikiSuggestionRequestProvider));
  }
}

/*
 * Supplies the Adapter for the search result activity. It resolves a SearchResultPresenter and
 * passes it to that activity module's provideAdapter. The module, not this class, decides how the
 * presenter is tied to the adapter.
 */
package com.midelin.app.wiki.search.di;

import com.midelin.app.wiki.search.SearchResultPresenter;
import com.cydanix.commons.recycler.adapter.Adapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchResultActivityComponent_SearchResultActivityModule_ProvideAdapterFactory implements Factory<Adapter> {
  private final SearchResultActivityComponent.SearchResultActivityModule module;

  /**
   * The presenter is the only input, resolved again on every get.
   */
  private final Provider<SearchResultPresenter> presenterProvider;

  public SearchResultActivityComponent_SearchResultActivityModule_ProvideAdapterFactory(
      SearchResultActivityComponent.SearchResultActivityModule module, Provider<SearchResultPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Adapter get() {
    // No adapter is kept here; each get asks the module for one using the presenter returned at
    // that moment.
    return provideAdapter(module, presenterProvider.get());
  }

  public static SearchResultActivityComponent_SearchResultActivityModule_ProvideAdapterFactory create(
      SearchResultActivityComponent.SearchResultActivityModule module, Provider<SearchResultPresenter> presenterProvider) {
    return new SearchResultActivityComponent_SearchResultActivityModule_ProvideAdapterFactory(module, presenterProvider);
  }

  public static Adapter provideAdapter(SearchResultActivityComponent.SearchResultActivityModule instance,
      SearchResultPresenter presenter) {
    // A null adapter from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideAdapter(presenter));
  }
}

/*
 * Sets a SearchResultActivity's presenter and adapter fields from Dagger providers. injectMembers
 * takes one fresh value from each provider per call, presenter first. The static inject methods
 * let a caller set either field directly with a ready instance.
 */
package com.midelin.app.wiki.search;

import com.cydanix.commons.recycler.adapter.Adapter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class SearchResultActivity_MembersInjector implements MembersInjector<SearchResultActivity> {
  private final Provider<SearchResultPresenter> presenterProvider;

  private final Provider<Adapter> adapterProvider;

  public SearchResultActivity_MembersInjector(Provider<SearchResultPresenter> presenterProvider,
      Provider<Adapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<SearchResultActivity> create(
      Provider<SearchResultPresenter> presenterProvider, Provider<Adapter> adapterProvider) {
    return new SearchResultActivity_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(SearchResultActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectPresenter(SearchResultActivity instance,
      SearchResultPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(SearchResultActivity instance, Adapter adapter) {
    instance.adapter = adapter;
  }
}

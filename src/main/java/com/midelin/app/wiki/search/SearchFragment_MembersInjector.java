/*
 * Fills the searchPresenter field of a SearchFragment: injectMembers takes a presenter from the
 * stored provider and assigns it through the static injectSearchPresenter.
 */
package com.midelin.app.wiki.search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<SearchPresenter> searchPresenterProvider;

  public SearchFragment_MembersInjector(Provider<SearchPresenter> searchPresenterProvider) {
    this.searchPresenterProvider = searchPresenterProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<SearchPresenter> searchPresenterProvider) {
    return new SearchFragment_MembersInjector(searchPresenterProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    injectSearchPresenter(instance, searchPresenterProvider.get());
  }

  public static void injectSearchPresenter(SearchFragment instance,
      SearchPresenter searchPresenter) {
    // Direct assignment needs searchPresenter in SearchFragment to be visible in this package;
    // making that field private would break this line.
    instance.searchPresenter = searchPresenter;
  }
}

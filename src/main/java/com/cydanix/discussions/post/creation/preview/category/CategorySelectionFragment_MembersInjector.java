/*
 * Sets the adapter and presenter fields of an existing CategorySelectionFragment from two
 * Providers stored at construction. injectMembers queries each provider and passes the value to a
 * static setter that writes the field directly, so both fields must be visible from this package.
 */
package com.cydanix.discussions.post.creation.preview.category;

import com.cydanix.commons.recycler.adapter.Adapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategorySelectionFragment_MembersInjector implements MembersInjector<CategorySelectionFragment> {
  private final Provider<Adapter> adapterProvider;

  private final Provider<CategorySelectionPresenter> presenterProvider;

  public CategorySelectionFragment_MembersInjector(Provider<Adapter> adapterProvider,
      Provider<CategorySelectionPresenter> presenterProvider) {
    this.adapterProvider = adapterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CategorySelectionFragment> create(
      Provider<Adapter> adapterProvider, Provider<CategorySelectionPresenter> presenterProvider) {
    return new CategorySelectionFragment_MembersInjector(adapterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CategorySelectionFragment instance) {
    // The adapter is fetched and set before the presenter; if the adapter provider throws, the
    // presenter field is left untouched.
    injectAdapter(instance, adapterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectAdapter(CategorySelectionFragment instance, Adapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectPresenter(CategorySelectionFragment instance,
      CategorySelectionPresenter presenter) {
    instance.presenter = presenter;
  }
}

/*
 * Supplies the Adapter for category selection by passing a CategorySelectionPresenter to the
 * module's providesAdapter method. The presenter is fetched from its Provider on each get(). Both
 * the module and the presenter Provider are fixed at construction.
 */
package com.cydanix.discussions.post.creation.preview.category;

import com.cydanix.commons.recycler.adapter.Adapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategorySelectionFragmentComponent_CategorySelectionFragmentModule_ProvidesAdapterFactory implements Factory<Adapter> {
  private final CategorySelectionFragmentComponent.CategorySelectionFragmentModule module;

  private final Provider<CategorySelectionPresenter> presenterProvider;

  public CategorySelectionFragmentComponent_CategorySelectionFragmentModule_ProvidesAdapterFactory(
      CategorySelectionFragmentComponent.CategorySelectionFragmentModule module,
      Provider<CategorySelectionPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Adapter get() {
    // The presenter is requested from its provider on every call, before the module is reached, so
    // an error in obtaining the presenter surfaces before any adapter is built.
    return providesAdapter(module, presenterProvider.get());
  }

  public static CategorySelectionFragmentComponent_CategorySelectionFragmentModule_ProvidesAdapterFactory create(
      CategorySelectionFragmentComponent.CategorySelectionFragmentModule module,
      Provider<CategorySelectionPresenter> presenterProvider) {
    return new CategorySelectionFragmentComponent_CategorySelectionFragmentModule_ProvidesAdapterFactory(module, presenterProvider);
  }

  public static Adapter providesAdapter(
      CategorySelectionFragmentComponent.CategorySelectionFragmentModule instance,
      CategorySelectionPresenter presenter) {
    // If the module returns a null Adapter, this becomes a NullPointerException here instead of
    // being passed on.
    return Preconditions.checkNotNullFromProvides(instance.providesAdapter(presenter));
  }
}

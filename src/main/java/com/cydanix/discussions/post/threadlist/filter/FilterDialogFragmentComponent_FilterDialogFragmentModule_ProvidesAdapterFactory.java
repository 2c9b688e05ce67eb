/*
 * Dagger Factory for the filter dialog's Adapter. On get() it fetches the Set<ViewHolderManager>
 * from its provider and passes it to the module's providesAdapter. A null check then guards the
 * returned Adapter. Fields are fixed at construction.
 */
package com.cydanix.discussions.post.threadlist.filter;

import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class FilterDialogFragmentComponent_FilterDialogFragmentModule_ProvidesAdapterFactory implements Factory<Adapter> {
  private final FilterDialogFragmentComponent.FilterDialogFragmentModule module;

  private final Provider<Set<ViewHolderManager>> managersProvider;

  public FilterDialogFragmentComponent_FilterDialogFragmentModule_ProvidesAdapterFactory(
      FilterDialogFragmentComponent.FilterDialogFragmentModule module,
      Provider<Set<ViewHolderManager>> managersProvider) {
    this.module = module;
    this.managersProvider = managersProvider;
  }

  @Override
  public Adapter get() {
    // The set is fetched anew on every call and passed on to the module, which copies it into a
    // list.
    return providesAdapter(module, managersProvider.get());
  }

  public static FilterDialogFragmentComponent_FilterDialogFragmentModule_ProvidesAdapterFactory create(
      FilterDialogFragmentComponent.FilterDialogFragmentModule module,
      Provider<Set<ViewHolderManager>> managersProvider) {
    return new FilterDialogFragmentComponent_FilterDialogFragmentModule_ProvidesAdapterFactory(module, managersProvider);
  }

  public static Adapter providesAdapter(
      FilterDialogFragmentComponent.FilterDialogFragmentModule instance,
      Set<ViewHolderManager> holderManagerSet) {
    // Fails with a NullPointerException if providesAdapter yields null, so the dialog never
    // receives a missing adapter.
    return Preconditions.checkNotNullFromProvides(instance.providesAdapter(holderManagerSet));
  }
}

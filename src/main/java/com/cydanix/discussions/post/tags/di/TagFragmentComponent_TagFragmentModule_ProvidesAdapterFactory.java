/*
 * Builds the recycler Adapter. It fetches a Set of ViewHolderManager instances from its provider,
 * hands the whole set to the module's providesAdapter and null-checks the result.
 */
package com.cydanix.discussions.post.tags.di;

import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class TagFragmentComponent_TagFragmentModule_ProvidesAdapterFactory implements Factory<Adapter> {
  private final TagFragmentComponent.TagFragmentModule module;

  /**
   * Supplies the set of managers the adapter is built from. Because it is a Set, managers that are
   * equal appear only once.
   */
  private final Provider<Set<ViewHolderManager<?>>> managersProvider;

  public TagFragmentComponent_TagFragmentModule_ProvidesAdapterFactory(
      TagFragmentComponent.TagFragmentModule module,
      Provider<Set<ViewHolderManager<?>>> managersProvider) {
    this.module = module;
    this.managersProvider = managersProvider;
  }

  @Override
  public Adapter get() {
    // The set is fetched again on each call and passed on as it is; this class neither copies nor
    // inspects it.
    return providesAdapter(module, managersProvider.get());
  }

  public static TagFragmentComponent_TagFragmentModule_ProvidesAdapterFactory create(
      TagFragmentComponent.TagFragmentModule module,
      Provider<Set<ViewHolderManager<?>>> managersProvider) {
    return new TagFragmentComponent_TagFragmentModule_ProvidesAdapterFactory(module, managersProvider);
  }

  public static Adapter providesAdapter(TagFragmentComponent.TagFragmentModule module,
      Set<ViewHolderManager<?>> managers) {
    // An empty set still reaches the module unchanged. Only a null Adapter return is rejected,
    // with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providesAdapter(managers));
  }
}

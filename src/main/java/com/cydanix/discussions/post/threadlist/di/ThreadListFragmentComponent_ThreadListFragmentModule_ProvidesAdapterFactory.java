/*
 * Turns a set of ViewHolderManager bindings into the list Adapter by passing the whole set to the
 * module's providesAdapter. The set is resolved only when get() runs.
 */
package com.cydanix.discussions.post.threadlist.di;

import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesAdapterFactory implements Factory<Adapter> {
  private final ThreadListFragmentComponent.ThreadListFragmentModule module;

  /**
   * Its element type, ViewHolderManager<?>, matches what ProvidesEmptyThreadListItemManagerFactory
   * produces.
   */
  private final Provider<Set<ViewHolderManager<?>>> managersProvider;

  public ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesAdapterFactory(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      Provider<Set<ViewHolderManager<?>>> managersProvider) {
    this.module = module;
    this.managersProvider = managersProvider;
  }

  @Override
  public Adapter get() {
    return providesAdapter(module, managersProvider.get());
  }

  public static ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesAdapterFactory create(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      Provider<Set<ViewHolderManager<?>>> managersProvider) {
    return new ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesAdapterFactory(module, managersProvider);
  }

  public static Adapter providesAdapter(ThreadListFragmentComponent.ThreadListFragmentModule module,
      Set<ViewHolderManager<?>> managers) {
    // The module receives the set as is, even when it is empty. Only a null Adapter is rejected,
    // with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providesAdapter(managers));
  }
}

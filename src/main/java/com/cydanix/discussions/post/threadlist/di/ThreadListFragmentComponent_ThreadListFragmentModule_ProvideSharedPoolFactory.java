/*
 * Exposes the module's RecyclerView.RecycledViewPool to the fragment graph; the pool comes from
 * provideSharedPool, which has no injected inputs.
 */
package com.cydanix.discussions.post.threadlist.di;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThreadListFragmentComponent_ThreadListFragmentModule_ProvideSharedPoolFactory implements Factory<RecyclerView.RecycledViewPool> {
  private final ThreadListFragmentComponent.ThreadListFragmentModule module;

  public ThreadListFragmentComponent_ThreadListFragmentModule_ProvideSharedPoolFactory(ThreadListFragmentComponent.ThreadListFragmentModule module) {
    this.module = module;
  }

  @Override
  public RecyclerView.RecycledViewPool get() {
    // This factory keeps no instance. Whether repeated calls share one pool depends on the module
    // method or the binding's scope.
    return provideSharedPool(module);
  }

  public static ThreadListFragmentComponent_ThreadListFragmentModule_ProvideSharedPoolFactory create(
      ThreadListFragmentComponent.ThreadListFragmentModule module) {
    return new ThreadListFragmentComponent_ThreadListFragmentModule_ProvideSharedPoolFactory(module);
  }

  public static RecyclerView.RecycledViewPool provideSharedPool(
      ThreadListFragmentComponent.ThreadListFragmentModule module) {
    // A null pool throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideSharedPool());
  }
}

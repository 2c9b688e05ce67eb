/*
 * Supplies a RecycledViewPool from the held module's provideSharedPool each time get() is called,
 * throwing a NullPointerException if the module returns null. Whether the same pool object comes
 * back across calls is decided by the module, since this class stores nothing but the module.
 */
package com.cydanix.discussions.post.postlist;

import androidx.recyclerview.widget.RecyclerView.RecycledViewPool;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostListFragmentComponent_PostListFragmentModule_ProvideSharedPoolFactory implements Factory<RecycledViewPool> {
  private final PostListFragmentComponent.PostListFragmentModule module;

  public PostListFragmentComponent_PostListFragmentModule_ProvideSharedPoolFactory(
      PostListFragmentComponent.PostListFragmentModule module) {
    this.module = module;
  }

  @Override
  public RecycledViewPool get() {
    return provideSharedPool(module);
  }

  public static PostListFragmentComponent_PostListFragmentModule_ProvideSharedPoolFactory create(
      PostListFragmentComponent.PostListFragmentModule module) {
    return new PostListFragmentComponent_PostListFragmentModule_ProvideSharedPoolFactory(module);
  }

  public static RecycledViewPool provideSharedPool(
      PostListFragmentComponent.PostListFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPool());
  }
}

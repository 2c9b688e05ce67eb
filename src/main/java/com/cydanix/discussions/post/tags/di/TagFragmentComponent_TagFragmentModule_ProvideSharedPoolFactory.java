/*
 * Hands out the RecyclerView.RecycledViewPool that the module's provideSharedPool creates. It has
 * no dependencies, so it needs only the module, and it calls the module again on each get().
 */
package com.cydanix.discussions.post.tags.di;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TagFragmentComponent_TagFragmentModule_ProvideSharedPoolFactory implements Factory<RecyclerView.RecycledViewPool> {
  private final TagFragmentComponent.TagFragmentModule module;

  public TagFragmentComponent_TagFragmentModule_ProvideSharedPoolFactory(
      TagFragmentComponent.TagFragmentModule module) {
    this.module = module;
  }

  @Override
  public RecyclerView.RecycledViewPool get() {
    // This class does no caching itself, so whether callers share one pool does not depend on this
    // class.
    return provideSharedPool(module);
  }

  public static TagFragmentComponent_TagFragmentModule_ProvideSharedPoolFactory create(
      TagFragmentComponent.TagFragmentModule module) {
    return new TagFragmentComponent_TagFragmentModule_ProvideSharedPoolFactory(module);
  }

  public static RecyclerView.RecycledViewPool provideSharedPool(
      TagFragmentComponent.TagFragmentModule module) {
    // A null pool from the module raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.provideSharedPool());
  }
}

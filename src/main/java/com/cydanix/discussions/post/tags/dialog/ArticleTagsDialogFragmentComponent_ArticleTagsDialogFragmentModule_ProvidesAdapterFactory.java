/*
 * Supplies the Adapter for the article tags dialog as a Dagger Factory, delegating each get to the
 * module's providesAdapter through a static method that rejects null.
 */
package com.cydanix.discussions.post.tags.dialog;

import com.cydanix.commons.recycler.adapter.Adapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArticleTagsDialogFragmentComponent_ArticleTagsDialogFragmentModule_ProvidesAdapterFactory implements Factory<Adapter> {
  private final ArticleTagsDialogFragmentComponent.ArticleTagsDialogFragmentModule module;

  public ArticleTagsDialogFragmentComponent_ArticleTagsDialogFragmentModule_ProvidesAdapterFactory(
      ArticleTagsDialogFragmentComponent.ArticleTagsDialogFragmentModule module) {
    this.module = module;
  }

  @Override
  public Adapter get() {
    // Each get calls the module again; this class keeps no adapter instance of its own.
    return providesAdapter(module);
  }

  public static ArticleTagsDialogFragmentComponent_ArticleTagsDialogFragmentModule_ProvidesAdapterFactory create(
      ArticleTagsDialogFragmentComponent.ArticleTagsDialogFragmentModule module) {
    return new ArticleTagsDialogFragmentComponent_ArticleTagsDialogFragmentModule_ProvidesAdapterFactory(module);
  }

  public static Adapter providesAdapter(
      ArticleTagsDialogFragmentComponent.ArticleTagsDialogFragmentModule module) {
    // A null from the module becomes a NullPointerException here instead of being handed to the
    // caller.
    return Preconditions.checkNotNullFromProvides(module.providesAdapter());
  }
}

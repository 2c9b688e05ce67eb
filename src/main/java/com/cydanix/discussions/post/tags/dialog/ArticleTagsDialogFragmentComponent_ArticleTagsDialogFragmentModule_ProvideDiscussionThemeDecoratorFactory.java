/*
 * Supplies the DiscussionThemeDecorator for the article tags dialog as a Dagger Factory: it keeps
 * one module and, on each get, passes it to a static method that calls the module's provider
 * method and checks the result.
 */
package com.cydanix.discussions.post.tags.dialog;

import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArticleTagsDialogFragmentComponent_ArticleTagsDialogFragmentModule_ProvideDiscussionThemeDecoratorFactory implements Factory<DiscussionThemeDecorator> {
  private final ArticleTagsDialogFragmentComponent.ArticleTagsDialogFragmentModule module;

  public ArticleTagsDialogFragmentComponent_ArticleTagsDialogFragmentModule_ProvideDiscussionThemeDecoratorFactory(
      ArticleTagsDialogFragmentComponent.ArticleTagsDialogFragmentModule module) {
    this.module = module;
  }

  @Override
  public DiscussionThemeDecorator get() {
    // Nothing is cached here, so each call reaches the module's method again; whether the same
    // decorator comes back depends on the module.
    return provideDiscussionThemeDecorator(module);
  }

  public static ArticleTagsDialogFragmentComponent_ArticleTagsDialogFragmentModule_ProvideDiscussionThemeDecoratorFactory create(
      ArticleTagsDialogFragmentComponent.ArticleTagsDialogFragmentModule module) {
    return new ArticleTagsDialogFragmentComponent_ArticleTagsDialogFragmentModule_ProvideDiscussionThemeDecoratorFactory(module);
  }

  public static DiscussionThemeDecorator provideDiscussionThemeDecorator(
      ArticleTagsDialogFragmentComponent.ArticleTagsDialogFragmentModule module) {
    // Dagger's check throws NullPointerException if the module returns null, so a null never
    // reaches the caller.
    return Preconditions.checkNotNullFromProvides(module.provideDiscussionThemeDecorator());
  }
}

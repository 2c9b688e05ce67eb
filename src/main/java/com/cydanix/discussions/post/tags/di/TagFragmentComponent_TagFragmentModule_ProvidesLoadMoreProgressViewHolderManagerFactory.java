/*
 * Supplies the ViewHolderManager for the load-more progress item from the module's
 * providesLoadMoreProgressViewHolderManager. The only input is a DiscussionThemeDecorator, fetched
 * on each get(). It follows the same shape as the progress item factory but calls a different
 * module method.
 */
package com.cydanix.discussions.post.tags.di;

import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TagFragmentComponent_TagFragmentModule_ProvidesLoadMoreProgressViewHolderManagerFactory implements Factory<ViewHolderManager<?>> {
  private final TagFragmentComponent.TagFragmentModule module;

  private final Provider<DiscussionThemeDecorator> themeDecoratorProvider;

  public TagFragmentComponent_TagFragmentModule_ProvidesLoadMoreProgressViewHolderManagerFactory(
      TagFragmentComponent.TagFragmentModule module,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider) {
    this.module = module;
    this.themeDecoratorProvider = themeDecoratorProvider;
  }

  @Override
  public ViewHolderManager<?> get() {
    // Every call fetches the decorator again and calls the module again; nothing is kept here.
    return providesLoadMoreProgressViewHolderManager(module, themeDecoratorProvider.get());
  }

  public static TagFragmentComponent_TagFragmentModule_ProvidesLoadMoreProgressViewHolderManagerFactory create(
      TagFragmentComponent.TagFragmentModule module,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider) {
    // Equivalent to the constructor; it stores the provider without calling it.
    return new TagFragmentComponent_TagFragmentModule_ProvidesLoadMoreProgressViewHolderManagerFactory(module, themeDecoratorProvider);
  }

  public static ViewHolderManager<?> providesLoadMoreProgressViewHolderManager(
      TagFragmentComponent.TagFragmentModule module, DiscussionThemeDecorator themeDecorator) {
    // A null from the module becomes a NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(module.providesLoadMoreProgressViewHolderManager(themeDecorator));
  }
}

/*
 * Supplies a ViewHolderManager for the progress item on demand. get() pulls a
 * DiscussionThemeDecorator from its provider and hands it, with the stored module, to the module's
 * provideProgressViewItemManager, then rejects a null result.
 */
package com.cydanix.discussions.post.tags.di;

import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TagFragmentComponent_TagFragmentModule_ProvideProgressViewItemManagerFactory implements Factory<ViewHolderManager<?>> {
  private final TagFragmentComponent.TagFragmentModule module;

  private final Provider<DiscussionThemeDecorator> themeDecoratorProvider;

  public TagFragmentComponent_TagFragmentModule_ProvideProgressViewItemManagerFactory(
      TagFragmentComponent.TagFragmentModule module,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider) {
    this.module = module;
    this.themeDecoratorProvider = themeDecoratorProvider;
  }

  @Override
  public ViewHolderManager<?> get() {
    // Each call asks the decorator provider again and calls the module again, and this class keeps
    // nothing between calls.
    return provideProgressViewItemManager(module, themeDecoratorProvider.get());
  }

  /**
   * Does the same as the constructor; no provider is called until get() runs.
   */
  public static TagFragmentComponent_TagFragmentModule_ProvideProgressViewItemManagerFactory create(
      TagFragmentComponent.TagFragmentModule module,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider) {
    return new TagFragmentComponent_TagFragmentModule_ProvideProgressViewItemManagerFactory(module, themeDecoratorProvider);
  }

  public static ViewHolderManager<?> provideProgressViewItemManager(
      TagFragmentComponent.TagFragmentModule module, DiscussionThemeDecorator themeDecorator) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive null from here.
    return Preconditions.checkNotNullFromProvides(module.provideProgressViewItemManager(themeDecorator));
  }
}

/*
 * Supplies the ViewHolderManager for the empty thread-list item. The module's
 * providesEmptyThreadListItemManager builds it from a DiscussionThemeDecorator and the
 * TagPresenter, and both are fetched from providers when get() runs.
 */
package com.cydanix.discussions.post.tags.di;

import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.discussions.post.tags.TagPresenter;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TagFragmentComponent_TagFragmentModule_ProvidesEmptyThreadListItemManagerFactory implements Factory<ViewHolderManager<?>> {
  private final TagFragmentComponent.TagFragmentModule module;

  private final Provider<DiscussionThemeDecorator> discussionThemeDecoratorProvider;

  /**
   * Whether this TagPresenter is the same instance that other factories here receive depends on
   * the provider passed in, not on this class.
   */
  private final Provider<TagPresenter> presenterProvider;

  public TagFragmentComponent_TagFragmentModule_ProvidesEmptyThreadListItemManagerFactory(
      TagFragmentComponent.TagFragmentModule module,
      Provider<DiscussionThemeDecorator> discussionThemeDecoratorProvider,
      Provider<TagPresenter> presenterProvider) {
    this.module = module;
    this.discussionThemeDecoratorProvider = discussionThemeDecoratorProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ViewHolderManager<?> get() {
    // The decorator is fetched before the presenter. Each call repeats both fetches and the module
    // call, and nothing is cached.
    return providesEmptyThreadListItemManager(module, discussionThemeDecoratorProvider.get(), presenterProvider.get());
  }

  public static TagFragmentComponent_TagFragmentModule_ProvidesEmptyThreadListItemManagerFactory create(
      TagFragmentComponent.TagFragmentModule module,
      Provider<DiscussionThemeDecorator> discussionThemeDecoratorProvider,
      Provider<TagPresenter> presenterProvider) {
    return new TagFragmentComponent_TagFragmentModule_ProvidesEmptyThreadListItemManagerFactory(module, discussionThemeDecoratorProvider, presenterProvider);
  }

  /**
   * Static form for callers that already hold the instances; the argument order follows the module
   * method.
   */
  public static ViewHolderManager<?> providesEmptyThreadListItemManager(
      TagFragmentComponent.TagFragmentModule module,
      DiscussionThemeDecorator discussionThemeDecorator, TagPresenter presenter) {
    // A null manager from the module ends in NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providesEmptyThreadListItemManager(discussionThemeDecorator, presenter));
  }
}

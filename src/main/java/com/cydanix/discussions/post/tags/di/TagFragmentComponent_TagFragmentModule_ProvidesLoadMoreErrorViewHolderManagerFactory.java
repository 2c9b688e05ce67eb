/*
 * Yields the ViewHolderManager for the load-more error item. It passes the TagPresenter, a
 * DurationProvider and a DiscussionThemeDecorator to the module's
 * providesLoadMoreErrorViewHolderManager. The constructor and create only keep the providers.
 * get() resolves them in the order presenter, duration, theme, then calls the module, and the
 * result must pass a null check.
 */
package com.cydanix.discussions.post.tags.di;

import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.commons.utils.DurationProvider;
import com.cydanix.discussions.post.tags.TagPresenter;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TagFragmentComponent_TagFragmentModule_ProvidesLoadMoreErrorViewHolderManagerFactory implements Factory<ViewHolderManager<?>> {
  private final TagFragmentComponent.TagFragmentModule module;

  private final Provider<TagPresenter> presenterProvider;

  /**
   * Holds a Provider of DurationProvider; get() on it returns the DurationProvider that is handed
   * to the module.
   */
  private final Provider<DurationProvider> durationProvider;

  private final Provider<DiscussionThemeDecorator> themeDecoratorProvider;

  public TagFragmentComponent_TagFragmentModule_ProvidesLoadMoreErrorViewHolderManagerFactory(
      TagFragmentComponent.TagFragmentModule module, Provider<TagPresenter> presenterProvider,
      Provider<DurationProvider> durationProvider,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.durationProvider = durationProvider;
    this.themeDecoratorProvider = themeDecoratorProvider;
  }

  @Override
  public ViewHolderManager<?> get() {
    // Nothing is cached: each call fetches all three inputs again and calls the module again.
    return providesLoadMoreErrorViewHolderManager(module, presenterProvider.get(), durationProvider.get(), themeDecoratorProvider.get());
  }

  public static TagFragmentComponent_TagFragmentModule_ProvidesLoadMoreErrorViewHolderManagerFactory create(
      TagFragmentComponent.TagFragmentModule module, Provider<TagPresenter> presenterProvider,
      Provider<DurationProvider> durationProvider,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider) {
    return new TagFragmentComponent_TagFragmentModule_ProvidesLoadMoreErrorViewHolderManagerFactory(module, presenterProvider, durationProvider, themeDecoratorProvider);
  }

  /**
   * Takes ready instances, and the argument order must match the module method's parameters.
   */
  public static ViewHolderManager<?> providesLoadMoreErrorViewHolderManager(
      TagFragmentComponent.TagFragmentModule module, TagPresenter presenter,
      DurationProvider durationProvider, DiscussionThemeDecorator themeDecorator) {
    // A NullPointerException follows if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.providesLoadMoreErrorViewHolderManager(presenter, durationProvider, themeDecorator));
  }
}

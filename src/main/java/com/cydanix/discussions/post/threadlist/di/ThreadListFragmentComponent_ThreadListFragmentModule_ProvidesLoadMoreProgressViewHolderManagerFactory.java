/*
 * Supplies the load-more progress view-holder manager, whose only input is the theme decorator.
 * get() resolves that decorator and passes it, with the stored module, to the static
 * providesLoadMoreProgressViewHolderManager, which rejects a null result.
 */
package com.cydanix.discussions.post.threadlist.di;

import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesLoadMoreProgressViewHolderManagerFactory implements Factory<ViewHolderManager<?>> {
  private final ThreadListFragmentComponent.ThreadListFragmentModule module;

  private final Provider<DiscussionThemeDecorator> themeDecoratorProvider;

  public ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesLoadMoreProgressViewHolderManagerFactory(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider) {
    this.module = module;
    this.themeDecoratorProvider = themeDecoratorProvider;
  }

  @Override
  public ViewHolderManager<?> get() {
    // The decorator is looked up on every call, so the module receives whatever the provider
    // returns at that moment.
    return providesLoadMoreProgressViewHolderManager(module, themeDecoratorProvider.get());
  }

  public static ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesLoadMoreProgressViewHolderManagerFactory create(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider) {
    return new ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesLoadMoreProgressViewHolderManagerFactory(
        module, themeDecoratorProvider);
  }

  /**
   * A null from the module's method is turned into a NullPointerException by
   * checkNotNullFromProvides rather than being returned.
   */
  public static ViewHolderManager<?> providesLoadMoreProgressViewHolderManager(
      ThreadListFragmentComponent.ThreadListFragmentModule instance,
      DiscussionThemeDecorator themeDecorator) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesLoadMoreProgressViewHolderManager(themeDecorator));
  }
}

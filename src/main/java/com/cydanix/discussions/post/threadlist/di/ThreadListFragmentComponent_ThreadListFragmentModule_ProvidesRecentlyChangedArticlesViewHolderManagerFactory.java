/*
 * Supplies the view-holder manager for recently changed articles, which the thread-list fragment
 * module builds from an image loader, the thread-list presenter and the theme decorator. The
 * constructor stores the module and three providers. get() resolves them and hands off to the
 * static providesRecentlyChangedArticlesViewHolderManager, which calls the module and forbids a
 * null result.
 */
package com.cydanix.discussions.post.threadlist.di;

import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.discussions.post.ImageLoader;
import com.cydanix.discussions.post.threadlist.ThreadListPresenter;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesRecentlyChangedArticlesViewHolderManagerFactory implements Factory<ViewHolderManager<?>> {
  private final ThreadListFragmentComponent.ThreadListFragmentModule module;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ThreadListPresenter> threadListPresenterProvider;

  private final Provider<DiscussionThemeDecorator> discussionThemeDecoratorProvider;

  public ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesRecentlyChangedArticlesViewHolderManagerFactory(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ThreadListPresenter> threadListPresenterProvider,
      Provider<DiscussionThemeDecorator> discussionThemeDecoratorProvider) {
    this.module = module;
    this.imageLoaderProvider = imageLoaderProvider;
    this.threadListPresenterProvider = threadListPresenterProvider;
    this.discussionThemeDecoratorProvider = discussionThemeDecoratorProvider;
  }

  @Override
  public ViewHolderManager<?> get() {
    // Arguments are evaluated left to right, so the image loader is resolved before the presenter
    // and the decorator. An exception from any provider stops the call before the module runs.
    return providesRecentlyChangedArticlesViewHolderManager(
        module,
        imageLoaderProvider.get(),
        threadListPresenterProvider.get(),
        discussionThemeDecoratorProvider.get());
  }

  /**
   * Stores the same four references as the constructor without checking them, so a null provider
   * fails only when get() is called.
   */
  public static ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesRecentlyChangedArticlesViewHolderManagerFactory create(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ThreadListPresenter> threadListPresenterProvider,
      Provider<DiscussionThemeDecorator> discussionThemeDecoratorProvider) {
    return new ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesRecentlyChangedArticlesViewHolderManagerFactory(
        module, imageLoaderProvider, threadListPresenterProvider, discussionThemeDecoratorProvider);
  }

  /**
   * The parameter order is image loader, presenter, decorator, as the module method expects. A
   * null from the module becomes a NullPointerException from checkNotNullFromProvides.
   */
  public static ViewHolderManager<?> providesRecentlyChangedArticlesViewHolderManager(
      ThreadListFragmentComponent.ThreadListFragmentModule instance,
      ImageLoader imageLoader,
      ThreadListPresenter presenter,
      DiscussionThemeDecorator discussionThemeDecorator) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesRecentlyChangedArticlesViewHolderManager(
            imageLoader, presenter, discussionThemeDecorator));
  }
}

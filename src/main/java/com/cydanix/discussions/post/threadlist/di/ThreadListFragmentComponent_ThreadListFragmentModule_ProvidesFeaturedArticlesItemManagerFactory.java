/*
 * Builds the view-holder manager for featured-article items by pulling four dependencies from
 * providers and handing them to the thread-list fragment module. The constructor only stores the
 * module and providers. get() resolves each provider and delegates to the static
 * providesFeaturedArticlesItemManager, which calls the module and rejects a null result. Nothing
 * here keeps the result, so every get() call asks the module again.
 */
package com.cydanix.discussions.post.threadlist.di;

import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.discussions.image.ImageOptimizer;
import com.cydanix.discussions.post.ImageLoader;
import com.cydanix.discussions.post.threadlist.ThreadListPresenter;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesFeaturedArticlesItemManagerFactory implements Factory<ViewHolderManager<?>> {
  /**
   * Module whose providesFeaturedArticlesItemManager does the actual construction; it is held for
   * the life of the factory and reused on each get().
   */
  private final ThreadListFragmentComponent.ThreadListFragmentModule module;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ImageOptimizer> imageOptimizerProvider;

  private final Provider<DiscussionThemeDecorator> discussionThemeDecoratorProvider;

  private final Provider<ThreadListPresenter> threadListPresenterProvider;

  public ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesFeaturedArticlesItemManagerFactory(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ImageOptimizer> imageOptimizerProvider,
      Provider<DiscussionThemeDecorator> discussionThemeDecoratorProvider,
      Provider<ThreadListPresenter> threadListPresenterProvider) {
    this.module = module;
    this.imageLoaderProvider = imageLoaderProvider;
    this.imageOptimizerProvider = imageOptimizerProvider;
    this.discussionThemeDecoratorProvider = discussionThemeDecoratorProvider;
    this.threadListPresenterProvider = threadListPresenterProvider;
  }

  @Override
  public ViewHolderManager<?> get() {
    // Java evaluates arguments left to right, so the image loader, image optimizer, theme
    // decorator and presenter providers are queried in that order before the module runs; if one
    // of them throws, the module is never called.
    return providesFeaturedArticlesItemManager(
        module,
        imageLoaderProvider.get(),
        imageOptimizerProvider.get(),
        discussionThemeDecoratorProvider.get(),
        threadListPresenterProvider.get());
  }

  /**
   * Gives the same result as the constructor and stores the same five references without checking
   * them, so a null provider only fails later, when get() dereferences it.
   */
  public static ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesFeaturedArticlesItemManagerFactory create(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ImageOptimizer> imageOptimizerProvider,
      Provider<DiscussionThemeDecorator> discussionThemeDecoratorProvider,
      Provider<ThreadListPresenter> threadListPresenterProvider) {
    return new ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesFeaturedArticlesItemManagerFactory(
        module,
        imageLoaderProvider,
        imageOptimizerProvider,
        discussionThemeDecoratorProvider,
        threadListPresenterProvider);
  }

  /**
   * Usable without a factory instance when the four dependencies are already at hand.
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
   * callers never receive a null manager.
   */
  public static ViewHolderManager<?> providesFeaturedArticlesItemManager(
      ThreadListFragmentComponent.ThreadListFragmentModule instance,
      ImageLoader imageLoader,
      ImageOptimizer imageOptimizer,
      DiscussionThemeDecorator discussionThemeDecorator,
      ThreadListPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesFeaturedArticlesItemManager(
            imageLoader, imageOptimizer, discussionThemeDecorator, presenter));
  }
}

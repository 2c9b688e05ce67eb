/*
 * Assembles the SectionManagerProvider used by the thread list from seven dependencies: an image
 * loader, an image optimizer, the theme decorator, the thread list presenter and three click
 * listeners. The factory stores the module plus one Provider per dependency. get() resolves all
 * seven in a fixed order and passes them to the static provideSectionManagersProvider, which
 * forwards them to the module and null-checks the result. Code that already holds the objects can
 * use the static method and skip the Providers.
 */
package com.cydanix.discussions.post.threadlist.di;

import com.cydanix.discussions.image.ImageOptimizer;
import com.cydanix.discussions.listener.OnOpenGraphClickedListener;
import com.cydanix.discussions.listener.OnPostItemClickedListener;
import com.cydanix.discussions.listener.OnUserProfileClickedListener;
import com.cydanix.discussions.post.ImageLoader;
import com.cydanix.discussions.post.section.adapter.SectionManagerProvider;
import com.cydanix.discussions.post.threadlist.ThreadListPresenter;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThreadListFragmentComponent_ThreadListFragmentModule_ProvideSectionManagersProviderFactory implements Factory<SectionManagerProvider> {
  private final ThreadListFragmentComponent.ThreadListFragmentModule module;

  /**
   * Each field holds a Provider rather than an instance, so no dependency is created until get()
   * runs.
   */
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ImageOptimizer> imageOptimizerProvider;

  private final Provider<DiscussionThemeDecorator> themeDecoratorProvider;

  private final Provider<OnOpenGraphClickedListener> onOpenGraphClickedListenerProvider;

  private final Provider<ThreadListPresenter> threadListPresenterProvider;

  private final Provider<OnPostItemClickedListener> onPostItemClickedListenerProvider;

  private final Provider<OnUserProfileClickedListener> onUserProfileClickedListenerProvider;

  public ThreadListFragmentComponent_ThreadListFragmentModule_ProvideSectionManagersProviderFactory(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ImageOptimizer> imageOptimizerProvider,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider,
      Provider<OnOpenGraphClickedListener> onOpenGraphClickedListenerProvider,
      Provider<ThreadListPresenter> threadListPresenterProvider,
      Provider<OnPostItemClickedListener> onPostItemClickedListenerProvider,
      Provider<OnUserProfileClickedListener> onUserProfileClickedListenerProvider) {
    this.module = module;
    this.imageLoaderProvider = imageLoaderProvider;
    this.imageOptimizerProvider = imageOptimizerProvider;
    this.themeDecoratorProvider = themeDecoratorProvider;
    this.onOpenGraphClickedListenerProvider = onOpenGraphClickedListenerProvider;
    this.threadListPresenterProvider = threadListPresenterProvider;
    this.onPostItemClickedListenerProvider = onPostItemClickedListenerProvider;
    this.onUserProfileClickedListenerProvider = onUserProfileClickedListenerProvider;
  }

  @Override
  public SectionManagerProvider get() {
    // Arguments are resolved left to right, so if one Provider throws, the ones after it are never
    // called and nothing is built. Example: a failure in themeDecoratorProvider.get() leaves the
    // open graph listener, the presenter and the other two listeners unresolved.
    return provideSectionManagersProvider(module, imageLoaderProvider.get(), imageOptimizerProvider.get(), themeDecoratorProvider.get(), onOpenGraphClickedListenerProvider.get(), threadListPresenterProvider.get(), onPostItemClickedListenerProvider.get(), onUserProfileClickedListenerProvider.get());
  }

  public static ThreadListFragmentComponent_ThreadListFragmentModule_ProvideSectionManagersProviderFactory create(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ImageOptimizer> imageOptimizerProvider,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider,
      Provider<OnOpenGraphClickedListener> onOpenGraphClickedListenerProvider,
      Provider<ThreadListPresenter> threadListPresenterProvider,
      Provider<OnPostItemClickedListener> onPostItemClickedListenerProvider,
      Provider<OnUserProfileClickedListener> onUserProfileClickedListenerProvider) {
    // Mirrors the constructor parameter for parameter; it only stores the Providers and resolves
    // none of them.
    return new ThreadListFragmentComponent_ThreadListFragmentModule_ProvideSectionManagersProviderFactory(module, imageLoaderProvider, imageOptimizerProvider, themeDecoratorProvider, onOpenGraphClickedListenerProvider, threadListPresenterProvider, onPostItemClickedListenerProvider, onUserProfileClickedListenerProvider);
  }

  public static SectionManagerProvider provideSectionManagersProvider(
      ThreadListFragmentComponent.ThreadListFragmentModule module, ImageLoader imageLoader,
      ImageOptimizer imageOptimizer, DiscussionThemeDecorator themeDecorator,
      OnOpenGraphClickedListener onOpenGraphClickedListener, ThreadListPresenter presenter,
      OnPostItemClickedListener onPostItemClickedListener,
      OnUserProfileClickedListener onUserProfileClickedListener) {
    // The order here, from loader, optimizer, decorator and open graph listener to presenter, post
    // listener and profile listener, must stay aligned with the module method's signature. A null
    // SectionManagerProvider from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideSectionManagersProvider(imageLoader, imageOptimizer, themeDecorator, onOpenGraphClickedListener, presenter, onPostItemClickedListener, onUserProfileClickedListener));
  }
}

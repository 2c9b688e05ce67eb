/*
 * Builds the SectionManagerProvider from six providers (an image loader, an image optimizer, a
 * theme decorator and three click listeners) and hands their values, with the held module, to the
 * module's provideSectionManagersProvider. Construction and create only store references. Every
 * provider is resolved inside get(), once per call, and nothing is cached here. The static
 * provideSectionManagersProvider makes the same module call with already resolved values and turns
 * a null result into a NullPointerException.
 */
package com.cydanix.discussions.post.postlist;

import com.cydanix.discussions.image.ImageOptimizer;
import com.cydanix.discussions.listener.OnOpenGraphClickedListener;
import com.cydanix.discussions.listener.OnPostItemClickedListener;
import com.cydanix.discussions.listener.OnUserProfileClickedListener;
import com.cydanix.discussions.post.ImageLoader;
import com.cydanix.discussions.post.section.adapter.SectionManagerProvider;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostListFragmentComponent_PostListFragmentModule_ProvideSectionManagersProviderFactory implements Factory<SectionManagerProvider> {
  /**
   * Module instance whose method does the building; the same instance is used for every get()
   * call.
   */
  private final PostListFragmentComponent.PostListFragmentModule module;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ImageOptimizer> imageOptimizerProvider;

  private final Provider<DiscussionThemeDecorator> themeDecoratorProvider;

  /**
   * The three listener providers are passed through unchanged; this class never calls any listener
   * itself.
   */
  private final Provider<OnOpenGraphClickedListener> onOpenGraphClickedListenerProvider;

  private final Provider<OnPostItemClickedListener> onPostItemClickedListenerProvider;

  private final Provider<OnUserProfileClickedListener> onUserProfileClickedListenerProvider;

  /**
   * All six dependency providers have distinct types, so swapping two arguments fails to compile
   * instead of silently wiring the wrong one.
   */
  public PostListFragmentComponent_PostListFragmentModule_ProvideSectionManagersProviderFactory(
      PostListFragmentComponent.PostListFragmentModule module,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ImageOptimizer> imageOptimizerProvider,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider,
      Provider<OnOpenGraphClickedListener> onOpenGraphClickedListenerProvider,
      Provider<OnPostItemClickedListener> onPostItemClickedListenerProvider,
      Provider<OnUserProfileClickedListener> onUserProfileClickedListenerProvider) {
    this.module = module;
    this.imageLoaderProvider = imageLoaderProvider;
    this.imageOptimizerProvider = imageOptimizerProvider;
    this.themeDecoratorProvider = themeDecoratorProvider;
    this.onOpenGraphClickedListenerProvider = onOpenGraphClickedListenerProvider;
    this.onPostItemClickedListenerProvider = onPostItemClickedListenerProvider;
    this.onUserProfileClickedListenerProvider = onUserProfileClickedListenerProvider;
  }

  @Override
  public SectionManagerProvider get() {
    // Arguments are resolved left to right, image loader first; if any provider throws, the later
    // ones are not resolved and the module is not called.
    return provideSectionManagersProvider(module, imageLoaderProvider.get(), imageOptimizerProvider.get(), themeDecoratorProvider.get(), onOpenGraphClickedListenerProvider.get(), onPostItemClickedListenerProvider.get(), onUserProfileClickedListenerProvider.get());
  }

  /**
   * Does the same as the constructor, offered as a static entry point.
   */
  public static PostListFragmentComponent_PostListFragmentModule_ProvideSectionManagersProviderFactory create(
      PostListFragmentComponent.PostListFragmentModule module,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ImageOptimizer> imageOptimizerProvider,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider,
      Provider<OnOpenGraphClickedListener> onOpenGraphClickedListenerProvider,
      Provider<OnPostItemClickedListener> onPostItemClickedListenerProvider,
      Provider<OnUserProfileClickedListener> onUserProfileClickedListenerProvider) {
    return new PostListFragmentComponent_PostListFragmentModule_ProvideSectionManagersProviderFactory(module, imageLoaderProvider, imageOptimizerProvider, themeDecoratorProvider, onOpenGraphClickedListenerProvider, onPostItemClickedListenerProvider, onUserProfileClickedListenerProvider);
  }

  /**
   * Usable without providers, from code that already holds the six values, and it still applies
   * the null check.
   */
  public static SectionManagerProvider provideSectionManagersProvider(
      PostListFragmentComponent.PostListFragmentModule instance, ImageLoader imageLoader,
      ImageOptimizer imageOptimizer, DiscussionThemeDecorator themeDecorator,
      OnOpenGraphClickedListener onOpenGraphClickedListener,
      OnPostItemClickedListener onPostItemClickedListener,
      OnUserProfileClickedListener onUserProfileClickedListener) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // get() never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideSectionManagersProvider(imageLoader, imageOptimizer, themeDecorator, onOpenGraphClickedListener, onPostItemClickedListener, onUserProfileClickedListener));
  }
}

/*
 * Builds the SectionManagerProvider from seven dependencies: an image loader, an image optimizer,
 * a theme decorator, the TagPresenter and three click listeners. get() takes each from its
 * provider and passes them to the module's provideSectionManagersProvider. The constructor and
 * create only store the providers, so no dependency is resolved until get() runs. The static
 * provideSectionManagersProvider lets a caller that already holds the instances skip the
 * providers. Both paths end in the same null check.
 */
package com.cydanix.discussions.post.tags.di;

import com.cydanix.discussions.image.ImageOptimizer;
import com.cydanix.discussions.listener.OnOpenGraphClickedListener;
import com.cydanix.discussions.listener.OnPostItemClickedListener;
import com.cydanix.discussions.listener.OnUserProfileClickedListener;
import com.cydanix.discussions.post.ImageLoader;
import com.cydanix.discussions.post.section.adapter.SectionManagerProvider;
import com.cydanix.discussions.post.tags.TagPresenter;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TagFragmentComponent_TagFragmentModule_ProvideSectionManagersProviderFactory implements Factory<SectionManagerProvider> {
  private final TagFragmentComponent.TagFragmentModule module;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ImageOptimizer> imageOptimizerProvider;

  private final Provider<DiscussionThemeDecorator> themeDecoratorProvider;

  private final Provider<TagPresenter> presenterProvider;

  private final Provider<OnOpenGraphClickedListener> onOpenGraphClickedListenerProvider;

  private final Provider<OnPostItemClickedListener> onPostItemClickedListenerProvider;

  private final Provider<OnUserProfileClickedListener> onUserProfileClickedListenerProvider;

  /**
   * Stores references only. None of the providers is called here, so building the factory cannot
   * fail because a dependency value is missing.
   */
  public TagFragmentComponent_TagFragmentModule_ProvideSectionManagersProviderFactory(
      TagFragmentComponent.TagFragmentModule module, Provider<ImageLoader> imageLoaderProvider,
      Provider<ImageOptimizer> imageOptimizerProvider,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider,
      Provider<TagPresenter> presenterProvider,
      Provider<OnOpenGraphClickedListener> onOpenGraphClickedListenerProvider,
      Provider<OnPostItemClickedListener> onPostItemClickedListenerProvider,
      Provider<OnUserProfileClickedListener> onUserProfileClickedListenerProvider) {
    this.module = module;
    this.imageLoaderProvider = imageLoaderProvider;
    this.imageOptimizerProvider = imageOptimizerProvider;
    this.themeDecoratorProvider = themeDecoratorProvider;
    this.presenterProvider = presenterProvider;
    this.onOpenGraphClickedListenerProvider = onOpenGraphClickedListenerProvider;
    this.onPostItemClickedListenerProvider = onPostItemClickedListenerProvider;
    this.onUserProfileClickedListenerProvider = onUserProfileClickedListenerProvider;
  }

  @Override
  public SectionManagerProvider get() {
    // Java evaluates arguments left to right, so on every call the seven providers are asked in
    // the order written here. If one throws, the later ones are never asked and the module is not
    // called. Nothing is cached, so each call builds from freshly fetched inputs.
    return provideSectionManagersProvider(module, imageLoaderProvider.get(), imageOptimizerProvider.get(), themeDecoratorProvider.get(), presenterProvider.get(), onOpenGraphClickedListenerProvider.get(), onPostItemClickedListenerProvider.get(), onUserProfileClickedListenerProvider.get());
  }

  /**
   * Static entry point that matches the constructor's parameter list.
   */
  public static TagFragmentComponent_TagFragmentModule_ProvideSectionManagersProviderFactory create(
      TagFragmentComponent.TagFragmentModule module, Provider<ImageLoader> imageLoaderProvider,
      Provider<ImageOptimizer> imageOptimizerProvider,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider,
      Provider<TagPresenter> presenterProvider,
      Provider<OnOpenGraphClickedListener> onOpenGraphClickedListenerProvider,
      Provider<OnPostItemClickedListener> onPostItemClickedListenerProvider,
      Provider<OnUserProfileClickedListener> onUserProfileClickedListenerProvider) {
    return new TagFragmentComponent_TagFragmentModule_ProvideSectionManagersProviderFactory(module, imageLoaderProvider, imageOptimizerProvider, themeDecoratorProvider, presenterProvider, onOpenGraphClickedListenerProvider, onPostItemClickedListenerProvider, onUserProfileClickedListenerProvider);
  }

  /**
   * Takes ready instances instead of providers. The argument order must match the module method's
   * parameter list exactly, because the three listener types sit next to each other.
   */
  public static SectionManagerProvider provideSectionManagersProvider(
      TagFragmentComponent.TagFragmentModule module, ImageLoader imageLoader,
      ImageOptimizer imageOptimizer, DiscussionThemeDecorator themeDecorator,
      TagPresenter presenter, OnOpenGraphClickedListener onOpenGraphClickedListener,
      OnPostItemClickedListener onPostItemClickedListener,
      OnUserProfileClickedListener onUserProfileClickedListener) {
    // A null return from the module becomes a NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(module.provideSectionManagersProvider(imageLoader, imageOptimizer, themeDecorator, presenter, onOpenGraphClickedListener, onPostItemClickedListener, onUserProfileClickedListener));
  }
}

/*
 * Supplies a SectionManagerProvider by passing an ImageLoader, an ImageOptimizer and a
 * DiscussionThemeDecorator to the module's provideSectionManagersProvider. The module and the
 * three Providers are stored at construction. Each get() asks all three providers for values and
 * then calls the module once. A null result from the module is turned into a NullPointerException.
 */
package com.cydanix.discussions.post.creation.preview.di;

import com.cydanix.discussions.image.ImageOptimizer;
import com.cydanix.discussions.post.ImageLoader;
import com.cydanix.discussions.post.section.adapter.SectionManagerProvider;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvideSectionManagersProviderFactory implements Factory<SectionManagerProvider> {
  private final PostPreviewFragmentComponent.PostPreviewFragmentModule module;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ImageOptimizer> imageOptimizerProvider;

  private final Provider<DiscussionThemeDecorator> themeDecoratorProvider;

  public PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvideSectionManagersProviderFactory(
      PostPreviewFragmentComponent.PostPreviewFragmentModule module,
      Provider<ImageLoader> imageLoaderProvider, Provider<ImageOptimizer> imageOptimizerProvider,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider) {
    this.module = module;
    this.imageLoaderProvider = imageLoaderProvider;
    this.imageOptimizerProvider = imageOptimizerProvider;
    this.themeDecoratorProvider = themeDecoratorProvider;
  }

  @Override
  public SectionManagerProvider get() {
    // Java evaluates the arguments left to right, so the image loader is obtained first and the
    // theme decorator last; a provider that throws stops the call before the module method runs.
    return provideSectionManagersProvider(module, imageLoaderProvider.get(), imageOptimizerProvider.get(), themeDecoratorProvider.get());
  }

  public static PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvideSectionManagersProviderFactory create(
      PostPreviewFragmentComponent.PostPreviewFragmentModule module,
      Provider<ImageLoader> imageLoaderProvider, Provider<ImageOptimizer> imageOptimizerProvider,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider) {
    return new PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvideSectionManagersProviderFactory(module, imageLoaderProvider, imageOptimizerProvider, themeDecoratorProvider);
  }

  /**
   * A static form for callers that already hold the three dependencies; it bypasses the Providers
   * but keeps the null check on the module's result.
   */
  public static SectionManagerProvider provideSectionManagersProvider(
      PostPreviewFragmentComponent.PostPreviewFragmentModule instance, ImageLoader imageLoader,
      ImageOptimizer imageOptimizer, DiscussionThemeDecorator themeDecorator) {
    return Preconditions.checkNotNullFromProvides(instance.provideSectionManagersProvider(imageLoader, imageOptimizer, themeDecorator));
  }
}

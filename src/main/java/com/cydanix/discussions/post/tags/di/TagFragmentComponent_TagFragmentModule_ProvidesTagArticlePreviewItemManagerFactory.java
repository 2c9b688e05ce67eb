/*
 * Supplies the view holder manager for tag article previews. It resolves an image loader, a theme
 * decorator, a duration provider and a TagPresenter, then passes them to the module's
 * providesTagArticlePreviewItemManager method. The result is typed only as ViewHolderManager<?>,
 * so consumers treat it like any other manager rather than as a concrete type. Providers are
 * stored on construction, and each get call resolves all four and builds through the module once,
 * with no caching in this class.
 */
package com.cydanix.discussions.post.tags.di;

import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.commons.utils.DurationProvider;
import com.cydanix.discussions.post.ImageLoader;
import com.cydanix.discussions.post.tags.TagPresenter;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TagFragmentComponent_TagFragmentModule_ProvidesTagArticlePreviewItemManagerFactory implements Factory<ViewHolderManager<?>> {
  private final TagFragmentComponent.TagFragmentModule module;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<DiscussionThemeDecorator> themeDecoratorProvider;

  private final Provider<DurationProvider> durationProvider;

  /**
   * The presenter comes through its own provider, so whether this manager and other consumers see
   * the same TagPresenter depends on how that provider is scoped, not on this class.
   */
  private final Provider<TagPresenter> presenterProvider;

  public TagFragmentComponent_TagFragmentModule_ProvidesTagArticlePreviewItemManagerFactory(
      TagFragmentComponent.TagFragmentModule module, Provider<ImageLoader> imageLoaderProvider,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider,
      Provider<DurationProvider> durationProvider, Provider<TagPresenter> presenterProvider) {
    this.module = module;
    this.imageLoaderProvider = imageLoaderProvider;
    this.themeDecoratorProvider = themeDecoratorProvider;
    this.durationProvider = durationProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Providers are resolved in argument order; a failure in any of them stops the call before the
   * module is reached.
   */
  @Override
  public ViewHolderManager<?> get() {
    return providesTagArticlePreviewItemManager(module, imageLoaderProvider.get(), themeDecoratorProvider.get(), durationProvider.get(), presenterProvider.get());
  }

  public static TagFragmentComponent_TagFragmentModule_ProvidesTagArticlePreviewItemManagerFactory create(
      TagFragmentComponent.TagFragmentModule module, Provider<ImageLoader> imageLoaderProvider,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider,
      Provider<DurationProvider> durationProvider, Provider<TagPresenter> presenterProvider) {
    return new TagFragmentComponent_TagFragmentModule_ProvidesTagArticlePreviewItemManagerFactory(module, imageLoaderProvider, themeDecoratorProvider, durationProvider, presenterProvider);
  }

  /**
   * Throws a NullPointerException through checkNotNullFromProvides when the module returns null,
   * so get never hands out a null manager.
   */
  public static ViewHolderManager<?> providesTagArticlePreviewItemManager(
      TagFragmentComponent.TagFragmentModule module, ImageLoader imageLoader,
      DiscussionThemeDecorator themeDecorator, DurationProvider durationProvider,
      TagPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(module.providesTagArticlePreviewItemManager(imageLoader, themeDecorator, durationProvider, presenter));
  }
}

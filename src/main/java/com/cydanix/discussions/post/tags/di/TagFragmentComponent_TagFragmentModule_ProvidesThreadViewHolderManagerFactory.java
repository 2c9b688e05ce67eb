/*
 * Supplies the view holder manager for thread rows. It resolves eight dependencies: category
 * manager, user state adapter, image loader, theme decorator, TagPresenter, avatar resource
 * provider, RecycledViewPool and SectionManagerProvider. These are passed to the module's
 * providesThreadViewHolderManager method. Construction and create only keep the providers, and get
 * resolves all eight on each call and invokes the module once, with no caching in this class. The
 * static method is the one place where the module is called, and it rejects a null result.
 */
package com.cydanix.discussions.post.tags.di;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.discussions.avatar.AvatarResourceProvider;
import com.cydanix.discussions.categories.CategoryManager;
import com.cydanix.discussions.post.ImageLoader;
import com.cydanix.discussions.post.section.adapter.SectionManagerProvider;
import com.cydanix.discussions.post.tags.TagPresenter;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;
import com.cydanix.discussions.user.UserStateAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TagFragmentComponent_TagFragmentModule_ProvidesThreadViewHolderManagerFactory implements Factory<ViewHolderManager<?>> {
  /**
   * The module whose method does the construction; it is not checked for null here, so a null
   * module fails only when get or the static method runs.
   */
  private final TagFragmentComponent.TagFragmentModule module;

  private final Provider<CategoryManager> categoryManagerProvider;

  private final Provider<UserStateAdapter> userStateAdapterProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<DiscussionThemeDecorator> themeDecoratorProvider;

  /**
   * The presenter is resolved on each get through its own provider, as in the preview item manager
   * factory; whether the two managers share one TagPresenter depends on that provider's scoping.
   */
  private final Provider<TagPresenter> presenterProvider;

  /**
   * The field is a Provider that yields an AvatarResourceProvider, not the resource provider
   * itself; get unwraps it before the module call.
   */
  private final Provider<AvatarResourceProvider> avatarResourceProvider;

  private final Provider<RecyclerView.RecycledViewPool> sharedPoolProvider;

  private final Provider<SectionManagerProvider> sectionManagerProvider;

  /**
   * Every dependency has a distinct Provider type, so passing the arguments in the wrong order
   * fails to compile rather than wiring the wrong object.
   */
  public TagFragmentComponent_TagFragmentModule_ProvidesThreadViewHolderManagerFactory(
      TagFragmentComponent.TagFragmentModule module,
      Provider<CategoryManager> categoryManagerProvider,
      Provider<UserStateAdapter> userStateAdapterProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider,
      Provider<TagPresenter> presenterProvider,
      Provider<AvatarResourceProvider> avatarResourceProvider,
      Provider<RecyclerView.RecycledViewPool> sharedPoolProvider,
      Provider<SectionManagerProvider> sectionManagerProvider) {
    this.module = module;
    this.categoryManagerProvider = categoryManagerProvider;
    this.userStateAdapterProvider = userStateAdapterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.themeDecoratorProvider = themeDecoratorProvider;
    this.presenterProvider = presenterProvider;
    this.avatarResourceProvider = avatarResourceProvider;
    this.sharedPoolProvider = sharedPoolProvider;
    this.sectionManagerProvider = sectionManagerProvider;
  }

  /**
   * Evaluates the eight provider calls left to right. For example, if the image loader provider
   * throws, the theme, presenter, avatar, pool and section providers are never asked and the
   * module is not called.
   */
  @Override
  public ViewHolderManager<?> get() {
    return providesThreadViewHolderManager(module, categoryManagerProvider.get(), userStateAdapterProvider.get(), imageLoaderProvider.get(), themeDecoratorProvider.get(), presenterProvider.get(), avatarResourceProvider.get(), sharedPoolProvider.get(), sectionManagerProvider.get());
  }

  public static TagFragmentComponent_TagFragmentModule_ProvidesThreadViewHolderManagerFactory create(
      TagFragmentComponent.TagFragmentModule module,
      Provider<CategoryManager> categoryManagerProvider,
      Provider<UserStateAdapter> userStateAdapterProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider,
      Provider<TagPresenter> presenterProvider,
      Provider<AvatarResourceProvider> avatarResourceProvider,
      Provider<RecyclerView.RecycledViewPool> sharedPoolProvider,
      Provider<SectionManagerProvider> sectionManagerProvider) {
    return new TagFragmentComponent_TagFragmentModule_ProvidesThreadViewHolderManagerFactory(module, categoryManagerProvider, userStateAdapterProvider, imageLoaderProvider, themeDecoratorProvider, presenterProvider, avatarResourceProvider, sharedPoolProvider, sectionManagerProvider);
  }

  /**
   * checkNotNullFromProvides turns a null return from the module into a NullPointerException, so
   * callers of get can rely on a non-null manager.
   */
  public static ViewHolderManager<?> providesThreadViewHolderManager(
      TagFragmentComponent.TagFragmentModule module, CategoryManager categoryManager,
      UserStateAdapter userStateAdapter, ImageLoader imageLoader,
      DiscussionThemeDecorator themeDecorator, TagPresenter presenter,
      AvatarResourceProvider avatarResourceProvider, RecyclerView.RecycledViewPool sharedPool,
      SectionManagerProvider sectionManagerProvider) {
    return Preconditions.checkNotNullFromProvides(module.providesThreadViewHolderManager(categoryManager, userStateAdapter, imageLoader, themeDecorator, presenter, avatarResourceProvider, sharedPool, sectionManagerProvider));
  }
}

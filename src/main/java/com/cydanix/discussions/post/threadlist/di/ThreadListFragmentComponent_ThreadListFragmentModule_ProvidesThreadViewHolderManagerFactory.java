/*
 * Builds the thread list's ViewHolderManager for Dagger by fetching seven dependencies, including
 * a RecyclerView.RecycledViewPool, from their Providers and passing them to the module's
 * providesThreadViewHolderManager. get() forwards to the static method, which calls the module
 * instance and rejects a null result. The factory's only state is the final module and provider
 * references given at construction. The result is typed ViewHolderManager<?>, so callers see no
 * concrete item type.
 */
package com.cydanix.discussions.post.threadlist.di;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.discussions.avatar.AvatarResourceProvider;
import com.cydanix.discussions.categories.CategoryManager;
import com.cydanix.discussions.post.ImageLoader;
import com.cydanix.discussions.post.section.adapter.SectionManagerProvider;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;
import com.cydanix.discussions.user.UserStateAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesThreadViewHolderManagerFactory implements Factory<ViewHolderManager<?>> {
  /**
   * Module whose providesThreadViewHolderManager builds the manager. It is reused for every get().
   */
  private final ThreadListFragmentComponent.ThreadListFragmentModule module;

  private final Provider<CategoryManager> categoryManagerProvider;

  private final Provider<UserStateAdapter> userStateAdapterProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<DiscussionThemeDecorator> themeDecoratorProvider;

  private final Provider<AvatarResourceProvider> avatarResourceProvider;

  private final Provider<SectionManagerProvider> sectionManagersProvider;

  /**
   * Supplies the RecycledViewPool handed to the module unchanged. The pool's scope and sharing
   * come from its own binding, not from this factory.
   */
  private final Provider<RecyclerView.RecycledViewPool> sharedPoolProvider;

  /**
   * Stores the references without touching any provider, so nothing is resolved until the first
   * get().
   */
  public ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesThreadViewHolderManagerFactory(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      Provider<CategoryManager> categoryManagerProvider,
      Provider<UserStateAdapter> userStateAdapterProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider,
      Provider<AvatarResourceProvider> avatarResourceProvider,
      Provider<SectionManagerProvider> sectionManagersProvider,
      Provider<RecyclerView.RecycledViewPool> sharedPoolProvider) {
    this.module = module;
    this.categoryManagerProvider = categoryManagerProvider;
    this.userStateAdapterProvider = userStateAdapterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.themeDecoratorProvider = themeDecoratorProvider;
    this.avatarResourceProvider = avatarResourceProvider;
    this.sectionManagersProvider = sectionManagersProvider;
    this.sharedPoolProvider = sharedPoolProvider;
  }

  @Override
  public ViewHolderManager<?> get() {
    // Each provider's get() runs once per call, left to right from categoryManager to sharedPool,
    // before the module method is invoked.
    return providesThreadViewHolderManager(module, categoryManagerProvider.get(), userStateAdapterProvider.get(), imageLoaderProvider.get(), themeDecoratorProvider.get(), avatarResourceProvider.get(), sectionManagersProvider.get(), sharedPoolProvider.get());
  }

  /**
   * Static alternative to the constructor, used when wiring the factory into a component.
   */
  public static ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesThreadViewHolderManagerFactory create(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      Provider<CategoryManager> categoryManagerProvider,
      Provider<UserStateAdapter> userStateAdapterProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider,
      Provider<AvatarResourceProvider> avatarResourceProvider,
      Provider<SectionManagerProvider> sectionManagersProvider,
      Provider<RecyclerView.RecycledViewPool> sharedPoolProvider) {
    return new ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesThreadViewHolderManagerFactory(module, categoryManagerProvider, userStateAdapterProvider, imageLoaderProvider, themeDecoratorProvider, avatarResourceProvider, sectionManagersProvider, sharedPoolProvider);
  }

  /**
   * Entry point for callers that already hold all seven dependencies and need neither the factory
   * nor its providers.
   */
  public static ViewHolderManager<?> providesThreadViewHolderManager(
      ThreadListFragmentComponent.ThreadListFragmentModule instance,
      CategoryManager categoryManager,
      UserStateAdapter userStateAdapter,
      ImageLoader imageLoader,
      DiscussionThemeDecorator themeDecorator,
      AvatarResourceProvider avatarResourceProvider,
      SectionManagerProvider sectionManagers,
      RecyclerView.RecycledViewPool sharedPool) {
    // checkNotNullFromProvides throws a NullPointerException on a null return, so a module that
    // yields no manager fails here rather than when the list is bound.
    return Preconditions.checkNotNullFromProvides(instance.providesThreadViewHolderManager(categoryManager, userStateAdapter, imageLoader, themeDecorator, avatarResourceProvider, sectionManagers, sharedPool));
  }
}

/*
 * Builds a PostListAdapter on demand. It takes one value from each of eight injected providers and
 * passes them, with the held module, to the module's provideAdapter method. The constructor and
 * create only store the module and the providers, and no provider is asked for anything until
 * get() runs. Each get() call resolves every provider again and calls the module again, and this
 * class keeps no built adapter of its own. The static provideAdapter lets a caller that already
 * holds the eight values skip the providers but still applies the same null check to the module's
 * result.
 */
package com.cydanix.discussions.post.postlist;

import androidx.recyclerview.widget.RecyclerView.RecycledViewPool;

import com.cydanix.discussions.avatar.AvatarResourceProvider;
import com.cydanix.discussions.categories.CategoryManager;
import com.cydanix.discussions.post.ImageLoader;
import com.cydanix.discussions.post.postlist.adapter.PostListAdapter;
import com.cydanix.discussions.post.section.adapter.SectionManagerProvider;
import com.cydanix.discussions.shared.CounterDecorator;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;
import com.cydanix.discussions.user.UserStateAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostListFragmentComponent_PostListFragmentModule_ProvideAdapterFactory implements Factory<PostListAdapter> {
  /**
   * Module whose provideAdapter does the actual construction; the same instance serves every get()
   * call.
   */
  private final PostListFragmentComponent.PostListFragmentModule module;

  private final Provider<CategoryManager> categoryManagerProvider;

  private final Provider<UserStateAdapter> userStateAdapterProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<DiscussionThemeDecorator> themeDecoratorProvider;

  private final Provider<CounterDecorator> counterDecoratorProvider;

  /**
   * Pool of recycled row views handed to the adapter; whether several lists end up sharing one
   * pool depends on what this provider returns, not on this class.
   */
  private final Provider<RecycledViewPool> sharedPoolProvider;

  private final Provider<SectionManagerProvider> sectionManagersProvider;

  private final Provider<AvatarResourceProvider> avatarResourceProvider;

  /**
   * All eight dependency providers have distinct types, so passing two of them in swapped
   * positions fails to compile instead of wiring the wrong value.
   */
  public PostListFragmentComponent_PostListFragmentModule_ProvideAdapterFactory(
      PostListFragmentComponent.PostListFragmentModule module,
      Provider<CategoryManager> categoryManagerProvider,
      Provider<UserStateAdapter> userStateAdapterProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider,
      Provider<CounterDecorator> counterDecoratorProvider,
      Provider<RecycledViewPool> sharedPoolProvider,
      Provider<SectionManagerProvider> sectionManagersProvider,
      Provider<AvatarResourceProvider> avatarResourceProvider) {
    this.module = module;
    this.categoryManagerProvider = categoryManagerProvider;
    this.userStateAdapterProvider = userStateAdapterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.themeDecoratorProvider = themeDecoratorProvider;
    this.counterDecoratorProvider = counterDecoratorProvider;
    this.sharedPoolProvider = sharedPoolProvider;
    this.sectionManagersProvider = sectionManagersProvider;
    this.avatarResourceProvider = avatarResourceProvider;
  }

  @Override
  public PostListAdapter get() {
    // Providers are resolved left to right, in the module method's parameter order; if one throws,
    // the later ones are not resolved and the module is never called.
    return provideAdapter(module, categoryManagerProvider.get(), userStateAdapterProvider.get(), imageLoaderProvider.get(), themeDecoratorProvider.get(), counterDecoratorProvider.get(), sharedPoolProvider.get(), sectionManagersProvider.get(), avatarResourceProvider.get());
  }

  /**
   * Does the same as the constructor, offered as a static entry point.
   */
  public static PostListFragmentComponent_PostListFragmentModule_ProvideAdapterFactory create(
      PostListFragmentComponent.PostListFragmentModule module,
      Provider<CategoryManager> categoryManagerProvider,
      Provider<UserStateAdapter> userStateAdapterProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider,
      Provider<CounterDecorator> counterDecoratorProvider,
      Provider<RecycledViewPool> sharedPoolProvider,
      Provider<SectionManagerProvider> sectionManagersProvider,
      Provider<AvatarResourceProvider> avatarResourceProvider) {
    return new PostListFragmentComponent_PostListFragmentModule_ProvideAdapterFactory(module, categoryManagerProvider, userStateAdapterProvider, imageLoaderProvider, themeDecoratorProvider, counterDecoratorProvider, sharedPoolProvider, sectionManagersProvider, avatarResourceProvider);
  }

  /**
   * Usable without any providers, for code that already holds all eight values.
   */
  public static PostListAdapter provideAdapter(
      PostListFragmentComponent.PostListFragmentModule instance,
      CategoryManager categoryManager, UserStateAdapter userStateAdapter, ImageLoader imageLoader,
      DiscussionThemeDecorator themeDecorator, CounterDecorator counterDecorator,
      RecycledViewPool sharedPool, SectionManagerProvider sectionManagersProvider,
      AvatarResourceProvider avatarResourceProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers of get() never receive a null adapter.
    return Preconditions.checkNotNullFromProvides(instance.provideAdapter(categoryManager, userStateAdapter, imageLoader, themeDecorator, counterDecorator, sharedPool, sectionManagersProvider, avatarResourceProvider));
  }
}

/*
 * Builds the GenericPagingListLoader for the tag fragment out of an Android Context, a
 * TagThreadListLoader, an ArticlePreviewProvider, a GenericItemFactory, a theme decorator and a
 * SchedulerProvider. The module and six providers are kept at construction. Each get call resolves
 * all six in argument order and passes the results to the module's provideListLoader, which
 * decides how they combine. A null loader from the module is turned into a NullPointerException.
 */
package com.cydanix.discussions.post.tags.di;

import android.content.Context;

import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.discussions.adapter.GenericItemFactory;
import com.cydanix.discussions.post.tags.ArticlePreviewProvider;
import com.cydanix.discussions.post.tags.TagThreadListLoader;
import com.cydanix.discussions.post.tags.domain.GenericPagingListLoader;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TagFragmentComponent_TagFragmentModule_ProvideListLoaderFactory implements Factory<GenericPagingListLoader> {
  private final TagFragmentComponent.TagFragmentModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TagThreadListLoader> tagThreadListLoaderProvider;

  private final Provider<ArticlePreviewProvider> articlesProvider;

  private final Provider<GenericItemFactory> genericItemFactoryProvider;

  /**
   * Feeds in a theme decorator of the same type that the fragment module's decorator factory
   * produces.
   */
  private final Provider<DiscussionThemeDecorator> themeDecoratorProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Only stores references; no provider is called until get runs.
   */
  public TagFragmentComponent_TagFragmentModule_ProvideListLoaderFactory(
      TagFragmentComponent.TagFragmentModule module, Provider<Context> contextProvider,
      Provider<TagThreadListLoader> tagThreadListLoaderProvider,
      Provider<ArticlePreviewProvider> articlesProvider,
      Provider<GenericItemFactory> genericItemFactoryProvider,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.tagThreadListLoaderProvider = tagThreadListLoaderProvider;
    this.articlesProvider = articlesProvider;
    this.genericItemFactoryProvider = genericItemFactoryProvider;
    this.themeDecoratorProvider = themeDecoratorProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public GenericPagingListLoader get() {
    // All six providers are called before the module method runs, so a failure in any one of them
    // stops the build before provideListLoader is reached. Each get call repeats every lookup.
    return provideListLoader(module, contextProvider.get(), tagThreadListLoaderProvider.get(), articlesProvider.get(), genericItemFactoryProvider.get(), themeDecoratorProvider.get(), schedulerProvider.get());
  }

  public static TagFragmentComponent_TagFragmentModule_ProvideListLoaderFactory create(
      TagFragmentComponent.TagFragmentModule module, Provider<Context> contextProvider,
      Provider<TagThreadListLoader> tagThreadListLoaderProvider,
      Provider<ArticlePreviewProvider> articlesProvider,
      Provider<GenericItemFactory> genericItemFactoryProvider,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new TagFragmentComponent_TagFragmentModule_ProvideListLoaderFactory(module, contextProvider, tagThreadListLoaderProvider, articlesProvider, genericItemFactoryProvider, themeDecoratorProvider, schedulerProvider);
  }

  /**
   * This static form runs the same construction with already-resolved values and bypasses the
   * providers. Its parameter order must stay in line with the module method's.
   */
  public static GenericPagingListLoader provideListLoader(
      TagFragmentComponent.TagFragmentModule module, Context context,
      TagThreadListLoader tagThreadListLoader, ArticlePreviewProvider articlesProvider,
      GenericItemFactory genericItemFactory, DiscussionThemeDecorator themeDecorator,
      SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideListLoader(context, tagThreadListLoader, articlesProvider, genericItemFactory, themeDecorator, schedulerProvider));
  }
}

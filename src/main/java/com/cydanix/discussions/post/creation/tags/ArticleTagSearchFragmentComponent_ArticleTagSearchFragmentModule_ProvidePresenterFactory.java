/*
 * Builds the ArticleTagSearchPresenter from an ArticleTagsLoader, a DurationProvider, a
 * GenericItemFactory and a SchedulerProvider by handing them to the module's providePresenter.
 * get() resolves the four providers in declaration order on every call and routes through the
 * static providePresenter, which null-checks the module's result. ArticleTagsLoader_Factory in
 * this package implements Factory<ArticleTagsLoader>, so it can fill the loader provider.
 */
package com.cydanix.discussions.post.creation.tags;

import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.commons.utils.DurationProvider;
import com.cydanix.discussions.adapter.GenericItemFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArticleTagSearchFragmentComponent_ArticleTagSearchFragmentModule_ProvidePresenterFactory implements Factory<ArticleTagSearchPresenter> {
  private final ArticleTagSearchFragmentComponent.ArticleTagSearchFragmentModule module;

  /**
   * The loader provider is read on each get(); this factory holds no loader of its own.
   */
  private final Provider<ArticleTagsLoader> articleTagsLoaderProvider;

  private final Provider<DurationProvider> durationProvider;

  /**
   * The GenericItemFactory handed to the presenter here comes from its own provider and is
   * separate from the one the loader receives through ArticleTagsLoader_Factory.
   */
  private final Provider<GenericItemFactory> genericItemFactoryProvider;

  /**
   * Scheduler source passed straight through to the presenter; this factory does not choose any
   * thread itself.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public ArticleTagSearchFragmentComponent_ArticleTagSearchFragmentModule_ProvidePresenterFactory(
      ArticleTagSearchFragmentComponent.ArticleTagSearchFragmentModule module,
      Provider<ArticleTagsLoader> articleTagsLoaderProvider,
      Provider<DurationProvider> durationProvider,
      Provider<GenericItemFactory> genericItemFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.articleTagsLoaderProvider = articleTagsLoaderProvider;
    this.durationProvider = durationProvider;
    this.genericItemFactoryProvider = genericItemFactoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ArticleTagSearchPresenter get() {
    // Arguments are evaluated left to right: loader, duration, item factory, scheduler. A failure
    // in an early provider stops the later ones from being resolved.
    return providePresenter(module, articleTagsLoaderProvider.get(), durationProvider.get(), genericItemFactoryProvider.get(), schedulerProvider.get());
  }

  public static ArticleTagSearchFragmentComponent_ArticleTagSearchFragmentModule_ProvidePresenterFactory create(
      ArticleTagSearchFragmentComponent.ArticleTagSearchFragmentModule module,
      Provider<ArticleTagsLoader> articleTagsLoaderProvider,
      Provider<DurationProvider> durationProvider,
      Provider<GenericItemFactory> genericItemFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ArticleTagSearchFragmentComponent_ArticleTagSearchFragmentModule_ProvidePresenterFactory(module, articleTagsLoaderProvider, durationProvider, genericItemFactoryProvider, schedulerProvider);
  }

  /**
   * Static path for callers that already have concrete dependencies; the parameter order matches
   * the module's providePresenter.
   */
  public static ArticleTagSearchPresenter providePresenter(
      ArticleTagSearchFragmentComponent.ArticleTagSearchFragmentModule instance,
      ArticleTagsLoader articleTagsLoader, DurationProvider durationProvider,
      GenericItemFactory genericItemFactory, SchedulerProvider schedulerProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(articleTagsLoader, durationProvider, genericItemFactory, schedulerProvider));
  }
}

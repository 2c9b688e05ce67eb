/*
 * Produces the Adapter for the article tag search screen from an Android Context, an
 * ArticleTagSearchPresenter and a DurationProvider. The three providers are stored when the
 * factory is built and read only in get(). get() forwards them to the module's provideAdapter
 * through a static method that refuses a null result.
 */
package com.cydanix.discussions.post.creation.tags;

import android.content.Context;

import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.utils.DurationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArticleTagSearchFragmentComponent_ArticleTagSearchFragmentModule_ProvideAdapterFactory implements Factory<Adapter> {
  private final ArticleTagSearchFragmentComponent.ArticleTagSearchFragmentModule module;

  /**
   * The Context comes from the component as is; this factory only forwards it to the module and
   * never inspects it.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ArticleTagSearchPresenter> presenterProvider;

  private final Provider<DurationProvider> durationProvider;

  public ArticleTagSearchFragmentComponent_ArticleTagSearchFragmentModule_ProvideAdapterFactory(
      ArticleTagSearchFragmentComponent.ArticleTagSearchFragmentModule module,
      Provider<Context> contextProvider,
      Provider<ArticleTagSearchPresenter> presenterProvider,
      Provider<DurationProvider> durationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.durationProvider = durationProvider;
  }

  @Override
  public Adapter get() {
    // Providers are queried in the order context, presenter, duration. If one throws, the later
    // ones are not called and no adapter is created.
    return provideAdapter(module, contextProvider.get(), presenterProvider.get(), durationProvider.get());
  }

  public static ArticleTagSearchFragmentComponent_ArticleTagSearchFragmentModule_ProvideAdapterFactory create(
      ArticleTagSearchFragmentComponent.ArticleTagSearchFragmentModule module,
      Provider<Context> contextProvider,
      Provider<ArticleTagSearchPresenter> presenterProvider,
      Provider<DurationProvider> durationProvider) {
    return new ArticleTagSearchFragmentComponent_ArticleTagSearchFragmentModule_ProvideAdapterFactory(module, contextProvider, presenterProvider, durationProvider);
  }

  /**
   * Lets a caller that already holds the context, presenter and DurationProvider build the adapter
   * directly through the module.
   */
  public static Adapter provideAdapter(
      ArticleTagSearchFragmentComponent.ArticleTagSearchFragmentModule instance, Context context,
      ArticleTagSearchPresenter presenter, DurationProvider durationProvider) {
    // A null returned by provideAdapter is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAdapter(context, presenter, durationProvider));
  }
}

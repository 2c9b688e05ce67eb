/*
 * Turns a Context into a TopArticlesSharedPreferences through the module's
 * provideTopArticlesSharedPreferences. Its result type is the first input of the
 * TopArticlesStorage factory in this package.
 */
package com.midelin.app.wiki.search.di;

import android.content.Context;

import com.midelin.app.wiki.search.toparticles.TopArticlesSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchFragmentComponent_SearchFragmentModule_ProvideTopArticlesSharedPreferencesFactory implements Factory<TopArticlesSharedPreferences> {
  private final SearchFragmentComponent.SearchFragmentModule module;

  /**
   * The Context is the only dependency, resolved again on each get.
   */
  private final Provider<Context> contextProvider;

  public SearchFragmentComponent_SearchFragmentModule_ProvideTopArticlesSharedPreferencesFactory(
      SearchFragmentComponent.SearchFragmentModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TopArticlesSharedPreferences get() {
    // The module receives the context as resolved now; no earlier instance is reused by this
    // class.
    return provideTopArticlesSharedPreferences(module, contextProvider.get());
  }

  public static SearchFragmentComponent_SearchFragmentModule_ProvideTopArticlesSharedPreferencesFactory create(
      SearchFragmentComponent.SearchFragmentModule module, Provider<Context> contextProvider) {
    return new SearchFragmentComponent_SearchFragmentModule_ProvideTopArticlesSharedPreferencesFactory(module, contextProvider);
  }

  public static TopArticlesSharedPreferences provideTopArticlesSharedPreferences(
      SearchFragmentComponent.SearchFragmentModule instance, Context context) {
    // A null returned by the module is turned into an exception here.
    return Preconditions.checkNotNullFromProvides(instance.provideTopArticlesSharedPreferences(context));
  }
}

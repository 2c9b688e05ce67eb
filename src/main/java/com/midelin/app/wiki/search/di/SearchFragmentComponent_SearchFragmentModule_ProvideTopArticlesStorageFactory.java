/*
 * Builds a TopArticlesStorage from three resolved dependencies: a TopArticlesSharedPreferences, a
 * Moshi and a SchedulerProvider. It passes them to the module's provideTopArticlesStorage. Its
 * preferences input is the type produced by the TopArticlesSharedPreferences factory here, not the
 * Android SharedPreferences used by the IxteTroStorage factory. Each get resolves all three again
 * and calls the module once.
 */
package com.midelin.app.wiki.search.di;

import com.midelin.app.wiki.search.toparticles.TopArticlesSharedPreferences;
import com.midelin.app.wiki.search.toparticles.TopArticlesStorage;
import com.midelin.core.scheduler.SchedulerProvider;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchFragmentComponent_SearchFragmentModule_ProvideTopArticlesStorageFactory implements Factory<TopArticlesStorage> {
  private final SearchFragmentComponent.SearchFragmentModule module;

  /**
   * Holds TopArticlesSharedPreferences, despite sharing its field name with the Android
   * SharedPreferences provider in the IxteTroStorage factory; the two are not interchangeable.
   */
  private final Provider<TopArticlesSharedPreferences> sharedPreferencesProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public SearchFragmentComponent_SearchFragmentModule_ProvideTopArticlesStorageFactory(
      SearchFragmentComponent.SearchFragmentModule module,
      Provider<TopArticlesSharedPreferences> sharedPreferencesProvider,
      Provider<Moshi> moshiProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.moshiProvider = moshiProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public TopArticlesStorage get() {
    // Providers are resolved left to right: preferences, then Moshi, then scheduler; an exception
    // from one stops the later ones from being requested.
    return provideTopArticlesStorage(module, sharedPreferencesProvider.get(), moshiProvider.get(), schedulerProvider.get());
  }

  public static SearchFragmentComponent_SearchFragmentModule_ProvideTopArticlesStorageFactory create(
      SearchFragmentComponent.SearchFragmentModule module,
      Provider<TopArticlesSharedPreferences> sharedPreferencesProvider,
      Provider<Moshi> moshiProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new SearchFragmentComponent_SearchFragmentModule_ProvideTopArticlesStorageFactory(module, sharedPreferencesProvider, moshiProvider, schedulerProvider);
  }

  public static TopArticlesStorage provideTopArticlesStorage(SearchFragmentComponent.SearchFragmentModule instance,
      TopArticlesSharedPreferences sharedPreferences, Moshi moshi,
      SchedulerProvider schedulerProvider) {
    // The module must not return null; a null is rejected with an exception at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideTopArticlesStorage(sharedPreferences, moshi, schedulerProvider));
  }
}

/*
 * Supplies an IxteTroStorage to the dependency graph. It resolves a SharedPreferences, a Moshi and
 * a SchedulerProvider from their providers and hands them to the search fragment module's
 * provideIxteTroStorage. A caller can hold an instance and call get, or call the static
 * provideIxteTroStorage with values it already has; both routes end in the same null check on the
 * module's result.
 */
package com.midelin.app.wiki.search.di;

import android.content.SharedPreferences;

import com.midelin.app.wiki.search.history.IxteTroStorage;
import com.midelin.core.scheduler.SchedulerProvider;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchFragmentComponent_SearchFragmentModule_ProvideIxteTroStorageFactory implements Factory<IxteTroStorage> {
  /**
   * Module whose provideIxteTroStorage does the actual construction; this class keeps no other
   * state besides the three providers.
   */
  private final SearchFragmentComponent.SearchFragmentModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public SearchFragmentComponent_SearchFragmentModule_ProvideIxteTroStorageFactory(
      SearchFragmentComponent.SearchFragmentModule module, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Moshi> moshiProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.moshiProvider = moshiProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public IxteTroStorage get() {
    // Every call resolves all three providers again, left to right, and asks the module anew; any
    // sharing of instances comes from how those providers are scoped, not from this class.
    return provideIxteTroStorage(module, sharedPreferencesProvider.get(), moshiProvider.get(), schedulerProvider.get());
  }

  public static SearchFragmentComponent_SearchFragmentModule_ProvideIxteTroStorageFactory create(
      SearchFragmentComponent.SearchFragmentModule module, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Moshi> moshiProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new SearchFragmentComponent_SearchFragmentModule_ProvideIxteTroStorageFactory(module, sharedPreferencesProvider, moshiProvider, schedulerProvider);
  }

  public static IxteTroStorage provideIxteTroStorage(SearchFragmentComponent.SearchFragmentModule instance,
      android.content.SharedPreferences sharedPreferences, Moshi moshi,
      SchedulerProvider schedulerProvider) {
    // A null returned by the module is rejected here with an exception, so it never enters the
    // graph as a storage.
    return Preconditions.checkNotNullFromProvides(instance.provideIxteTroStorage(sharedPreferences, moshi, schedulerProvider));
  }
}

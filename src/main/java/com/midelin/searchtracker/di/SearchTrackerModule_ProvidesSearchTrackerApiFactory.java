/*
 * Supplies SearchTrackerApi to Dagger by delegating to SearchTrackerModule. On each get call it
 * resolves an OkHttpClient and a Moshi from their providers and passes them to the module's
 * providesSearchTrackerApi. The result is then checked so that the module cannot hand a null API
 * to the graph.
 */
package com.midelin.searchtracker.di;

import com.midelin.searchtracker.api.SearchTrackerApi;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings("all")
public final class SearchTrackerModule_ProvidesSearchTrackerApiFactory implements Factory<SearchTrackerApi> {
  private final SearchTrackerModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public SearchTrackerModule_ProvidesSearchTrackerApiFactory(SearchTrackerModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public SearchTrackerApi get() {
    // Both providers are queried on every call, so each call builds a new API from whatever client
    // and Moshi they return.
    return providesSearchTrackerApi(module, okHttpClientProvider.get(), moshiProvider.get());
  }

  public static SearchTrackerModule_ProvidesSearchTrackerApiFactory create(
      SearchTrackerModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider) {
    return new SearchTrackerModule_ProvidesSearchTrackerApiFactory(module, okHttpClientProvider, moshiProvider);
  }

  public static SearchTrackerApi providesSearchTrackerApi(SearchTrackerModule instance,
      OkHttpClient okHttpClient, Moshi moshi) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get never yields null.
    return Preconditions.checkNotNullFromProvides(instance.providesSearchTrackerApi(okHttpClient, moshi));
  }
}

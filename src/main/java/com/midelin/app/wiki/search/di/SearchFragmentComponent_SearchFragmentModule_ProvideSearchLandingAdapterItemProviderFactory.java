/*
 * Produces the SearchLandingAdapterItemProvider from two inputs. It takes an IxteTroStorage and a
 * TopArticlesLoader from their providers and passes both to the module's
 * provideSearchLandingAdapterItemProvider. Its input type matches the output of the IxteTroStorage
 * factory in this package. Its output type matches the first argument of the presenter factory,
 * placing it between the two in the wiring.
 */
package com.midelin.app.wiki.search.di;

import com.midelin.app.wiki.search.SearchLandingAdapterItemProvider;
import com.midelin.app.wiki.search.history.IxteTroStorage;
import com.midelin.app.wiki.search.toparticles.TopArticlesLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchFragmentComponent_SearchFragmentModule_ProvideSearchLandingAdapterItemProviderFactory implements Factory<SearchLandingAdapterItemProvider> {
  private final SearchFragmentComponent.SearchFragmentModule module;

  /**
   * Source of the storage argument, of the same type the IxteTroStorage factory here returns.
   */
  private final Provider<IxteTroStorage> ixteTroStorageProvider;

  private final Provider<TopArticlesLoader> topArticlesLoaderProvider;

  public SearchFragmentComponent_SearchFragmentModule_ProvideSearchLandingAdapterItemProviderFactory(
      SearchFragmentComponent.SearchFragmentModule module,
      Provider<IxteTroStorage> ixteTroStorageProvider,
      Provider<TopArticlesLoader> topArticlesLoaderProvider) {
    this.module = module;
    this.ixteTroStorageProvider = ixteTroStorageProvider;
    this.topArticlesLoaderProvider = topArticlesLoaderProvider;
  }

  @Override
  public SearchLandingAdapterItemProvider get() {
    // The storage is resolved before the loader, following parameter order; if resolving the
    // storage throws, the loader is never requested.
    return provideSearchLandingAdapterItemProvider(module, ixteTroStorageProvider.get(), topArticlesLoaderProvider.get());
  }

  public static SearchFragmentComponent_SearchFragmentModule_ProvideSearchLandingAdapterItemProviderFactory create(
      SearchFragmentComponent.SearchFragmentModule module,
      Provider<IxteTroStorage> ixteTroStorageProvider,
      Provider<TopArticlesLoader> topArticlesLoaderProvider) {
    return new SearchFragmentComponent_SearchFragmentModule_ProvideSearchLandingAdapterItemProviderFactory(module, ixteTroStorageProvider, topArticlesLoaderProvider);
  }

  public static SearchLandingAdapterItemProvider provideSearchLandingAdapterItemProvider(
      SearchFragmentComponent.SearchFragmentModule instance, IxteTroStorage ixteTroStorage,
      TopArticlesLoader topArticlesLoader) {
    // A null from the module surfaces as an exception at this point instead of as a null item
    // provider later.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchLandingAdapterItemProvider(ixteTroStorage, topArticlesLoader));
  }
}

/*
 * Dagger factory for DraftManagerImpl, which needs a Context, a DraftCreator and a DraftStorage.
 * get resolves the three providers in that order and passes the results to newInstance. create
 * builds the factory, and newInstance lets callers construct the manager from dependencies they
 * already hold.
 */
package com.cydanix.discussions.draft;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DraftManagerImpl_Factory implements Factory<DraftManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<DraftCreator> draftCreatorProvider;

  private final Provider<DraftStorage> draftStorageProvider;

  public DraftManagerImpl_Factory(
      Provider<Context> contextProvider,
      Provider<DraftCreator> draftCreatorProvider,
      Provider<DraftStorage> draftStorageProvider) {
    this.contextProvider = contextProvider;
    this.draftCreatorProvider = draftCreatorProvider;
    this.draftStorageProvider = draftStorageProvider;
  }

  /**
   * Builds one new manager per call. The DraftCreator and DraftStorage are fetched from their
   * providers each time, and whether they are new objects depends on each provider's scoping.
   */
  @Override
  public DraftManagerImpl get() {
    return newInstance(
        contextProvider.get(), draftCreatorProvider.get(), draftStorageProvider.get());
  }

  public static DraftManagerImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<DraftCreator> draftCreatorProvider,
      Provider<DraftStorage> draftStorageProvider) {
    return new DraftManagerImpl_Factory(
        contextProvider, draftCreatorProvider, draftStorageProvider);
  }

  public static DraftManagerImpl newInstance(
      Context context, DraftCreator draftCreator, DraftStorage draftStorage) {
    return new DraftManagerImpl(context, draftCreator, draftStorage);
  }
}

/*
 * A Dagger Factory for the feed Adapter. Each get() asks the multibinding provider for the current
 * Set<ViewHolderManager> and passes it to FeedFragmentModule.provideAdapter, which copies it into
 * a list. The static helper rejects a null result, so a caller never receives a null Adapter.
 */
package com.midelin.app.feed.di;

import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class FeedFragmentModule_ProvideAdapterFactory implements Factory<Adapter> {
  private final FeedFragmentModule module;

  private final Provider<Set<ViewHolderManager>> managersProvider;

  public FeedFragmentModule_ProvideAdapterFactory(
      FeedFragmentModule module,
      Provider<Set<ViewHolderManager>> managersProvider) {
    this.module = module;
    this.managersProvider = managersProvider;
  }

  @Override
  public Adapter get() {
    // Because the unscoped set is fetched on each call, every Adapter built here gets freshly
    // built managers, although they share the module's one presenter.
    return provideAdapter(module, managersProvider.get());
  }

  public static FeedFragmentModule_ProvideAdapterFactory create(
      FeedFragmentModule module,
      Provider<Set<ViewHolderManager>> managersProvider) {
    return new FeedFragmentModule_ProvideAdapterFactory(module, managersProvider);
  }

  public static Adapter provideAdapter(
      FeedFragmentModule instance,
      Set<ViewHolderManager> managers) {
    // Throws a NullPointerException if the module returns null; otherwise it passes the Adapter
    // through.
    return Preconditions.checkNotNullFromProvides(
        instance.provideAdapter(managers));
  }
}

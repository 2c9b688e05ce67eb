/*
 * A Dagger Factory for the empty-state ViewHolderManager. get() resolves the presenter and calls
 * FeedFragmentModule.provideEmptyCardManager through the static helper, which checks that the
 * result is not null. Each call builds a new manager wired to that presenter's discover stream.
 */
package com.midelin.app.feed.di;

import com.midelin.app.feed.FeedPresenter;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedFragmentModule_ProvideEmptyCardManagerFactory
    implements Factory<ViewHolderManager> {
  private final FeedFragmentModule module;

  private final Provider<FeedPresenter> presenterProvider;

  public FeedFragmentModule_ProvideEmptyCardManagerFactory(
      FeedFragmentModule module,
      Provider<FeedPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ViewHolderManager get() {
    // The presenter is resolved per call, but after the first build the module always hands back
    // its cached instance.
    return provideEmptyCardManager(module, presenterProvider.get());
  }

  public static FeedFragmentModule_ProvideEmptyCardManagerFactory create(
      FeedFragmentModule module,
      Provider<FeedPresenter> presenterProvider) {
    return new FeedFragmentModule_ProvideEmptyCardManagerFactory(module, presenterProvider);
  }

  public static ViewHolderManager provideEmptyCardManager(
      FeedFragmentModule instance, FeedPresenter presenter) {
    // Throws a NullPointerException if the module returns null; otherwise it passes the manager
    // through.
    return Preconditions.checkNotNullFromProvides(
        instance.provideEmptyCardManager(presenter));
  }
}

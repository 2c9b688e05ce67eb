/*
 * A Dagger Factory that supplies the ad-card ViewHolderManager by delegating to
 * FeedFragmentModule.provideAdCardManager. get() pulls a presenter and a vignette from their
 * providers at call time, so each call builds a new FeedAdCardItemManager. The static helper adds
 * the non-null check that Dagger applies to @Provides results.
 */
package com.midelin.app.feed.di;

import com.midelin.app.feed.FeedPresenter;
import com.midelin.app.vignette.Vignette;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedFragmentModule_ProvideAdCardManagerFactory
    implements Factory<ViewHolderManager> {
  private final FeedFragmentModule module;

  private final Provider<FeedPresenter> presenterProvider;

  private final Provider<Vignette> vignetteProvider;

  public FeedFragmentModule_ProvideAdCardManagerFactory(
      FeedFragmentModule module,
      Provider<FeedPresenter> presenterProvider,
      Provider<Vignette> vignetteProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.vignetteProvider = vignetteProvider;
  }

  @Override
  public ViewHolderManager get() {
    // Providers are resolved only here, not in the constructor. The presenter provider still
    // yields the module's cached instance after the first build.
    return provideAdCardManager(module, presenterProvider.get(), vignetteProvider.get());
  }

  /**
   * Static creator that only stores its arguments. No dependency is resolved until get().
   */
  public static FeedFragmentModule_ProvideAdCardManagerFactory create(
      FeedFragmentModule module,
      Provider<FeedPresenter> presenterProvider,
      Provider<Vignette> vignetteProvider) {
    return new FeedFragmentModule_ProvideAdCardManagerFactory(
        module, presenterProvider, vignetteProvider);
  }

  public static ViewHolderManager provideAdCardManager(
      FeedFragmentModule instance, FeedPresenter presenter, Vignette vignette) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // and otherwise returns the manager unchanged.
    return Preconditions.checkNotNullFromProvides(
        instance.provideAdCardManager(presenter, vignette));
  }
}

/*
 * Builds the topic feed's ad card manager on demand. Each get() pulls a presenter and a vignette
 * from their providers and hands them to the module's provideAdCardManager. The static helper does
 * the same with values that are already resolved.
 */
package com.midelin.app.topic.di;

import com.midelin.app.topic.TopicPresenter;
import com.midelin.app.vignette.Vignette;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TopicFragmentModule_ProvideAdCardManagerFactory implements Factory<ViewHolderManager> {
  private final TopicFragmentModule module;

  private final Provider<TopicPresenter> presenterProvider;

  private final Provider<Vignette> vignetteProvider;

  public TopicFragmentModule_ProvideAdCardManagerFactory(TopicFragmentModule module,
      Provider<TopicPresenter> presenterProvider, Provider<Vignette> vignetteProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.vignetteProvider = vignetteProvider;
  }

  @Override
  public ViewHolderManager get() {
    // Both providers are read on every call, so each get() yields a new manager, while the
    // presenter stays shared because the module caches it.
    return provideAdCardManager(module, presenterProvider.get(), vignetteProvider.get());
  }

  public static TopicFragmentModule_ProvideAdCardManagerFactory create(TopicFragmentModule module,
      Provider<TopicPresenter> presenterProvider, Provider<Vignette> vignetteProvider) {
    return new TopicFragmentModule_ProvideAdCardManagerFactory(module, presenterProvider, vignetteProvider);
  }

  public static ViewHolderManager provideAdCardManager(TopicFragmentModule instance,
      TopicPresenter presenter, Vignette vignette) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAdCardManager(presenter, vignette));
  }
}

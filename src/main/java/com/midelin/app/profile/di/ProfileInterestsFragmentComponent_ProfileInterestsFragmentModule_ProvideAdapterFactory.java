/*
 * Exposes the module's provideAdapter method as a Dagger Factory for Adapter, built from a
 * ProfileInterestsPresenter and a Vignette. The factory keeps the module and both providers. get()
 * resolves the presenter and then the vignette, and passes them to the static provideAdapter. That
 * method calls the module and rejects a null result.
 */
package com.midelin.app.profile.di;

import com.midelin.app.profile.interests.ProfileInterestsPresenter;
import com.midelin.app.vignette.Vignette;
import com.cydanix.commons.recycler.adapter.Adapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileInterestsFragmentComponent_ProfileInterestsFragmentModule_ProvideAdapterFactory
    implements Factory<Adapter> {
  /**
   * Plain reference because provideAdapter is an instance method on this module; the same module
   * is used on every call.
   */
  private final ProfileInterestsFragmentComponent.ProfileInterestsFragmentModule module;

  private final Provider<ProfileInterestsPresenter> presenterProvider;

  private final Provider<Vignette> vignetteProvider;

  public ProfileInterestsFragmentComponent_ProfileInterestsFragmentModule_ProvideAdapterFactory(
      ProfileInterestsFragmentComponent.ProfileInterestsFragmentModule module,
      Provider<ProfileInterestsPresenter> presenterProvider,
      Provider<Vignette> vignetteProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.vignetteProvider = vignetteProvider;
  }

  /**
   * Resolves both providers on every call; whether the adapter is new each time depends on the
   * module method and the binding's scope.
   */
  @Override
  public Adapter get() {
    return provideAdapter(module, presenterProvider.get(), vignetteProvider.get());
  }

  public static ProfileInterestsFragmentComponent_ProfileInterestsFragmentModule_ProvideAdapterFactory create(
      ProfileInterestsFragmentComponent.ProfileInterestsFragmentModule module,
      Provider<ProfileInterestsPresenter> presenterProvider,
      Provider<Vignette> vignetteProvider) {
    return new ProfileInterestsFragmentComponent_ProfileInterestsFragmentModule_ProvideAdapterFactory(
        module, presenterProvider, vignetteProvider);
  }

  /**
   * Static path for callers that already hold the module, the presenter and the vignette.
   */
  public static Adapter provideAdapter(
      ProfileInterestsFragmentComponent.ProfileInterestsFragmentModule instance,
      ProfileInterestsPresenter presenter,
      Vignette vignette) {
    // Throws a NullPointerException if the module returns null, so no null Adapter is handed out.
    return Preconditions.checkNotNullFromProvides(instance.provideAdapter(presenter, vignette));
  }
}

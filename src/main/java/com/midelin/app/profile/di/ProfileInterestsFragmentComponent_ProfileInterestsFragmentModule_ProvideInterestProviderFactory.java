/*
 * Exposes the module's provideInterestProvider method as a Dagger Factory for InterestsProvider,
 * built from one InterestsLoader. The factory keeps the module and the loader provider. Each get()
 * resolves the loader and passes it, with the module, to the static provideInterestProvider. That
 * method delegates to the module and rejects a null result.
 */
package com.midelin.app.profile.di;

import com.midelin.app.profile.interests.provider.InterestsLoader;
import com.midelin.app.profile.interests.provider.InterestsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileInterestsFragmentComponent_ProfileInterestsFragmentModule_ProvideInterestProviderFactory
    implements Factory<InterestsProvider> {
  /**
   * Held directly because the wrapped method is an instance method; one module object backs every
   * call.
   */
  private final ProfileInterestsFragmentComponent.ProfileInterestsFragmentModule module;

  private final Provider<InterestsLoader> interestsLoaderProvider;

  public ProfileInterestsFragmentComponent_ProfileInterestsFragmentModule_ProvideInterestProviderFactory(
      ProfileInterestsFragmentComponent.ProfileInterestsFragmentModule module,
      Provider<InterestsLoader> interestsLoaderProvider) {
    this.module = module;
    this.interestsLoaderProvider = interestsLoaderProvider;
  }

  /**
   * Asks the loader provider once per call and returns whatever the module builds from it.
   */
  @Override
  public InterestsProvider get() {
    return provideInterestProvider(module, interestsLoaderProvider.get());
  }

  public static ProfileInterestsFragmentComponent_ProfileInterestsFragmentModule_ProvideInterestProviderFactory create(
      ProfileInterestsFragmentComponent.ProfileInterestsFragmentModule module,
      Provider<InterestsLoader> interestsLoaderProvider) {
    return new ProfileInterestsFragmentComponent_ProfileInterestsFragmentModule_ProvideInterestProviderFactory(
        module, interestsLoaderProvider);
  }

  /**
   * Static so code holding a module and a loader can obtain an InterestsProvider without this
   * factory.
   */
  public static InterestsProvider provideInterestProvider(
      ProfileInterestsFragmentComponent.ProfileInterestsFragmentModule instance,
      InterestsLoader interestsLoader) {
    // A null return from the module method becomes a NullPointerException here rather than a null
    // dependency downstream.
    return Preconditions.checkNotNullFromProvides(instance.provideInterestProvider(interestsLoader));
  }
}

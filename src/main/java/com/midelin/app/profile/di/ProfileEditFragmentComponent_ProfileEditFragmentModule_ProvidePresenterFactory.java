/*
 * Exposes the providePresenter method of ProfileEditFragmentModule as a Dagger Factory for
 * ProfileEditPresenter. It keeps the module instance plus providers for a ProfileChangeManager, a
 * SchedulerProvider and an ImageResizer. get() resolves the three providers and passes them, with
 * the module, to the static providePresenter. That method calls the module method and rejects a
 * null result.
 */
package com.midelin.app.profile.di;

import com.midelin.app.image.ImageResizer;
import com.midelin.app.profile.edit.ProfileChangeManager;
import com.midelin.app.profile.edit.ProfileEditPresenter;
import com.midelin.core.scheduler.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileEditFragmentComponent_ProfileEditFragmentModule_ProvidePresenterFactory
    implements Factory<ProfileEditPresenter> {
  /**
   * The module is held directly, not through a provider, because providePresenter is an instance
   * method on it. The same module object serves every get().
   */
  private final ProfileEditFragmentComponent.ProfileEditFragmentModule module;

  private final Provider<ProfileChangeManager> profileChangeManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ImageResizer> imageResizerProvider;

  public ProfileEditFragmentComponent_ProfileEditFragmentModule_ProvidePresenterFactory(
      ProfileEditFragmentComponent.ProfileEditFragmentModule module,
      Provider<ProfileChangeManager> profileChangeManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ImageResizer> imageResizerProvider) {
    this.module = module;
    this.profileChangeManagerProvider = profileChangeManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.imageResizerProvider = imageResizerProvider;
  }

  /**
   * Resolves the change manager, then the scheduler provider, then the image resizer. The
   * presenter is requested from the module on each call; whether that yields a new object is up to
   * the module method.
   */
  @Override
  public ProfileEditPresenter get() {
    return providePresenter(
        module, profileChangeManagerProvider.get(), schedulerProvider.get(), imageResizerProvider.get());
  }

  public static ProfileEditFragmentComponent_ProfileEditFragmentModule_ProvidePresenterFactory create(
      ProfileEditFragmentComponent.ProfileEditFragmentModule module,
      Provider<ProfileChangeManager> profileChangeManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ImageResizer> imageResizerProvider) {
    return new ProfileEditFragmentComponent_ProfileEditFragmentModule_ProvidePresenterFactory(
        module, profileChangeManagerProvider, schedulerProvider, imageResizerProvider);
  }

  /**
   * Static, so code holding a module and the three values can get a presenter without building
   * this factory.
   */
  public static ProfileEditPresenter providePresenter(
      ProfileEditFragmentComponent.ProfileEditFragmentModule instance,
      ProfileChangeManager profileChangeManager,
      SchedulerProvider schedulerProvider,
      ImageResizer imageResizer) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null presenter never reaches the place it is injected.
    return Preconditions.checkNotNullFromProvides(
        instance.providePresenter(profileChangeManager, schedulerProvider, imageResizer));
  }
}

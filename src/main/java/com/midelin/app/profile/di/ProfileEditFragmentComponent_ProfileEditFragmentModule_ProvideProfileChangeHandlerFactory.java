/*
 * Exposes the module's provideProfileChangeHandler method as a Dagger Factory that yields a
 * ProfileChangeManager. It holds the ProfileEditFragmentModule instance and providers for a
 * ProfileLoader, a ProfileEditor and a LoginStateManager. get() resolves those three and hands
 * them, with the module, to the static provideProfileChangeHandler. That method delegates to the
 * module and rejects a null result.
 */
package com.midelin.app.profile.di;

import com.midelin.app.login.manager.LoginStateManager;
import com.midelin.app.profile.ProfileEditor;
import com.midelin.app.profile.ProfileLoader;
import com.midelin.app.profile.edit.ProfileChangeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileEditFragmentComponent_ProfileEditFragmentModule_ProvideProfileChangeHandlerFactory
    implements Factory<ProfileChangeManager> {
  /**
   * Held as a plain reference because the module method being wrapped is an instance method; one
   * module serves every call.
   */
  private final ProfileEditFragmentComponent.ProfileEditFragmentModule module;

  private final Provider<ProfileLoader> profileLoaderProvider;

  private final Provider<ProfileEditor> profileEditorProvider;

  private final Provider<LoginStateManager> loginStateManagerProvider;

  public ProfileEditFragmentComponent_ProfileEditFragmentModule_ProvideProfileChangeHandlerFactory(
      ProfileEditFragmentComponent.ProfileEditFragmentModule module,
      Provider<ProfileLoader> profileLoaderProvider,
      Provider<ProfileEditor> profileEditorProvider,
      Provider<LoginStateManager> loginStateManagerProvider) {
    this.module = module;
    this.profileLoaderProvider = profileLoaderProvider;
    this.profileEditorProvider = profileEditorProvider;
    this.loginStateManagerProvider = loginStateManagerProvider;
  }

  /**
   * Resolves loader, editor and login state manager in that order on each call. Whether the
   * returned manager is new each time depends on the module method and on the scope of this
   * binding.
   */
  @Override
  public ProfileChangeManager get() {
    return provideProfileChangeHandler(
        module, profileLoaderProvider.get(), profileEditorProvider.get(), loginStateManagerProvider.get());
  }

  public static ProfileEditFragmentComponent_ProfileEditFragmentModule_ProvideProfileChangeHandlerFactory create(
      ProfileEditFragmentComponent.ProfileEditFragmentModule module,
      Provider<ProfileLoader> profileLoaderProvider,
      Provider<ProfileEditor> profileEditorProvider,
      Provider<LoginStateManager> loginStateManagerProvider) {
    return new ProfileEditFragmentComponent_ProfileEditFragmentModule_ProvideProfileChangeHandlerFactory(
        module, profileLoaderProvider, profileEditorProvider, loginStateManagerProvider);
  }

  /**
   * Static path for callers that already hold the module and the three dependencies.
   */
  public static ProfileChangeManager provideProfileChangeHandler(
      ProfileEditFragmentComponent.ProfileEditFragmentModule instance,
      ProfileLoader profileLoader,
      ProfileEditor profileEditor,
      LoginStateManager loginStateManager) {
    // A null return from the module method raises a NullPointerException here instead of being
    // passed on to consumers.
    return Preconditions.checkNotNullFromProvides(
        instance.provideProfileChangeHandler(profileLoader, profileEditor, loginStateManager));
  }
}

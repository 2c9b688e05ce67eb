/*
 * Exposes ProfileFragmentModule's providePresenter method as a Dagger Factory for
 * ProfilePresenter. It keeps the module and six providers: profile loader, login state manager,
 * scheduler provider, tab title provider, tab storage and interests filter. Each get() resolves
 * all six in that order and passes them, with the module, to the static providePresenter. That
 * method calls the module and rejects a null result. Adding a dependency to the module method
 * means adding a provider field, a constructor and create() parameter, and an argument in both
 * get() and providePresenter, all in the same position.
 */
package com.midelin.app.profile.di;

import com.midelin.app.login.manager.LoginStateManager;
import com.midelin.app.profile.ProfileLoader;
import com.midelin.app.profile.ProfilePresenter;
import com.midelin.app.profile.ProfileTabStorage;
import com.midelin.app.profile.ProfileTabTitleProvider;
import com.midelin.app.profile.activity.DiscussionInterestsFilter;
import com.midelin.core.scheduler.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileFragmentComponent_ProfileFragmentModule_ProvidePresenterFactory
    implements Factory<ProfilePresenter> {
  /**
   * Kept directly rather than through a provider, because the presenter comes from an instance
   * method on this module.
   */
  private final ProfileFragmentComponent.ProfileFragmentModule module;

  private final Provider<ProfileLoader> profileLoaderProvider;

  private final Provider<LoginStateManager> loginStateManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ProfileTabTitleProvider> profileTabTitleProvider;

  private final Provider<ProfileTabStorage> profileTabStorageProvider;

  private final Provider<DiscussionInterestsFilter> interestsFilterProvider;

  /**
   * Stores seven references without resolving any; the parameter order must match create() and the
   * module method's argument order.
   */
  public ProfileFragmentComponent_ProfileFragmentModule_ProvidePresenterFactory(
      ProfileFragmentComponent.ProfileFragmentModule module,
      Provider<ProfileLoader> profileLoaderProvider,
      Provider<LoginStateManager> loginStateManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ProfileTabTitleProvider> profileTabTitleProvider,
      Provider<ProfileTabStorage> profileTabStorageProvider,
      Provider<DiscussionInterestsFilter> interestsFilterProvider) {
    this.module = module;
    this.profileLoaderProvider = profileLoaderProvider;
    this.loginStateManagerProvider = loginStateManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.profileTabTitleProvider = profileTabTitleProvider;
    this.profileTabStorageProvider = profileTabStorageProvider;
    this.interestsFilterProvider = interestsFilterProvider;
  }

  /**
   * Calls every provider exactly once per call. If one of them throws, the providers after it are
   * never asked and no presenter is built.
   */
  @Override
  public ProfilePresenter get() {
    return providePresenter(
        module,
        profileLoaderProvider.get(),
        loginStateManagerProvider.get(),
        schedulerProvider.get(),
        profileTabTitleProvider.get(),
        profileTabStorageProvider.get(),
        interestsFilterProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the same seven arguments in the same
   * order.
   */
  public static ProfileFragmentComponent_ProfileFragmentModule_ProvidePresenterFactory create(
      ProfileFragmentComponent.ProfileFragmentModule module,
      Provider<ProfileLoader> profileLoaderProvider,
      Provider<LoginStateManager> loginStateManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ProfileTabTitleProvider> profileTabTitleProvider,
      Provider<ProfileTabStorage> profileTabStorageProvider,
      Provider<DiscussionInterestsFilter> interestsFilterProvider) {
    return new ProfileFragmentComponent_ProfileFragmentModule_ProvidePresenterFactory(
        module,
        profileLoaderProvider,
        loginStateManagerProvider,
        schedulerProvider,
        profileTabTitleProvider,
        profileTabStorageProvider,
        interestsFilterProvider);
  }

  /**
   * Static so a caller holding the module and all six values can obtain a presenter without a
   * factory instance.
   */
  public static ProfilePresenter providePresenter(
      ProfileFragmentComponent.ProfileFragmentModule instance,
      ProfileLoader profileLoader,
      LoginStateManager loginStateManager,
      SchedulerProvider schedulerProvider,
      ProfileTabTitleProvider profileTabTitleProvider,
      ProfileTabStorage profileTabStorage,
      DiscussionInterestsFilter interestsFilter) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // consumers of ProfilePresenter never receive null from this binding.
    return Preconditions.checkNotNullFromProvides(
        instance.providePresenter(
            profileLoader,
            loginStateManager,
            schedulerProvider,
            profileTabTitleProvider,
            profileTabStorage,
            interestsFilter));
  }
}

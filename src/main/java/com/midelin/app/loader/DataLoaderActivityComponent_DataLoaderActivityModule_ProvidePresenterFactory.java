/*
 * Dagger factory that assembles a DataLoaderPresenter from the nested module and seven providers:
 * the session manager, the scheduler provider, the login state manager, the three use cases and
 * the profile loader. get resolves every provider in the order of providePresenter's parameters
 * and delegates to that static method, which calls the module's providePresenter. The module then
 * adds its stored justSignedIn flag as the last constructor argument.
 */
package com.midelin.app.loader;

import com.midelin.app.loader.domain.LoadInterestsUseCase;
import com.midelin.app.loader.domain.MarkPushAsReadUseCase;
import com.midelin.app.loader.domain.OnboardingStatusUseCase;
import com.midelin.app.login.di.UserSessionManager;
import com.midelin.app.login.manager.LoginStateManager;
import com.midelin.app.profile.ProfileLoader;
import com.midelin.core.scheduler.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataLoaderActivityComponent_DataLoaderActivityModule_ProvidePresenterFactory implements Factory<DataLoaderPresenter> {
  /**
   * The module is kept because the presenter's justSignedIn value lives in it and comes from no
   * provider.
   */
  private final DataLoaderActivityComponent.DataLoaderActivityModule module;

  private final Provider<UserSessionManager> userSessionManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<LoginStateManager> loginStateManagerProvider;

  /**
   * Use case providers are resolved before the presenter is built, so any failure in creating a
   * use case surfaces from this factory's get.
   */
  private final Provider<LoadInterestsUseCase> loadInterestsUseCaseProvider;

  private final Provider<OnboardingStatusUseCase> onboardingStatusUseCaseProvider;

  private final Provider<MarkPushAsReadUseCase> markPushAsReadUseCaseProvider;

  private final Provider<ProfileLoader> profileLoaderProvider;

  public DataLoaderActivityComponent_DataLoaderActivityModule_ProvidePresenterFactory(
      DataLoaderActivityComponent.DataLoaderActivityModule module,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LoginStateManager> loginStateManagerProvider,
      Provider<LoadInterestsUseCase> loadInterestsUseCaseProvider,
      Provider<OnboardingStatusUseCase> onboardingStatusUseCaseProvider,
      Provider<MarkPushAsReadUseCase> markPushAsReadUseCaseProvider,
      Provider<ProfileLoader> profileLoaderProvider) {
    this.module = module;
    this.userSessionManagerProvider = userSessionManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.loginStateManagerProvider = loginStateManagerProvider;
    this.loadInterestsUseCaseProvider = loadInterestsUseCaseProvider;
    this.onboardingStatusUseCaseProvider = onboardingStatusUseCaseProvider;
    this.markPushAsReadUseCaseProvider = markPushAsReadUseCaseProvider;
    this.profileLoaderProvider = profileLoaderProvider;
  }

  @Override
  public DataLoaderPresenter get() {
    // All seven providers are resolved on every call, so each get can build a new set of use cases
    // and a new presenter. Argument order must match the static method's parameter list; each
    // parameter has a distinct type, so a mismatch fails to compile.
    return providePresenter(module, userSessionManagerProvider.get(), schedulerProvider.get(), loginStateManagerProvider.get(), loadInterestsUseCaseProvider.get(), onboardingStatusUseCaseProvider.get(), markPushAsReadUseCaseProvider.get(), profileLoaderProvider.get());
  }

  /**
   * Static entry point used when wiring the graph; it only stores the providers and resolves
   * nothing until get.
   */
  public static DataLoaderActivityComponent_DataLoaderActivityModule_ProvidePresenterFactory create(
      DataLoaderActivityComponent.DataLoaderActivityModule module,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LoginStateManager> loginStateManagerProvider,
      Provider<LoadInterestsUseCase> loadInterestsUseCaseProvider,
      Provider<OnboardingStatusUseCase> onboardingStatusUseCaseProvider,
      Provider<MarkPushAsReadUseCase> markPushAsReadUseCaseProvider,
      Provider<ProfileLoader> profileLoaderProvider) {
    return new DataLoaderActivityComponent_DataLoaderActivityModule_ProvidePresenterFactory(module, userSessionManagerProvider, schedulerProvider, loginStateManagerProvider, loadInterestsUseCaseProvider, onboardingStatusUseCaseProvider, markPushAsReadUseCaseProvider, profileLoaderProvider);
  }

  /**
   * Callable directly with ready objects, bypassing the providers; the module instance still
   * supplies justSignedIn.
   */
  public static DataLoaderPresenter providePresenter(
      DataLoaderActivityComponent.DataLoaderActivityModule instance,
      UserSessionManager userSessionManager, SchedulerProvider schedulerProvider,
      LoginStateManager loginStateManager, LoadInterestsUseCase loadInterestsUseCase,
      OnboardingStatusUseCase onboardingStatusUseCase,
      MarkPushAsReadUseCase markPushAsReadUseCase, ProfileLoader profileLoader) {
    // checkNotNullFromProvides throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(userSessionManager, schedulerProvider, loginStateManager, loadInterestsUseCase, onboardingStatusUseCase, markPushAsReadUseCase, profileLoader));
  }
}

/*
 * Adapts SignUpActivityModule.providePresenter to Dagger's Factory interface. It holds the module
 * and seven providers taken at construction: sign-up request provider, location, locale helper,
 * field validator, scheduler, login state manager and privacy settings. Each get() resolves the
 * seven providers in that order and hands the values to the static providePresenter. That method
 * calls the module method and throws when it returns null. create() only wraps the providers,
 * leaving all resolution to get().
 */
package com.midelin.app.login.di;

import com.midelin.app.login.api.LocationProvider;
import com.midelin.app.login.api.PrivacySettingsProvider;
import com.midelin.app.login.api.signup.SignUpRequestProvider;
import com.midelin.app.login.manager.LoginStateManager;
import com.midelin.app.login.signup.SignUpPresenter;
import com.midelin.app.login.social.LocaleHelper;
import com.midelin.app.login.validator.FieldValidator;
import com.midelin.core.scheduler.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignUpActivityComponent_SignUpActivityModule_ProvidePresenterFactory implements Factory<SignUpPresenter> {
  private final SignUpActivityComponent.SignUpActivityModule module;

  /**
   * Several fields are named like the types they supply rather than with a Provider suffix; each
   * still holds a javax.inject Provider whose get() is called once per presenter built.
   */
  private final Provider<SignUpRequestProvider> signUpRequestProvider;

  private final Provider<LocationProvider> locationProvider;

  private final Provider<LocaleHelper> localeHelperProvider;

  private final Provider<FieldValidator> fieldValidatorProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<LoginStateManager> loginStateManagerProvider;

  private final Provider<PrivacySettingsProvider> privacySettingsProvider;

  public SignUpActivityComponent_SignUpActivityModule_ProvidePresenterFactory(
      SignUpActivityComponent.SignUpActivityModule module,
      Provider<SignUpRequestProvider> signUpRequestProvider,
      Provider<LocationProvider> locationProvider, Provider<LocaleHelper> localeHelperProvider,
      Provider<FieldValidator> fieldValidatorProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LoginStateManager> loginStateManagerProvider,
      Provider<PrivacySettingsProvider> privacySettingsProvider) {
    this.module = module;
    this.signUpRequestProvider = signUpRequestProvider;
    this.locationProvider = locationProvider;
    this.localeHelperProvider = localeHelperProvider;
    this.fieldValidatorProvider = fieldValidatorProvider;
    this.schedulerProvider = schedulerProvider;
    this.loginStateManagerProvider = loginStateManagerProvider;
    this.privacySettingsProvider = privacySettingsProvider;
  }

  /**
   * Every call resolves all seven providers and builds a separate presenter, so a caller that
   * needs one shared presenter must keep the first result or rely on scoping elsewhere.
   */
  @Override
  public SignUpPresenter get() {
    return providePresenter(module, signUpRequestProvider.get(), locationProvider.get(), localeHelperProvider.get(), fieldValidatorProvider.get(), schedulerProvider.get(), loginStateManagerProvider.get(), privacySettingsProvider.get());
  }

  public static SignUpActivityComponent_SignUpActivityModule_ProvidePresenterFactory create(
      SignUpActivityComponent.SignUpActivityModule module,
      Provider<SignUpRequestProvider> signUpRequestProvider,
      Provider<LocationProvider> locationProvider, Provider<LocaleHelper> localeHelperProvider,
      Provider<FieldValidator> fieldValidatorProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LoginStateManager> loginStateManagerProvider,
      Provider<PrivacySettingsProvider> privacySettingsProvider) {
    return new SignUpActivityComponent_SignUpActivityModule_ProvidePresenterFactory(module, signUpRequestProvider, locationProvider, localeHelperProvider, fieldValidatorProvider, schedulerProvider, loginStateManagerProvider, privacySettingsProvider);
  }

  /**
   * Available for callers that already hold the values. The argument order mirrors both the module
   * method and the presenter constructor, and a null result from the module raises an exception.
   */
  public static SignUpPresenter providePresenter(
      SignUpActivityComponent.SignUpActivityModule instance,
      SignUpRequestProvider signUpRequestProvider, LocationProvider locationProvider,
      LocaleHelper localeHelper, FieldValidator fieldValidator, SchedulerProvider schedulerProvider,
      LoginStateManager loginStateManager, PrivacySettingsProvider privacySettingsProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(signUpRequestProvider, locationProvider, localeHelper, fieldValidator, schedulerProvider, loginStateManager, privacySettingsProvider));
  }
}

/*
 * Adapts SignInActivityModule.providePresenter to Dagger's Factory interface. The constructor
 * keeps the module and six providers: auth service, scheduler provider, sign-in error parser,
 * login state manager, user language code provider and duration provider. Each get() resolves all
 * six in that order and passes them to the static providePresenter, which calls the module method
 * and throws if it returns null. The module builds the presenter with new, so every get() produces
 * a distinct presenter.
 */
package com.midelin.app.login.di;

import com.midelin.app.login.api.AuthService;
import com.midelin.app.login.api.signin.SignInErrorResponseParser;
import com.midelin.app.login.manager.LoginStateManager;
import com.midelin.app.login.signin.SignInPresenter;
import com.midelin.app.settings.domain.UserLangCodeProvider;
import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.commons.utils.DurationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignInActivityComponent_SignInActivityModule_ProvidePresenterFactory implements Factory<SignInPresenter> {
  private final SignInActivityComponent.SignInActivityModule module;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * This provider is resolved on every get(), so each presenter receives whatever parser that
   * provider returns at that moment, new or shared depending on its scoping.
   */
  private final Provider<SignInErrorResponseParser> signInErrorResponseParserProvider;

  private final Provider<LoginStateManager> loginStateManagerProvider;

  /**
   * The field name differs from its type: it supplies a UserLangCodeProvider, which the module
   * passes as the presenter's language provider argument.
   */
  private final Provider<UserLangCodeProvider> languageProvider;

  private final Provider<DurationProvider> durationProvider;

  public SignInActivityComponent_SignInActivityModule_ProvidePresenterFactory(
      SignInActivityComponent.SignInActivityModule module,
      Provider<AuthService> authServiceProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<SignInErrorResponseParser> signInErrorResponseParserProvider,
      Provider<LoginStateManager> loginStateManagerProvider,
      Provider<UserLangCodeProvider> languageProvider,
      Provider<DurationProvider> durationProvider) {
    this.module = module;
    this.authServiceProvider = authServiceProvider;
    this.schedulerProvider = schedulerProvider;
    this.signInErrorResponseParserProvider = signInErrorResponseParserProvider;
    this.loginStateManagerProvider = loginStateManagerProvider;
    this.languageProvider = languageProvider;
    this.durationProvider = durationProvider;
  }

  /**
   * All dependencies are resolved before the presenter is built, so an exception from any provider
   * stops the call before any presenter exists.
   */
  @Override
  public SignInPresenter get() {
    return providePresenter(module, authServiceProvider.get(), schedulerProvider.get(), signInErrorResponseParserProvider.get(), loginStateManagerProvider.get(), languageProvider.get(), durationProvider.get());
  }

  public static SignInActivityComponent_SignInActivityModule_ProvidePresenterFactory create(
      SignInActivityComponent.SignInActivityModule module,
      Provider<AuthService> authServiceProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<SignInErrorResponseParser> signInErrorResponseParserProvider,
      Provider<LoginStateManager> loginStateManagerProvider,
      Provider<UserLangCodeProvider> languageProvider,
      Provider<DurationProvider> durationProvider) {
    return new SignInActivityComponent_SignInActivityModule_ProvidePresenterFactory(module, authServiceProvider, schedulerProvider, signInErrorResponseParserProvider, loginStateManagerProvider, languageProvider, durationProvider);
  }

  /**
   * Direct entry for callers holding concrete values. Arguments keep the module method's order,
   * which matches the presenter constructor's order exactly.
   */
  public static SignInPresenter providePresenter(
      SignInActivityComponent.SignInActivityModule instance, AuthService authService,
      SchedulerProvider schedulerProvider,
      SignInErrorResponseParser signInErrorResponseParser,
      LoginStateManager loginStateManager, UserLangCodeProvider languageProvider,
      DurationProvider durationProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(authService, schedulerProvider, signInErrorResponseParser, loginStateManager, languageProvider, durationProvider));
  }
}

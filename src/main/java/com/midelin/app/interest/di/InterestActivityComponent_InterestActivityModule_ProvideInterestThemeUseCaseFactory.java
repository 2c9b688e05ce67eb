/*
 * Produces InterestThemeUseCase objects by passing a UserSessionManager and an InterestTheme to
 * the module's provideInterestThemeUseCase. Both come from providers stored at construction. get
 * resolves the session manager first and then the theme, and the static
 * provideInterestThemeUseCase calls the module and rejects a null result.
 */
package com.midelin.app.interest.di;

import com.midelin.app.interest.domain.InterestThemeUseCase;
import com.midelin.app.interests.data.InterestTheme;
import com.midelin.app.login.di.UserSessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "cast"
})
public final class InterestActivityComponent_InterestActivityModule_ProvideInterestThemeUseCaseFactory implements Factory<InterestThemeUseCase> {
  private final InterestActivityComponent.InterestActivityModule module;

  private final Provider<UserSessionManager> userSessionManagerProvider;

  // The theme is resolved on every get call, so if this provider yields different themes over
  // time, each new use case receives the theme that is current when it is built.
  private final Provider<InterestTheme> themeProvider;

  public InterestActivityComponent_InterestActivityModule_ProvideInterestThemeUseCaseFactory(
      InterestActivityComponent.InterestActivityModule module,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<InterestTheme> themeProvider) {
    this.module = module;
    this.userSessionManagerProvider = userSessionManagerProvider;
    this.themeProvider = themeProvider;
  }

  @Override
  public InterestThemeUseCase get() {
    return provideInterestThemeUseCase(module, userSessionManagerProvider.get(), themeProvider.get());
  }

  public static InterestActivityComponent_InterestActivityModule_ProvideInterestThemeUseCaseFactory create(
      InterestActivityComponent.InterestActivityModule module,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<InterestTheme> themeProvider) {
    return new InterestActivityComponent_InterestActivityModule_ProvideInterestThemeUseCaseFactory(module, userSessionManagerProvider, themeProvider);
  }

  // Static form for callers that already hold both values; it skips the providers but still
  // applies the null check.
  public static InterestThemeUseCase provideInterestThemeUseCase(
      InterestActivityComponent.InterestActivityModule instance,
      UserSessionManager userSessionManager, InterestTheme theme) {
    // A null return from the module becomes a NullPointerException here, so consumers of the use
    // case never see null.
    return Preconditions.checkNotNullFromProvides(instance.provideInterestThemeUseCase(userSessionManager, theme));
  }
}

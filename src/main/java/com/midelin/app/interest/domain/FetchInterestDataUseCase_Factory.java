/*
 * Builds FetchInterestDataUseCase objects for Dagger. The factory keeps the two providers it is
 * given and asks them for their values only when get() runs. It then passes those values to
 * newInstance, which calls the use case constructor. newInstance can also be called directly when
 * both dependencies are already at hand.
 */
package com.midelin.app.interest.domain;

import com.midelin.app.login.di.UserSessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchInterestDataUseCase_Factory implements Factory<FetchInterestDataUseCase> {
  private final Provider<UserSessionManager> userSessionManagerProvider;

  private final Provider<InterestThemeUseCase> interestThemeUseCaseProvider;

  public FetchInterestDataUseCase_Factory(
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<InterestThemeUseCase> interestThemeUseCaseProvider) {
    this.userSessionManagerProvider = userSessionManagerProvider;
    this.interestThemeUseCaseProvider = interestThemeUseCaseProvider;
  }

  @Override
  public FetchInterestDataUseCase get() {
    // Dependencies are fetched here, not in the constructor. Each get() therefore uses whatever
    // the providers return at that moment and always builds a new use case.
    return newInstance(userSessionManagerProvider.get(), interestThemeUseCaseProvider.get());
  }

  public static FetchInterestDataUseCase_Factory create(
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<InterestThemeUseCase> interestThemeUseCaseProvider) {
    return new FetchInterestDataUseCase_Factory(userSessionManagerProvider, interestThemeUseCaseProvider);
  }

  /**
   * Arguments are passed in the same order the FetchInterestDataUseCase constructor takes them.
   */
  public static FetchInterestDataUseCase newInstance(UserSessionManager userSessionManager,
      InterestThemeUseCase interestThemeUseCase) {
    return new FetchInterestDataUseCase(userSessionManager, interestThemeUseCase);
  }
}

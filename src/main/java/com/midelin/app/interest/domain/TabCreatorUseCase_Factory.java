/*
 * Builds TabCreatorUseCase objects for Dagger from an InterestLanguageProvider provider. get()
 * reads that provider and passes the value to newInstance, which runs the constructor.
 */
package com.midelin.app.interest.domain;

import com.midelin.app.interest.InterestLanguageProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TabCreatorUseCase_Factory implements Factory<TabCreatorUseCase> {
  private final Provider<InterestLanguageProvider> interestLanguageProvider;

  public TabCreatorUseCase_Factory(Provider<InterestLanguageProvider> interestLanguageProvider) {
    this.interestLanguageProvider = interestLanguageProvider;
  }

  @Override
  public TabCreatorUseCase get() {
    // The provider is read at get() time, not when the factory is built, so each call builds a new
    // use case.
    return newInstance(interestLanguageProvider.get());
  }

  public static TabCreatorUseCase_Factory create(
      Provider<InterestLanguageProvider> interestLanguageProvider) {
    return new TabCreatorUseCase_Factory(interestLanguageProvider);
  }

  public static TabCreatorUseCase newInstance(InterestLanguageProvider interestLanguageProvider) {
    return new TabCreatorUseCase(interestLanguageProvider);
  }
}

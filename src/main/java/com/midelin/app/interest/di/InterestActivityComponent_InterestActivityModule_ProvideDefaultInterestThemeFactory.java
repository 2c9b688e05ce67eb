/*
 * Exposes the module's default InterestTheme as an injectable Factory. The factory keeps the
 * module it was built with, and get forwards to the static provideDefaultInterestTheme. That
 * method calls the module's own provider method and rejects a null result.
 */
package com.midelin.app.interest.di;

import com.midelin.app.interests.data.InterestTheme;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "cast"
})
public final class InterestActivityComponent_InterestActivityModule_ProvideDefaultInterestThemeFactory implements Factory<InterestTheme> {
  // The module is the only state and never changes after construction, so every get call goes to
  // the same module instance.
  private final InterestActivityComponent.InterestActivityModule module;

  public InterestActivityComponent_InterestActivityModule_ProvideDefaultInterestThemeFactory(
      InterestActivityComponent.InterestActivityModule module) {
    this.module = module;
  }

  @Override
  public InterestTheme get() {
    return provideDefaultInterestTheme(module);
  }

  public static InterestActivityComponent_InterestActivityModule_ProvideDefaultInterestThemeFactory create(
      InterestActivityComponent.InterestActivityModule module) {
    return new InterestActivityComponent_InterestActivityModule_ProvideDefaultInterestThemeFactory(module);
  }

  public static InterestTheme provideDefaultInterestTheme(
      InterestActivityComponent.InterestActivityModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so no
    // injected consumer ever receives a null default theme.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultInterestTheme());
  }
}

/*
 * Produces ThemeDecorator objects by passing an InterestTheme, resolved from a stored provider, to
 * the module's provideThemeDecorator. get resolves the theme once per call and forwards it with
 * the module to the static provideThemeDecorator, which null-checks the module's result.
 */
package com.midelin.app.interest.di;

import com.midelin.app.interests.data.InterestTheme;
import com.midelin.app.shared.ui.ThemeDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "cast"
})
public final class InterestActivityComponent_InterestActivityModule_ProvideThemeDecoratorFactory implements Factory<ThemeDecorator> {
  private final InterestActivityComponent.InterestActivityModule module;

  // This is the only dependency, and it is looked up again on every get, so each decorator is
  // built from whatever theme the provider gives at that moment.
  private final Provider<InterestTheme> themeProvider;

  public InterestActivityComponent_InterestActivityModule_ProvideThemeDecoratorFactory(
      InterestActivityComponent.InterestActivityModule module,
      Provider<InterestTheme> themeProvider) {
    this.module = module;
    this.themeProvider = themeProvider;
  }

  @Override
  public ThemeDecorator get() {
    return provideThemeDecorator(module, themeProvider.get());
  }

  public static InterestActivityComponent_InterestActivityModule_ProvideThemeDecoratorFactory create(
      InterestActivityComponent.InterestActivityModule module,
      Provider<InterestTheme> themeProvider) {
    return new InterestActivityComponent_InterestActivityModule_ProvideThemeDecoratorFactory(module, themeProvider);
  }

  public static ThemeDecorator provideThemeDecorator(
      InterestActivityComponent.InterestActivityModule instance, InterestTheme theme) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // decorator is always returned when no exception is thrown.
    return Preconditions.checkNotNullFromProvides(instance.provideThemeDecorator(theme));
  }
}

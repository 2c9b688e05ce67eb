/*
 * Supplies the default InterestTheme by calling provideDefaultInterestTheme on the held
 * GlobalSearchFragmentModule; that method needs no arguments, so this factory holds no Providers.
 */
package com.midelin.app.search.di;

import com.midelin.app.interests.data.InterestTheme;
import com.midelin.app.search.di.GlobalSearchFragmentComponent.GlobalSearchFragmentModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvideDefaultInterestThemeFactory implements Factory<InterestTheme> {
  private final GlobalSearchFragmentModule module;

  public GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvideDefaultInterestThemeFactory(
      GlobalSearchFragmentModule module) {
    this.module = module;
  }

  @Override
  public InterestTheme get() {
    // Calls the module again on every get(); whether the same theme object comes back each time is
    // decided by the module, not here.
    return provideDefaultInterestTheme(module);
  }

  public static GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvideDefaultInterestThemeFactory create(
      GlobalSearchFragmentModule module) {
    return new GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvideDefaultInterestThemeFactory(module);
  }

  public static InterestTheme provideDefaultInterestTheme(GlobalSearchFragmentModule instance) {
    // Throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultInterestTheme());
  }
}

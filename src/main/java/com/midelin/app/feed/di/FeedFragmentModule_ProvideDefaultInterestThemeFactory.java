/*
 * A Dagger Factory for the feed's InterestTheme. It has no providers because the module method
 * reads the theme from the module's stored context. Each get() looks the default theme up again
 * and checks that the result is not null.
 */
package com.midelin.app.feed.di;

import com.midelin.app.interests.data.InterestTheme;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedFragmentModule_ProvideDefaultInterestThemeFactory implements Factory<InterestTheme> {
  private final FeedFragmentModule module;

  public FeedFragmentModule_ProvideDefaultInterestThemeFactory(FeedFragmentModule module) {
    this.module = module;
  }

  @Override
  public InterestTheme get() {
    // No caching here, so each injection gets whatever ThemeFactory returns at that moment.
    return provideDefaultInterestTheme(module);
  }

  public static FeedFragmentModule_ProvideDefaultInterestThemeFactory create(FeedFragmentModule module) {
    return new FeedFragmentModule_ProvideDefaultInterestThemeFactory(module);
  }

  public static InterestTheme provideDefaultInterestTheme(FeedFragmentModule instance) {
    // Throws a NullPointerException if the default theme lookup yields null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideDefaultInterestTheme());
  }
}

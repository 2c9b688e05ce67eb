/*
 * Builds InterestThemeMapper objects for Dagger from three providers: an Android Context, a
 * ColorParser and the application theme preferences. The constructor and create() only store the
 * providers. Each get() reads all three in argument order and hands the values to newInstance,
 * which runs the mapper constructor. No instance is cached here, so every get() gives a new
 * mapper, and any sharing of the injected objects depends on the providers.
 */
package com.midelin.app.interests.data;

import android.content.Context;

import com.midelin.app.settings.domain.ApplicationThemePreferences;
import com.midelin.app.shared.database.dto.ColorParser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InterestThemeMapper_Factory implements Factory<InterestThemeMapper> {
  private final Provider<Context> contextProvider;

  private final Provider<ColorParser> colorParserProvider;

  private final Provider<ApplicationThemePreferences> themePreferencesProvider;

  public InterestThemeMapper_Factory(Provider<Context> contextProvider,
      Provider<ColorParser> colorParserProvider,
      Provider<ApplicationThemePreferences> themePreferencesProvider) {
    this.contextProvider = contextProvider;
    this.colorParserProvider = colorParserProvider;
    this.themePreferencesProvider = themePreferencesProvider;
  }

  @Override
  public InterestThemeMapper get() {
    // The order context, parser, preferences must match the InterestThemeMapper constructor.
    // Swapping two providers of different types would not compile, but the order still has to
    // follow the signature.
    return newInstance(contextProvider.get(), colorParserProvider.get(), themePreferencesProvider.get());
  }

  public static InterestThemeMapper_Factory create(Provider<Context> contextProvider,
      Provider<ColorParser> colorParserProvider,
      Provider<ApplicationThemePreferences> themePreferencesProvider) {
    return new InterestThemeMapper_Factory(contextProvider, colorParserProvider, themePreferencesProvider);
  }

  public static InterestThemeMapper newInstance(Context context, ColorParser colorParser,
      ApplicationThemePreferences themePreferences) {
    return new InterestThemeMapper(context, colorParser, themePreferences);
  }
}

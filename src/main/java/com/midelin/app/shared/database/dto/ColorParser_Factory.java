/*
 * Dagger factory that builds a ColorParser from an AndroidColorParser drawn from its provider.
 * Each get call asks the provider again and constructs a new ColorParser, so whether parsers share
 * one AndroidColorParser depends on how that provider is scoped.
 */
package com.midelin.app.shared.database.dto;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ColorParser_Factory implements Factory<ColorParser> {
  private final Provider<AndroidColorParser> androidColorParserProvider;

  public ColorParser_Factory(Provider<AndroidColorParser> androidColorParserProvider) {
    this.androidColorParserProvider = androidColorParserProvider;
  }

  @Override
  public ColorParser get() {
    return newInstance(androidColorParserProvider.get());
  }

  public static ColorParser_Factory create(
      Provider<AndroidColorParser> androidColorParserProvider) {
    return new ColorParser_Factory(androidColorParserProvider);
  }

  // Builds directly from an already resolved AndroidColorParser, with no provider involved.
  public static ColorParser newInstance(AndroidColorParser androidColorParser) {
    return new ColorParser(androidColorParser);
  }
}

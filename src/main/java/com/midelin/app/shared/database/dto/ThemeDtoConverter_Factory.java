/*
 * Dagger factory that builds a ThemeDtoConverter from a ColorParser supplied by its provider. Each
 * get call fetches the parser again and constructs a new converter, so sharing a parser between
 * converters depends on the provider's scoping.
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
public final class ThemeDtoConverter_Factory implements Factory<ThemeDtoConverter> {
  private final Provider<ColorParser> colorParserProvider;

  public ThemeDtoConverter_Factory(Provider<ColorParser> colorParserProvider) {
    this.colorParserProvider = colorParserProvider;
  }

  @Override
  public ThemeDtoConverter get() {
    return newInstance(colorParserProvider.get());
  }

  public static ThemeDtoConverter_Factory create(Provider<ColorParser> colorParserProvider) {
    return new ThemeDtoConverter_Factory(colorParserProvider);
  }

  // Builds directly with an already resolved ColorParser, skipping the provider lookup.
  public static ThemeDtoConverter newInstance(ColorParser colorParser) {
    return new ThemeDtoConverter(colorParser);
  }
}

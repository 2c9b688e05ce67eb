/*
 * Builds InterestDetailsMapper objects for the injection graph from three providers: a
 * ColorParser, a NamespaceMapper and an InterestThemeMapper. The constructor or create only stores
 * the providers. get resolves each one when it is called and passes the results to newInstance,
 * which calls the mapper's constructor directly.
 */
package com.midelin.app.interest.api;

import com.midelin.app.interests.data.InterestThemeMapper;
import com.midelin.app.shared.database.dto.ColorParser;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "cast"
})
public final class InterestDetailsMapper_Factory implements Factory<InterestDetailsMapper> {
  // Providers are stored instead of resolved values, so nothing is looked up until get runs, and
  // every get call asks all three providers again.
  private final Provider<ColorParser> colorParserProvider;

  private final Provider<NamespaceMapper> namespaceMapperProvider;

  private final Provider<InterestThemeMapper> interestThemeMapperProvider;

  public InterestDetailsMapper_Factory(Provider<ColorParser> colorParserProvider,
      Provider<NamespaceMapper> namespaceMapperProvider,
      Provider<InterestThemeMapper> interestThemeMapperProvider) {
    this.colorParserProvider = colorParserProvider;
    this.namespaceMapperProvider = namespaceMapperProvider;
    this.interestThemeMapperProvider = interestThemeMapperProvider;
  }

  // Arguments are evaluated left to right, so the color parser is resolved first, then the
  // namespace mapper, then the theme mapper.
  @Override
  public InterestDetailsMapper get() {
    return newInstance(colorParserProvider.get(), namespaceMapperProvider.get(), interestThemeMapperProvider.get());
  }

  public static InterestDetailsMapper_Factory create(Provider<ColorParser> colorParserProvider,
      Provider<NamespaceMapper> namespaceMapperProvider,
      Provider<InterestThemeMapper> interestThemeMapperProvider) {
    return new InterestDetailsMapper_Factory(colorParserProvider, namespaceMapperProvider, interestThemeMapperProvider);
  }

  // Static path for callers that already hold the three dependencies; it skips the providers
  // entirely and adds no null checks.
  public static InterestDetailsMapper newInstance(ColorParser colorParser,
      NamespaceMapper namespaceMapper, InterestThemeMapper interestThemeMapper) {
    return new InterestDetailsMapper(colorParser, namespaceMapper, interestThemeMapper);
  }
}

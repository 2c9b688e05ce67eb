/*
 * Dagger factory for LegacySectionsParser that holds providers for an OpenGraphTypeResolver, a
 * SectionsParserHelper and a SpannedParser. get resolves all three and passes them to newInstance,
 * the one place here that calls the parser's constructor. The component uses create to build the
 * factory, and callers that already hold the dependencies can use newInstance.
 */
package com.cydanix.discussions.data.mapper;

import com.cydanix.commons.utils.SpannedParser;
import com.cydanix.discussions.view.opengraph.OpenGraphTypeResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegacySectionsParser_Factory implements Factory<LegacySectionsParser> {
  private final Provider<OpenGraphTypeResolver> resolverProvider;

  private final Provider<SectionsParserHelper> sectionsParserHelperProvider;

  private final Provider<SpannedParser> spannedParserProvider;

  public LegacySectionsParser_Factory(
      Provider<OpenGraphTypeResolver> resolverProvider,
      Provider<SectionsParserHelper> sectionsParserHelperProvider,
      Provider<SpannedParser> spannedParserProvider) {
    this.resolverProvider = resolverProvider;
    this.sectionsParserHelperProvider = sectionsParserHelperProvider;
    this.spannedParserProvider = spannedParserProvider;
  }

  /**
   * Java evaluates arguments left to right, so the resolver provider is queried before the helper
   * provider and the spanned parser provider. Each call yields a new parser.
   */
  @Override
  public LegacySectionsParser get() {
    return newInstance(
        resolverProvider.get(), sectionsParserHelperProvider.get(), spannedParserProvider.get());
  }

  public static LegacySectionsParser_Factory create(
      Provider<OpenGraphTypeResolver> resolverProvider,
      Provider<SectionsParserHelper> sectionsParserHelperProvider,
      Provider<SpannedParser> spannedParserProvider) {
    return new LegacySectionsParser_Factory(
        resolverProvider, sectionsParserHelperProvider, spannedParserProvider);
  }

  public static LegacySectionsParser newInstance(
      OpenGraphTypeResolver resolver,
      SectionsParserHelper sectionsParserHelper,
      SpannedParser spannedParser) {
    return new LegacySectionsParser(resolver, sectionsParserHelper, spannedParser);
  }
}

/*
 * Builds ContributionListMapper objects for Dagger from three providers: a legacy sections parser,
 * a sections parser and a JSON model parser. The component calls create once to wrap the
 * providers, then calls get whenever it needs a mapper. get pulls one value from each provider and
 * hands them to newInstance, which calls the mapper's constructor. Code that already holds the
 * three dependencies can call newInstance directly and skip the providers.
 */
package com.cydanix.discussions.data.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContributionListMapper_Factory implements Factory<ContributionListMapper> {
  private final Provider<LegacySectionsParser> legacySectionsParserProvider;

  private final Provider<SectionsParser> sectionsParserProvider;

  private final Provider<JsonModelParser> jsonModelParserProvider;

  public ContributionListMapper_Factory(
      Provider<LegacySectionsParser> legacySectionsParserProvider,
      Provider<SectionsParser> sectionsParserProvider,
      Provider<JsonModelParser> jsonModelParserProvider) {
    this.legacySectionsParserProvider = legacySectionsParserProvider;
    this.sectionsParserProvider = sectionsParserProvider;
    this.jsonModelParserProvider = jsonModelParserProvider;
  }

  /**
   * Each call builds a new mapper. Whether the three dependencies are shared between calls depends
   * on how their providers are scoped.
   */
  @Override
  public ContributionListMapper get() {
    return newInstance(
        legacySectionsParserProvider.get(), sectionsParserProvider.get(), jsonModelParserProvider.get());
  }

  public static ContributionListMapper_Factory create(
      Provider<LegacySectionsParser> legacySectionsParserProvider,
      Provider<SectionsParser> sectionsParserProvider,
      Provider<JsonModelParser> jsonModelParserProvider) {
    return new ContributionListMapper_Factory(
        legacySectionsParserProvider, sectionsParserProvider, jsonModelParserProvider);
  }

  public static ContributionListMapper newInstance(
      LegacySectionsParser legacySectionsParser,
      SectionsParser sectionsParser,
      JsonModelParser jsonModelParser) {
    return new ContributionListMapper(
        legacySectionsParser, sectionsParser, jsonModelParser);
  }
}

/*
 * Builds ThreadListMapper objects for Dagger from providers of a legacy sections parser, a
 * sections parser and a JSON model parser. create wraps the providers, and each get resolves them
 * and hands the results to newInstance, which calls the mapper's constructor. newInstance also
 * serves callers that already hold the three dependencies.
 */
package com.cydanix.discussions.data.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThreadListMapper_Factory implements Factory<ThreadListMapper> {
  private final Provider<LegacySectionsParser> legacySectionsParserProvider;

  private final Provider<SectionsParser> sectionsParserProvider;

  private final Provider<JsonModelParser> jsonModelParserProvider;

  public ThreadListMapper_Factory(
      Provider<LegacySectionsParser> legacySectionsParserProvider,
      Provider<SectionsParser> sectionsParserProvider,
      Provider<JsonModelParser> jsonModelParserProvider) {
    this.legacySectionsParserProvider = legacySectionsParserProvider;
    this.sectionsParserProvider = sectionsParserProvider;
    this.jsonModelParserProvider = jsonModelParserProvider;
  }

  /**
   * Builds a new mapper each time. The legacy parser provider is queried first, then the sections
   * parser provider, then the JSON model parser provider.
   */
  @Override
  public ThreadListMapper get() {
    return newInstance(
        legacySectionsParserProvider.get(), sectionsParserProvider.get(), jsonModelParserProvider.get());
  }

  public static ThreadListMapper_Factory create(
      Provider<LegacySectionsParser> legacySectionsParserProvider,
      Provider<SectionsParser> sectionsParserProvider,
      Provider<JsonModelParser> jsonModelParserProvider) {
    return new ThreadListMapper_Factory(
        legacySectionsParserProvider, sectionsParserProvider, jsonModelParserProvider);
  }

  public static ThreadListMapper newInstance(
      LegacySectionsParser legacySectionsParser,
      SectionsParser sectionsParser,
      JsonModelParser jsonModelParser) {
    return new ThreadListMapper(
        legacySectionsParser, sectionsParser, jsonModelParser);
  }
}

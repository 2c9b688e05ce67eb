/*
 * Builds PostListMapper objects for Dagger from providers of a legacy sections parser, a sections
 * parser and a JSON model parser. create wraps the providers once, and each get resolves them and
 * passes the results to newInstance, which calls the mapper's constructor. newInstance also
 * accepts dependencies the caller already holds, with no providers involved.
 */
package com.cydanix.discussions.data.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostListMapper_Factory implements Factory<PostListMapper> {
  private final Provider<LegacySectionsParser> legacySectionsParserProvider;

  private final Provider<SectionsParser> sectionsParserProvider;

  private final Provider<JsonModelParser> jsonModelParserProvider;

  public PostListMapper_Factory(
      Provider<LegacySectionsParser> legacySectionsParserProvider,
      Provider<SectionsParser> sectionsParserProvider,
      Provider<JsonModelParser> jsonModelParserProvider) {
    this.legacySectionsParserProvider = legacySectionsParserProvider;
    this.sectionsParserProvider = sectionsParserProvider;
    this.jsonModelParserProvider = jsonModelParserProvider;
  }

  /**
   * Builds a new mapper on every call. Whether the dependencies are reused depends on each
   * provider's scoping.
   */
  @Override
  public PostListMapper get() {
    return newInstance(
        legacySectionsParserProvider.get(), sectionsParserProvider.get(), jsonModelParserProvider.get());
  }

  public static PostListMapper_Factory create(
      Provider<LegacySectionsParser> legacySectionsParserProvider,
      Provider<SectionsParser> sectionsParserProvider,
      Provider<JsonModelParser> jsonModelParserProvider) {
    return new PostListMapper_Factory(
        legacySectionsParserProvider, sectionsParserProvider, jsonModelParserProvider);
  }

  public static PostListMapper newInstance(
      LegacySectionsParser legacySectionsParser,
      SectionsParser sectionsParser,
      JsonModelParser jsonModelParser) {
    return new PostListMapper(
        legacySectionsParser, sectionsParser, jsonModelParser);
  }
}

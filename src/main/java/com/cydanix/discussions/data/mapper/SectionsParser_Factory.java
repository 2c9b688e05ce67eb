/*
 * Dagger factory for SectionsParser, which needs an OpenGraphTypeResolver, an
 * IndentSpanSettingsProvider and a SectionsParserHelper. get resolves the three providers in that
 * order and passes them to newInstance, which calls the parser's constructor. create builds the
 * factory from the providers, and newInstance takes ready dependencies directly.
 */
package com.cydanix.discussions.data.mapper;

import com.cydanix.discussions.view.opengraph.OpenGraphTypeResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SectionsParser_Factory implements Factory<SectionsParser> {
  private final Provider<OpenGraphTypeResolver> resolverProvider;

  /**
   * Unlike the other fields, this name has no Provider suffix. The field is the Provider that
   * yields an IndentSpanSettingsProvider, not the settings provider itself.
   */
  private final Provider<IndentSpanSettingsProvider> indentSpanSettingsProvider;

  private final Provider<SectionsParserHelper> sectionsParserHelperProvider;

  public SectionsParser_Factory(
      Provider<OpenGraphTypeResolver> resolverProvider,
      Provider<IndentSpanSettingsProvider> indentSpanSettingsProvider,
      Provider<SectionsParserHelper> sectionsParserHelperProvider) {
    this.resolverProvider = resolverProvider;
    this.indentSpanSettingsProvider = indentSpanSettingsProvider;
    this.sectionsParserHelperProvider = sectionsParserHelperProvider;
  }

  /**
   * Builds a new parser per call. The second argument comes from calling get on the field, so the
   * parser receives an IndentSpanSettingsProvider, not the wrapping Provider.
   */
  @Override
  public SectionsParser get() {
    return newInstance(
        resolverProvider.get(), indentSpanSettingsProvider.get(), sectionsParserHelperProvider.get());
  }

  public static SectionsParser_Factory create(
      Provider<OpenGraphTypeResolver> resolverProvider,
      Provider<IndentSpanSettingsProvider> indentSpanSettingsProvider,
      Provider<SectionsParserHelper> sectionsParserHelperProvider) {
    return new SectionsParser_Factory(
        resolverProvider, indentSpanSettingsProvider, sectionsParserHelperProvider);
  }

  public static SectionsParser newInstance(
      OpenGraphTypeResolver resolver,
      IndentSpanSettingsProvider indentSpanSettingsProvider,
      SectionsParserHelper sectionsParserHelper) {
    return new SectionsParser(resolver, indentSpanSettingsProvider, sectionsParserHelper);
  }
}

/*
 * Creates PostEditHandler objects from a single SectionsParser provider. get() resolves the parser
 * and builds a new handler on each call.
 */
package com.midelin.app.profile.activity.domain;

import com.cydanix.discussions.data.mapper.SectionsParser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostEditHandler_Factory implements Factory<PostEditHandler> {
  private final Provider<SectionsParser> sectionsParserProvider;

  public PostEditHandler_Factory(Provider<SectionsParser> sectionsParserProvider) {
    this.sectionsParserProvider = sectionsParserProvider;
  }

  @Override
  public PostEditHandler get() {
    return newInstance(sectionsParserProvider.get());
  }

  public static PostEditHandler_Factory create(
      Provider<SectionsParser> sectionsParserProvider) {
    return new PostEditHandler_Factory(sectionsParserProvider);
  }

  /**
   * Direct construction path for callers that already hold a SectionsParser, skipping the
   * provider.
   */
  public static PostEditHandler newInstance(SectionsParser sectionsParser) {
    return new PostEditHandler(sectionsParser);
  }
}

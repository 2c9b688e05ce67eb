/*
 * Creates a PostValidator around a SectionsParser fetched from its provider, building a new
 * validator on each get() call.
 */
package com.cydanix.discussions.post.creation.helper;

import com.cydanix.discussions.data.mapper.SectionsParser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostValidator_Factory implements Factory<PostValidator> {
  private final Provider<SectionsParser> sectionsParserProvider;

  public PostValidator_Factory(Provider<SectionsParser> sectionsParserProvider) {
    this.sectionsParserProvider = sectionsParserProvider;
  }

  @Override
  public PostValidator get() {
    // The parser is resolved lazily here, not when the factory is built.
    return newInstance(sectionsParserProvider.get());
  }

  public static PostValidator_Factory create(Provider<SectionsParser> sectionsParserProvider) {
    return new PostValidator_Factory(sectionsParserProvider);
  }

  public static PostValidator newInstance(SectionsParser sectionsParser) {
    return new PostValidator(sectionsParser);
  }
}

/*
 * Creates a PostEditorPostInputValidator through its constructor, fetching a SectionsParser from
 * the provider on each get() call.
 */
package com.cydanix.discussions.post.creation.posteditor;

import com.cydanix.discussions.data.mapper.SectionsParser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostEditorPostInputValidator_Factory implements Factory<PostEditorPostInputValidator> {
  private final Provider<SectionsParser> sectionsParserProvider;

  public PostEditorPostInputValidator_Factory(Provider<SectionsParser> sectionsParserProvider) {
    this.sectionsParserProvider = sectionsParserProvider;
  }

  @Override
  public PostEditorPostInputValidator get() {
    return newInstance(sectionsParserProvider.get());
  }

  public static PostEditorPostInputValidator_Factory create(
      Provider<SectionsParser> sectionsParserProvider) {
    return new PostEditorPostInputValidator_Factory(sectionsParserProvider);
  }

  public static PostEditorPostInputValidator newInstance(SectionsParser sectionsParser) {
    // No null check is needed here, because a constructor result is never null. A new validator is
    // built on every call, with no caching in this factory.
    return new PostEditorPostInputValidator(sectionsParser);
  }
}

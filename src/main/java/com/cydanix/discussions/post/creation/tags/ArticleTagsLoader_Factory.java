/*
 * Creates ArticleTagsLoader objects from a MediaWikiDiscussionRequestProvider and a
 * GenericItemFactory. get() resolves both providers and calls newInstance, which invokes the
 * constructor. No null check is needed, because a constructor cannot return null.
 */
package com.cydanix.discussions.post.creation.tags;

import com.cydanix.discussions.adapter.GenericItemFactory;
import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleTagsLoader_Factory implements Factory<ArticleTagsLoader> {
  private final Provider<MediaWikiDiscussionRequestProvider> mediaWikiDiscussionRequestProvider;

  private final Provider<GenericItemFactory> genericItemFactoryProvider;

  public ArticleTagsLoader_Factory(
      Provider<MediaWikiDiscussionRequestProvider> mediaWikiDiscussionRequestProvider,
      Provider<GenericItemFactory> genericItemFactoryProvider) {
    this.mediaWikiDiscussionRequestProvider = mediaWikiDiscussionRequestProvider;
    this.genericItemFactoryProvider = genericItemFactoryProvider;
  }

  @Override
  public ArticleTagsLoader get() {
    // Each call constructs a fresh loader, so any reuse of one loader has to be arranged outside
    // this factory.
    return newInstance(mediaWikiDiscussionRequestProvider.get(), genericItemFactoryProvider.get());
  }

  public static ArticleTagsLoader_Factory create(
      Provider<MediaWikiDiscussionRequestProvider> mediaWikiDiscussionRequestProvider,
      Provider<GenericItemFactory> genericItemFactoryProvider) {
    return new ArticleTagsLoader_Factory(mediaWikiDiscussionRequestProvider, genericItemFactoryProvider);
  }

  /**
   * Usable without providers; argument order matches the ArticleTagsLoader constructor, request
   * provider first, then item factory.
   */
  public static ArticleTagsLoader newInstance(
      MediaWikiDiscussionRequestProvider mediaWikiDiscussionRequestProvider,
      GenericItemFactory genericItemFactory) {
    return new ArticleTagsLoader(mediaWikiDiscussionRequestProvider, genericItemFactory);
  }
}

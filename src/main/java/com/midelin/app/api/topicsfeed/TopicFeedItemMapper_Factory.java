/*
 * Builds TopicFeedItemMapper objects tied to a topic slug, together with the same tag converter,
 * error logger and profile URL converter types that FeedItemMapper_Factory uses. The slug arrives
 * through a Provider of String rather than as a fixed value, so each mapper receives whatever slug
 * that provider gives at the moment get runs. All four providers are resolved again on each call.
 */
package com.midelin.app.api.topicsfeed;

import com.midelin.app.api.feed.ProfileUrlConverter;
import com.midelin.app.api.tags.TagDtoConverter;
import com.midelin.app.logger.ErrorLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopicFeedItemMapper_Factory implements Factory<TopicFeedItemMapper> {
  private final Provider<String> topicSlugProvider;

  private final Provider<TagDtoConverter> tagDtoConverterProvider;

  private final Provider<ErrorLogger> errorLoggerProvider;

  private final Provider<ProfileUrlConverter> profileUrlConverterProvider;

  public TopicFeedItemMapper_Factory(Provider<String> topicSlugProvider,
      Provider<TagDtoConverter> tagDtoConverterProvider, Provider<ErrorLogger> errorLoggerProvider,
      Provider<ProfileUrlConverter> profileUrlConverterProvider) {
    this.topicSlugProvider = topicSlugProvider;
    this.tagDtoConverterProvider = tagDtoConverterProvider;
    this.errorLoggerProvider = errorLoggerProvider;
    this.profileUrlConverterProvider = profileUrlConverterProvider;
  }

  @Override
  public TopicFeedItemMapper get() {
    // The slug comes first, followed by the tag converter, the logger and the profile URL
    // converter, matching the constructor's parameter order.
    return newInstance(topicSlugProvider.get(), tagDtoConverterProvider.get(), errorLoggerProvider.get(), profileUrlConverterProvider.get());
  }

  public static TopicFeedItemMapper_Factory create(Provider<String> topicSlugProvider,
      Provider<TagDtoConverter> tagDtoConverterProvider, Provider<ErrorLogger> errorLoggerProvider,
      Provider<ProfileUrlConverter> profileUrlConverterProvider) {
    return new TopicFeedItemMapper_Factory(topicSlugProvider, tagDtoConverterProvider, errorLoggerProvider, profileUrlConverterProvider);
  }

  public static TopicFeedItemMapper newInstance(String topicSlug, TagDtoConverter tagDtoConverter,
      ErrorLogger errorLogger, ProfileUrlConverter profileUrlConverter) {
    return new TopicFeedItemMapper(topicSlug, tagDtoConverter, errorLogger, profileUrlConverter);
  }
}

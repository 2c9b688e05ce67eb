/*
 * Supplies FeedItemMapper objects built from a TagDtoConverter, an ErrorLogger and a
 * ProfileUrlConverter. create wraps the three providers in a factory, get resolves them and hands
 * them to newInstance, and newInstance can also be called directly when the three objects are
 * already at hand.
 */
package com.midelin.app.api.feed;

import com.midelin.app.api.tags.TagDtoConverter;
import com.midelin.app.logger.ErrorLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedItemMapper_Factory implements Factory<FeedItemMapper> {
  private final Provider<TagDtoConverter> tagDtoConverterProvider;

  private final Provider<ErrorLogger> errorLoggerProvider;

  private final Provider<ProfileUrlConverter> profileUrlConverterProvider;

  public FeedItemMapper_Factory(Provider<TagDtoConverter> tagDtoConverterProvider,
      Provider<ErrorLogger> errorLoggerProvider,
      Provider<ProfileUrlConverter> profileUrlConverterProvider) {
    this.tagDtoConverterProvider = tagDtoConverterProvider;
    this.errorLoggerProvider = errorLoggerProvider;
    this.profileUrlConverterProvider = profileUrlConverterProvider;
  }

  @Override
  public FeedItemMapper get() {
    // The providers are queried in the constructor's parameter order: tag converter, then error
    // logger, then profile URL converter. A new mapper is built on each call.
    return newInstance(tagDtoConverterProvider.get(), errorLoggerProvider.get(), profileUrlConverterProvider.get());
  }

  public static FeedItemMapper_Factory create(Provider<TagDtoConverter> tagDtoConverterProvider,
      Provider<ErrorLogger> errorLoggerProvider,
      Provider<ProfileUrlConverter> profileUrlConverterProvider) {
    return new FeedItemMapper_Factory(tagDtoConverterProvider, errorLoggerProvider, profileUrlConverterProvider);
  }

  public static FeedItemMapper newInstance(TagDtoConverter tagDtoConverter, ErrorLogger errorLogger,
      ProfileUrlConverter profileUrlConverter) {
    return new FeedItemMapper(tagDtoConverter, errorLogger, profileUrlConverter);
  }
}

/*
 * Builds FeedDTOConverter objects by taking a FeedItemMapper and a Moshi JsonAdapter for
 * FeedItemDTO from two providers and passing them to the constructor. create only stores the
 * providers, get resolves them, and newInstance can be called directly with ready objects.
 */
package com.midelin.app.api.feed;

import com.squareup.moshi.JsonAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedDTOConverter_Factory implements Factory<FeedDTOConverter> {
  private final Provider<FeedItemMapper> feedItemMapperProvider;

  private final Provider<JsonAdapter<FeedItemDTO>> adapterProvider;

  public FeedDTOConverter_Factory(Provider<FeedItemMapper> feedItemMapperProvider,
      Provider<JsonAdapter<FeedItemDTO>> adapterProvider) {
    this.feedItemMapperProvider = feedItemMapperProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public FeedDTOConverter get() {
    // Both providers are asked again on every call, so whether converters share one mapper or
    // adapter depends on how those providers are scoped.
    return newInstance(feedItemMapperProvider.get(), adapterProvider.get());
  }

  public static FeedDTOConverter_Factory create(Provider<FeedItemMapper> feedItemMapperProvider,
      Provider<JsonAdapter<FeedItemDTO>> adapterProvider) {
    return new FeedDTOConverter_Factory(feedItemMapperProvider, adapterProvider);
  }

  public static FeedDTOConverter newInstance(FeedItemMapper feedItemMapper,
      JsonAdapter<FeedItemDTO> adapter) {
    return new FeedDTOConverter(feedItemMapper, adapter);
  }
}

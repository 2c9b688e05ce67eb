/*
 * Dagger factory for PersonalFeedLoader that holds four providers, one for each constructor
 * argument. get() asks each provider for a value and hands all four to newInstance(), so every
 * call builds a new loader. Whether the feed provider, connection manager, DTO converter and
 * interrupter loader are shared instances depends on how those providers are bound elsewhere, not
 * on this class.
 */
package com.midelin.app.feed.loader;

import com.midelin.app.api.feed.FeedDTOConverter;
import com.midelin.app.feed.domain.FeedProvider;
import com.midelin.app.shared.ConnectionManager;
import com.cydanix.commons.interrupt.InterrupterLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalFeedLoader_Factory implements Factory<PersonalFeedLoader> {
  private final Provider<FeedProvider> feedProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<FeedDTOConverter> feedDTOConverterProvider;

  private final Provider<InterrupterLoader> interrupterLoaderProvider;

  public PersonalFeedLoader_Factory(Provider<FeedProvider> feedProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<FeedDTOConverter> feedDTOConverterProvider,
      Provider<InterrupterLoader> interrupterLoaderProvider) {
    this.feedProvider = feedProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.feedDTOConverterProvider = feedDTOConverterProvider;
    this.interrupterLoaderProvider = interrupterLoaderProvider;
  }

  @Override
  public PersonalFeedLoader get() {
    // Java evaluates arguments left to right, so if a provider throws, the providers after it are
    // never queried.
    return newInstance(feedProvider.get(), connectionManagerProvider.get(), feedDTOConverterProvider.get(), interrupterLoaderProvider.get());
  }

  public static PersonalFeedLoader_Factory create(Provider<FeedProvider> feedProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<FeedDTOConverter> feedDTOConverterProvider,
      Provider<InterrupterLoader> interrupterLoaderProvider) {
    return new PersonalFeedLoader_Factory(feedProvider, connectionManagerProvider, feedDTOConverterProvider, interrupterLoaderProvider);
  }

  /**
   * Static, so a loader can be built from values that are already resolved, without going through
   * a Factory instance.
   */
  public static PersonalFeedLoader newInstance(FeedProvider feedProvider,
      ConnectionManager connectionManager, FeedDTOConverter feedDTOConverter,
      InterrupterLoader interrupterLoader) {
    return new PersonalFeedLoader(feedProvider, connectionManager, feedDTOConverter, interrupterLoader);
  }
}

/*
 * Assembles the personal feed loader from four dependencies, each resolved through its own
 * Provider. get() resolves them and calls the module's provideFeedLoader. The static method does
 * the same for callers that already hold the dependencies. Both routes reject a null result.
 */
package com.midelin.app.login.di;

import com.midelin.app.api.feed.FeedDTOConverter;
import com.midelin.app.feed.domain.FeedProvider;
import com.midelin.app.feed.loader.FeedLoader;
import com.midelin.app.shared.ConnectionManager;
import com.cydanix.commons.interrupt.InterrupterLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideFeedLoaderFactory implements Factory<FeedLoader> {
  private final UserModule module;

  private final Provider<FeedProvider> feedProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<FeedDTOConverter> feedDTOConverterProvider;

  private final Provider<InterrupterLoader> interrupterLoaderProvider;

  public UserModule_ProvideFeedLoaderFactory(UserModule module,
      Provider<FeedProvider> feedProvider, Provider<ConnectionManager> connectionManagerProvider,
      Provider<FeedDTOConverter> feedDTOConverterProvider,
      Provider<InterrupterLoader> interrupterLoaderProvider) {
    this.module = module;
    this.feedProvider = feedProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.feedDTOConverterProvider = feedDTOConverterProvider;
    this.interrupterLoaderProvider = interrupterLoaderProvider;
  }

  @Override
  public FeedLoader get() {
    // Resolves the four dependencies in parameter order on every call. If the loader binding stays
    // unscoped, as declared in UserModule, one get() also rebuilds the interrupter loader, its
    // interrupt set and each interrupt in it.
    return provideFeedLoader(module, feedProvider.get(), connectionManagerProvider.get(), feedDTOConverterProvider.get(), interrupterLoaderProvider.get());
  }

  public static UserModule_ProvideFeedLoaderFactory create(UserModule module,
      Provider<FeedProvider> feedProvider, Provider<ConnectionManager> connectionManagerProvider,
      Provider<FeedDTOConverter> feedDTOConverterProvider,
      Provider<InterrupterLoader> interrupterLoaderProvider) {
    return new UserModule_ProvideFeedLoaderFactory(module, feedProvider, connectionManagerProvider, feedDTOConverterProvider, interrupterLoaderProvider);
  }

  public static FeedLoader provideFeedLoader(UserModule instance, FeedProvider feedProvider,
      ConnectionManager connectionManager, FeedDTOConverter feedDTOConverter,
      InterrupterLoader interrupterLoader) {
    // Throws NullPointerException if the module method returns null, so a consumer never receives
    // a null loader.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedLoader(feedProvider, connectionManager, feedDTOConverter, interrupterLoader));
  }
}

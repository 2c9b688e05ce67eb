/*
 * Builds a DeeplinkHandler each time get is called by passing six dependencies to the module's
 * provideDeeplinkHandler method. The module object is held as a plain reference, while the other
 * inputs are held as providers and resolved only inside get. The result goes through a non-null
 * check, so a module method that returns null ends in a NullPointerException instead of handing
 * null to injection sites. The static provideDeeplinkHandler lets callers reach the same path with
 * values they already have.
 */
package com.midelin.app.deeplink.di;

import com.midelin.app.deeplink.di.DeeplinkActivityComponent.DeeplinkActivityModule;
import com.midelin.app.deeplink.helper.DeeplinkAdditionalActionExecutor;
import com.midelin.app.deeplink.helper.DeeplinkDataParser;
import com.midelin.app.deeplink.helper.DeeplinkHandler;
import com.midelin.app.deeplink.helper.DeeplinkIntentParser;
import com.midelin.app.deeplink.helper.DeeplinkLoader;
import com.midelin.app.deeplink.helper.DeeplinkTracker;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Has no caching of its own, so each get call runs the module method again; any reuse of one
 * handler must come from the code that wraps this factory.
 */
public final class DeeplinkActivityComponent_DeeplinkActivityModule_ProvideDeeplinkHandlerFactory
    implements Factory<DeeplinkHandler> {
  /**
   * The one module instance shared by every get call; the module method is invoked on it.
   */
  private final DeeplinkActivityModule module;

  private final Provider<DeeplinkLoader> deeplinkLoaderProvider;

  private final Provider<DeeplinkDataParser> deeplinkDataParserProvider;

  private final Provider<DeeplinkIntentParser> deeplinkIntentParserProvider;

  private final Provider<DeeplinkAdditionalActionExecutor> deeplinkAdditionalActionExecutorProvider;

  private final Provider<DeeplinkTracker> deeplinkTrackerProvider;

  /**
   * The Moshi instance is passed straight through to the module along with the deeplink helpers.
   */
  private final Provider<Moshi> moshiProvider;

  public DeeplinkActivityComponent_DeeplinkActivityModule_ProvideDeeplinkHandlerFactory(
      DeeplinkActivityModule module,
      Provider<DeeplinkLoader> deeplinkLoaderProvider,
      Provider<DeeplinkDataParser> deeplinkDataParserProvider,
      Provider<DeeplinkIntentParser> deeplinkIntentParserProvider,
      Provider<DeeplinkAdditionalActionExecutor> deeplinkAdditionalActionExecutorProvider,
      Provider<DeeplinkTracker> deeplinkTrackerProvider,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.deeplinkLoaderProvider = deeplinkLoaderProvider;
    this.deeplinkDataParserProvider = deeplinkDataParserProvider;
    this.deeplinkIntentParserProvider = deeplinkIntentParserProvider;
    this.deeplinkAdditionalActionExecutorProvider = deeplinkAdditionalActionExecutorProvider;
    this.deeplinkTrackerProvider = deeplinkTrackerProvider;
    this.moshiProvider = moshiProvider;
  }

  /**
   * Resolves the providers in parameter order (loader, data parser, intent parser, action
   * executor, tracker, Moshi). An exception from any provider stops the call before the module
   * method is reached.
   */
  @Override
  public DeeplinkHandler get() {
    return provideDeeplinkHandler(
        module,
        deeplinkLoaderProvider.get(),
        deeplinkDataParserProvider.get(),
        deeplinkIntentParserProvider.get(),
        deeplinkAdditionalActionExecutorProvider.get(),
        deeplinkTrackerProvider.get(),
        moshiProvider.get());
  }

  /**
   * Returns a new factory each time; it has the same effect as calling the constructor.
   */
  public static DeeplinkActivityComponent_DeeplinkActivityModule_ProvideDeeplinkHandlerFactory create(
      DeeplinkActivityModule module,
      Provider<DeeplinkLoader> deeplinkLoaderProvider,
      Provider<DeeplinkDataParser> deeplinkDataParserProvider,
      Provider<DeeplinkIntentParser> deeplinkIntentParserProvider,
      Provider<DeeplinkAdditionalActionExecutor> deeplinkAdditionalActionExecutorProvider,
      Provider<DeeplinkTracker> deeplinkTrackerProvider,
      Provider<Moshi> moshiProvider) {
    return new DeeplinkActivityComponent_DeeplinkActivityModule_ProvideDeeplinkHandlerFactory(
        module,
        deeplinkLoaderProvider,
        deeplinkDataParserProvider,
        deeplinkIntentParserProvider,
        deeplinkAdditionalActionExecutorProvider,
        deeplinkTrackerProvider,
        moshiProvider);
  }

  /**
   * Static so the module method can be called with values already in hand, without building a
   * factory. The arguments are forwarded in the same order the module method declares them.
   */
  public static DeeplinkHandler provideDeeplinkHandler(
      DeeplinkActivityModule instance,
      DeeplinkLoader deeplinkLoader,
      DeeplinkDataParser deeplinkDataParser,
      DeeplinkIntentParser deeplinkIntentParser,
      DeeplinkAdditionalActionExecutor deeplinkAdditionalActionExecutor,
      DeeplinkTracker deeplinkTracker,
      Moshi moshi) {
    // checkNotNullFromProvides returns the value unchanged when it is non-null and throws a
    // NullPointerException when it is null.
    return Preconditions.checkNotNullFromProvides(instance.provideDeeplinkHandler(
        deeplinkLoader,
        deeplinkDataParser,
        deeplinkIntentParser,
        deeplinkAdditionalActionExecutor,
        deeplinkTracker,
        moshi));
  }
}

/*
 * Builds a DeeplinkIntentParser each time get is called by handing four mappers and helpers to the
 * module's provideDeeplinkIntentParser method. The dependencies are held as providers and fetched
 * in parameter order inside get, and the module is held directly. A null returned by the module
 * method causes a NullPointerException rather than being passed on.
 */
package com.midelin.app.deeplink.di;

import com.midelin.app.api.feed.FeedItemMapper;
import com.midelin.app.deeplink.di.DeeplinkActivityComponent.DeeplinkActivityModule;
import com.midelin.app.deeplink.helper.DeeplinkIntentParser;
import com.midelin.app.interest.api.NamespaceMapper;
import com.midelin.app.interests.data.InterestThemeMapper;
import com.midelin.app.webview.original.OriginalWebViewIntentHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps no built parser, so every get call produces whatever the module method returns afresh.
 */
public final class DeeplinkActivityComponent_DeeplinkActivityModule_ProvideDeeplinkIntentParserFactory
    implements Factory<DeeplinkIntentParser> {
  private final DeeplinkActivityModule module;

  private final Provider<NamespaceMapper> namespaceMapperProvider;

  /**
   * Holds the InterestThemeMapper, which the module receives as its themeMapper argument.
   */
  private final Provider<InterestThemeMapper> themeMapperProvider;

  private final Provider<FeedItemMapper> feedItemMapperProvider;

  private final Provider<OriginalWebViewIntentHelper> originalWebViewIntentHelperProvider;

  public DeeplinkActivityComponent_DeeplinkActivityModule_ProvideDeeplinkIntentParserFactory(
      DeeplinkActivityModule module,
      Provider<NamespaceMapper> namespaceMapperProvider,
      Provider<InterestThemeMapper> themeMapperProvider,
      Provider<FeedItemMapper> feedItemMapperProvider,
      Provider<OriginalWebViewIntentHelper> originalWebViewIntentHelperProvider) {
    this.module = module;
    this.namespaceMapperProvider = namespaceMapperProvider;
    this.themeMapperProvider = themeMapperProvider;
    this.feedItemMapperProvider = feedItemMapperProvider;
    this.originalWebViewIntentHelperProvider = originalWebViewIntentHelperProvider;
  }

  /**
   * The four provider calls run in parameter order; if any one of them throws, the module method
   * is never called.
   */
  @Override
  public DeeplinkIntentParser get() {
    return provideDeeplinkIntentParser(
        module,
        namespaceMapperProvider.get(),
        themeMapperProvider.get(),
        feedItemMapperProvider.get(),
        originalWebViewIntentHelperProvider.get());
  }

  /**
   * A static alternative to the constructor that gives the same result.
   */
  public static DeeplinkActivityComponent_DeeplinkActivityModule_ProvideDeeplinkIntentParserFactory create(
      DeeplinkActivityModule module,
      Provider<NamespaceMapper> namespaceMapperProvider,
      Provider<InterestThemeMapper> themeMapperProvider,
      Provider<FeedItemMapper> feedItemMapperProvider,
      Provider<OriginalWebViewIntentHelper> originalWebViewIntentHelperProvider) {
    return new DeeplinkActivityComponent_DeeplinkActivityModule_ProvideDeeplinkIntentParserFactory(
        module,
        namespaceMapperProvider,
        themeMapperProvider,
        feedItemMapperProvider,
        originalWebViewIntentHelperProvider);
  }

  /**
   * Can be called without a factory instance when the four inputs already exist. The null check
   * below still applies.
   */
  public static DeeplinkIntentParser provideDeeplinkIntentParser(
      DeeplinkActivityModule instance,
      NamespaceMapper namespaceMapper,
      InterestThemeMapper themeMapper,
      FeedItemMapper feedItemMapper,
      OriginalWebViewIntentHelper originalWebViewIntentHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeeplinkIntentParser(
        namespaceMapper, themeMapper, feedItemMapper, originalWebViewIntentHelper));
  }
}

/*
 * Dagger factory for the YouTube UrlMatcher; it needs only the module, so get simply calls the
 * static provideYoutubeMatcher, which creates a new YoutubeUrlMatcher each time and null-checks
 * it.
 */
package com.midelin.app.link.di;

import com.midelin.app.link.matcher.UrlMatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CuratedLinkModule_ProvideYoutubeMatcherFactory implements Factory<UrlMatcher> {
  private final CuratedLinkModule module;

  public CuratedLinkModule_ProvideYoutubeMatcherFactory(CuratedLinkModule module) {
    this.module = module;
  }

  @Override
  public UrlMatcher get() {
    return provideYoutubeMatcher(module);
  }

  public static CuratedLinkModule_ProvideYoutubeMatcherFactory create(CuratedLinkModule module) {
    return new CuratedLinkModule_ProvideYoutubeMatcherFactory(module);
  }

  public static UrlMatcher provideYoutubeMatcher(CuratedLinkModule instance) {
    // A null result from the module raises an exception here.
    return Preconditions.checkNotNullFromProvides(instance.provideYoutubeMatcher());
  }
}

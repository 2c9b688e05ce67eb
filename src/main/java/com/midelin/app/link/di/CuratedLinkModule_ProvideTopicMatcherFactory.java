/*
 * Dagger factory for the topic UrlMatcher that goes into the matcher set. It keeps the module and
 * a provider of SlugToInterestMapper; get pulls a mapper and passes it through the static
 * provideTopicMatcher, which calls the module's method.
 */
package com.midelin.app.link.di;

import com.midelin.app.interests.SlugToInterestMapper;
import com.midelin.app.link.matcher.UrlMatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CuratedLinkModule_ProvideTopicMatcherFactory implements Factory<UrlMatcher> {
  private final CuratedLinkModule module;

  private final Provider<SlugToInterestMapper> slugToInterestMapperProvider;

  public CuratedLinkModule_ProvideTopicMatcherFactory(CuratedLinkModule module,
      Provider<SlugToInterestMapper> slugToInterestMapperProvider) {
    this.module = module;
    this.slugToInterestMapperProvider = slugToInterestMapperProvider;
  }

  @Override
  public UrlMatcher get() {
    // A mapper is requested on each get, and each call builds a new TopicUrlMatcher through the
    // module.
    return provideTopicMatcher(module, slugToInterestMapperProvider.get());
  }

  public static CuratedLinkModule_ProvideTopicMatcherFactory create(CuratedLinkModule module,
      Provider<SlugToInterestMapper> slugToInterestMapperProvider) {
    return new CuratedLinkModule_ProvideTopicMatcherFactory(module, slugToInterestMapperProvider);
  }

  public static UrlMatcher provideTopicMatcher(CuratedLinkModule instance,
      SlugToInterestMapper slugToInterestMapper) {
    // Fails with an exception rather than returning null when the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideTopicMatcher(slugToInterestMapper));
  }
}

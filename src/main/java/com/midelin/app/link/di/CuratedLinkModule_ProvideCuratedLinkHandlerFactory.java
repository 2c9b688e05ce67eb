/*
 * Dagger factory that turns a held CuratedLinkModule and a provider of the UrlMatcher set into a
 * CuratedLinkHandler. get fetches the current set and delegates to the static
 * provideCuratedLinkHandler, which calls the module and rejects a null result.
 */
package com.midelin.app.link.di;

import com.midelin.app.link.CuratedLinkHandler;
import com.midelin.app.link.matcher.UrlMatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class CuratedLinkModule_ProvideCuratedLinkHandlerFactory implements Factory<CuratedLinkHandler> {
  private final CuratedLinkModule module;

  private final Provider<Set<UrlMatcher>> urlMatchersProvider;

  public CuratedLinkModule_ProvideCuratedLinkHandlerFactory(CuratedLinkModule module,
      Provider<Set<UrlMatcher>> urlMatchersProvider) {
    this.module = module;
    this.urlMatchersProvider = urlMatchersProvider;
  }

  @Override
  public CuratedLinkHandler get() {
    return provideCuratedLinkHandler(module, urlMatchersProvider.get());
  }

  public static CuratedLinkModule_ProvideCuratedLinkHandlerFactory create(CuratedLinkModule module,
      Provider<Set<UrlMatcher>> urlMatchersProvider) {
    return new CuratedLinkModule_ProvideCuratedLinkHandlerFactory(module, urlMatchersProvider);
  }

  public static CuratedLinkHandler provideCuratedLinkHandler(CuratedLinkModule instance,
      Set<UrlMatcher> urlMatchers) {
    // checkNotNullFromProvides throws if the module method returns null, so this @Provides method
    // can never silently inject null.
    return Preconditions.checkNotNullFromProvides(instance.provideCuratedLinkHandler(urlMatchers));
  }
}

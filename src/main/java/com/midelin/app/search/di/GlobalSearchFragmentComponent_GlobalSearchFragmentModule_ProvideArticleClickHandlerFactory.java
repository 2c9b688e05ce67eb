/*
 * Produces the ArticleClickHandler for global search by asking the held GlobalSearchFragmentModule
 * to build one from a UrlHelper. get() resolves the UrlHelper Provider on each call and passes the
 * result through the static provideArticleClickHandler, which refuses a null return.
 */
package com.midelin.app.search.di;

import com.midelin.app.search.di.GlobalSearchFragmentComponent.GlobalSearchFragmentModule;
import com.midelin.app.search.handler.ArticleClickHandler;
import com.cydanix.commons.utils.UrlHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvideArticleClickHandlerFactory implements Factory<ArticleClickHandler> {
  private final GlobalSearchFragmentModule module;
  private final Provider<UrlHelper> urlHelperProvider;

  public GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvideArticleClickHandlerFactory(
      GlobalSearchFragmentModule module, Provider<UrlHelper> urlHelperProvider) {
    this.module = module;
    this.urlHelperProvider = urlHelperProvider;
  }

  @Override
  public ArticleClickHandler get() {
    // Nothing is cached, so each call resolves the UrlHelper again and asks the module for a
    // handler.
    return provideArticleClickHandler(module, urlHelperProvider.get());
  }

  public static GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvideArticleClickHandlerFactory create(
      GlobalSearchFragmentModule module, Provider<UrlHelper> urlHelperProvider) {
    return new GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvideArticleClickHandlerFactory(module, urlHelperProvider);
  }

  public static ArticleClickHandler provideArticleClickHandler(GlobalSearchFragmentModule instance,
      UrlHelper urlHelper) {
    // A null from the module method raises a NullPointerException here instead of being handed on
    // to whatever depends on ArticleClickHandler.
    return Preconditions.checkNotNullFromProvides(instance.provideArticleClickHandler(urlHelper));
  }
}

/*
 * Supplies the NewsAndStoriesClickHandler by asking the held GlobalSearchFragmentModule for one.
 * The module method takes no arguments, so no Providers are kept.
 */
package com.midelin.app.search.di;

import com.midelin.app.search.di.GlobalSearchFragmentComponent.GlobalSearchFragmentModule;
import com.midelin.app.search.handler.NewsAndStoriesClickHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvideNewsAndStoriesHandlerFactory implements Factory<NewsAndStoriesClickHandler> {
  private final GlobalSearchFragmentModule module;

  public GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvideNewsAndStoriesHandlerFactory(
      GlobalSearchFragmentModule module) {
    this.module = module;
  }

  @Override
  public NewsAndStoriesClickHandler get() {
    // Each call goes back to the module, so this factory by itself gives no guarantee that two
    // callers share a handler.
    return provideNewsAndStoriesHandler(module);
  }

  public static GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvideNewsAndStoriesHandlerFactory create(
      GlobalSearchFragmentModule module) {
    return new GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvideNewsAndStoriesHandlerFactory(module);
  }

  public static NewsAndStoriesClickHandler provideNewsAndStoriesHandler(
      GlobalSearchFragmentModule instance) {
    // A null from the module is turned into a NullPointerException at creation time rather than
    // surfacing later in a click path.
    return Preconditions.checkNotNullFromProvides(instance.provideNewsAndStoriesHandler());
  }
}

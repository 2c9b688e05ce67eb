/*
 * Supplies an ArticleUrlGenerator by passing DevOptionsPreferences, resolved from an injected
 * Provider, into OriginalWebViewModule.provideArticleUrlGenerator. The preferences are looked up
 * on each get() call, and each call produces a new generator, because the module constructs one
 * every time.
 */
package com.midelin.app.webview.original;

import com.midelin.app.api.DevOptionsPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OriginalWebViewActivityComponent_OriginalWebViewModule_ProvideArticleUrlGeneratorFactory implements Factory<ArticleUrlGenerator> {
  private final OriginalWebViewActivityComponent.OriginalWebViewModule module;

  private final Provider<DevOptionsPreferences> devOptionsPreferencesProvider;

  public OriginalWebViewActivityComponent_OriginalWebViewModule_ProvideArticleUrlGeneratorFactory(
      OriginalWebViewActivityComponent.OriginalWebViewModule module,
      Provider<DevOptionsPreferences> devOptionsPreferencesProvider) {
    this.module = module;
    this.devOptionsPreferencesProvider = devOptionsPreferencesProvider;
  }

  @Override
  public ArticleUrlGenerator get() {
    // The preferences are resolved before the module is called, so a failure in that Provider
    // stops creation of the generator.
    return provideArticleUrlGenerator(module, devOptionsPreferencesProvider.get());
  }

  public static OriginalWebViewActivityComponent_OriginalWebViewModule_ProvideArticleUrlGeneratorFactory create(
      OriginalWebViewActivityComponent.OriginalWebViewModule module,
      Provider<DevOptionsPreferences> devOptionsPreferencesProvider) {
    return new OriginalWebViewActivityComponent_OriginalWebViewModule_ProvideArticleUrlGeneratorFactory(module, devOptionsPreferencesProvider);
  }

  /**
   * Lets a caller build the generator with explicit preferences, bypassing the Provider.
   */
  public static ArticleUrlGenerator provideArticleUrlGenerator(
      OriginalWebViewActivityComponent.OriginalWebViewModule instance,
      DevOptionsPreferences devOptionsPreferences) {
    // A null return from the module fails immediately with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideArticleUrlGenerator(devOptionsPreferences));
  }
}

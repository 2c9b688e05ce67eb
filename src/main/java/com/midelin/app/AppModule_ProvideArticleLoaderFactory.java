/*
 * Dagger factory for ArticleLoader. get() resolves the UserSessionManager and ConnectionManager
 * providers at call time and passes them to AppModule.provideArticleLoader. The factory does no
 * caching itself; the @Singleton scope is applied by the component that wraps it, so calling get()
 * directly builds a new loader each time.
 */
package com.midelin.app;

import com.midelin.app.login.di.UserSessionManager;
import com.midelin.app.shared.ConnectionManager;
import com.midelin.app.webview.original.ArticleLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideArticleLoaderFactory implements Factory<ArticleLoader> {
  private final AppModule module;

  private final Provider<UserSessionManager> userSessionManagerProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  public AppModule_ProvideArticleLoaderFactory(
      AppModule module,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<ConnectionManager> connectionManagerProvider) {
    this.module = module;
    this.userSessionManagerProvider = userSessionManagerProvider;
    this.connectionManagerProvider = connectionManagerProvider;
  }

  @Override
  public ArticleLoader get() {
    // Providers are resolved only here, not in the constructor, so creating the factory resolves
    // no dependencies.
    return provideArticleLoader(
        module, userSessionManagerProvider.get(), connectionManagerProvider.get());
  }

  public static AppModule_ProvideArticleLoaderFactory create(
      AppModule module,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<ConnectionManager> connectionManagerProvider) {
    return new AppModule_ProvideArticleLoaderFactory(
        module, userSessionManagerProvider, connectionManagerProvider);
  }

  public static ArticleLoader provideArticleLoader(
      AppModule instance,
      UserSessionManager userSessionManager,
      ConnectionManager connectionManager) {
    // A null from the module method throws NullPointerException here instead of reaching injected
    // fields.
    return Preconditions.checkNotNullFromProvides(
        instance.provideArticleLoader(userSessionManager, connectionManager));
  }
}

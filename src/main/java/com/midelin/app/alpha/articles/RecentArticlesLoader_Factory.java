/*
 * Dagger factory that builds a RecentArticlesLoader around the UserSessionManager it fetches from
 * the graph, making a new loader on each get().
 */
package com.midelin.app.alpha.articles;

import com.midelin.app.login.di.UserSessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RecentArticlesLoader_Factory implements Factory<RecentArticlesLoader> {
  private final Provider<UserSessionManager> userSessionManagerProvider;

  public RecentArticlesLoader_Factory(
      Provider<UserSessionManager> userSessionManagerProvider) {
    this.userSessionManagerProvider = userSessionManagerProvider;
  }

  @Override
  public RecentArticlesLoader get() {
    // The session manager is resolved here rather than in the constructor, so building the factory
    // does not build the manager.
    return newInstance(userSessionManagerProvider.get());
  }

  public static RecentArticlesLoader_Factory create(
      Provider<UserSessionManager> userSessionManagerProvider) {
    return new RecentArticlesLoader_Factory(userSessionManagerProvider);
  }

  public static RecentArticlesLoader newInstance(UserSessionManager userSessionManager) {
    return new RecentArticlesLoader(userSessionManager);
  }
}

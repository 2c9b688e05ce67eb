/*
 * Builds FandomShortcutsRefresher instances for Dagger from seven providers: a Context, the
 * shortcut manager, the home shortcut intent factory, the user session manager, the image loader,
 * the icon factory and the scheduler provider. get() resolves each provider and passes the values
 * to newInstance, which calls the constructor. create and the public constructor only store the
 * providers, so no dependency is resolved until get() runs.
 */
package com.midelin.app.shortcuts;

import android.content.Context;

import com.midelin.app.home.intent.HomeShortcutIntentFactory;
import com.midelin.app.login.di.UserSessionManager;
import com.midelin.core.scheduler.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FandomShortcutsRefresher_Factory implements Factory<FandomShortcutsRefresher> {
  private final Provider<Context> contextProvider;

  private final Provider<AndroidShortcutManager> androidShortcutManagerProvider;

  private final Provider<HomeShortcutIntentFactory> intentFactoryProvider;

  private final Provider<UserSessionManager> userSessionManagerProvider;

  private final Provider<ShortcutImageLoader> shortcutImageLoaderProvider;

  private final Provider<IconFactory> iconFactoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Stores the providers without calling them, so the factory can be wired before its dependencies
   * exist and each resolution is deferred to a get() call.
   */
  public FandomShortcutsRefresher_Factory(Provider<Context> contextProvider,
      Provider<AndroidShortcutManager> androidShortcutManagerProvider,
      Provider<HomeShortcutIntentFactory> intentFactoryProvider,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<ShortcutImageLoader> shortcutImageLoaderProvider,
      Provider<IconFactory> iconFactoryProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.contextProvider = contextProvider;
    this.androidShortcutManagerProvider = androidShortcutManagerProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.userSessionManagerProvider = userSessionManagerProvider;
    this.shortcutImageLoaderProvider = shortcutImageLoaderProvider;
    this.iconFactoryProvider = iconFactoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FandomShortcutsRefresher get() {
    // Providers are resolved in constructor-argument order on every call. newInstance always uses
    // new, so each call here constructs a fresh refresher and nothing is cached in this factory.
    return newInstance(contextProvider.get(), androidShortcutManagerProvider.get(), intentFactoryProvider.get(), userSessionManagerProvider.get(), shortcutImageLoaderProvider.get(), iconFactoryProvider.get(), schedulerProvider.get());
  }

  public static FandomShortcutsRefresher_Factory create(Provider<Context> contextProvider,
      Provider<AndroidShortcutManager> androidShortcutManagerProvider,
      Provider<HomeShortcutIntentFactory> intentFactoryProvider,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<ShortcutImageLoader> shortcutImageLoaderProvider,
      Provider<IconFactory> iconFactoryProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new FandomShortcutsRefresher_Factory(contextProvider, androidShortcutManagerProvider, intentFactoryProvider, userSessionManagerProvider, shortcutImageLoaderProvider, iconFactoryProvider, schedulerProvider);
  }

  /**
   * Builds a refresher directly from dependencies the caller already has, with no providers
   * involved. The argument order must match the FandomShortcutsRefresher constructor.
   */
  public static FandomShortcutsRefresher newInstance(Context context,
      AndroidShortcutManager androidShortcutManager, HomeShortcutIntentFactory intentFactory,
      UserSessionManager userSessionManager, ShortcutImageLoader shortcutImageLoader,
      IconFactory iconFactory, SchedulerProvider schedulerProvider) {
    return new FandomShortcutsRefresher(context, androidShortcutManager, intentFactory, userSessionManager, shortcutImageLoader, iconFactory, schedulerProvider);
  }
}

/*
 * Builds RefreshInteractionDateUseCase objects for Dagger from a UserSessionManager provider and a
 * FandomShortcutsManager provider. The providers are stored when the factory is created and read
 * only when get() is called. get() hands their values to newInstance, which runs the constructor.
 * create() is a static way to build the factory from the same two providers.
 */
package com.midelin.app.interest.domain;

import com.midelin.app.login.di.UserSessionManager;
import com.midelin.app.shortcuts.FandomShortcutsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshInteractionDateUseCase_Factory implements Factory<RefreshInteractionDateUseCase> {
  private final Provider<UserSessionManager> userSessionManagerProvider;

  private final Provider<FandomShortcutsManager> shortcutManagerProvider;

  public RefreshInteractionDateUseCase_Factory(
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<FandomShortcutsManager> shortcutManagerProvider) {
    this.userSessionManagerProvider = userSessionManagerProvider;
    this.shortcutManagerProvider = shortcutManagerProvider;
  }

  @Override
  public RefreshInteractionDateUseCase get() {
    // Both providers are read on each call, so two get() calls give two separate use case objects.
    // Whether the objects injected into them are shared depends on the providers.
    return newInstance(userSessionManagerProvider.get(), shortcutManagerProvider.get());
  }

  public static RefreshInteractionDateUseCase_Factory create(
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<FandomShortcutsManager> shortcutManagerProvider) {
    return new RefreshInteractionDateUseCase_Factory(userSessionManagerProvider, shortcutManagerProvider);
  }

  /**
   * The argument order must match the RefreshInteractionDateUseCase constructor: session manager
   * first, then shortcuts manager.
   */
  public static RefreshInteractionDateUseCase newInstance(UserSessionManager userSessionManager,
      FandomShortcutsManager shortcutManager) {
    return new RefreshInteractionDateUseCase(userSessionManager, shortcutManager);
  }
}

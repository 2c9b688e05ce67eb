/*
 * Supplies a ProfileEditor by pulling a UserSessionManager and a ConnectionManager from their
 * providers and passing both to AppModule.provideProfileEditor. get() is the instance path, while
 * the static provideProfileEditor lets a caller that already holds both dependencies skip the
 * factory object.
 */
package com.midelin.app;

import com.midelin.app.login.di.UserSessionManager;
import com.midelin.app.profile.ProfileEditor;
import com.midelin.app.shared.ConnectionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideProfileEditorFactory implements Factory<ProfileEditor> {
  private final AppModule module;

  private final Provider<UserSessionManager> userSessionManagerProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  public AppModule_ProvideProfileEditorFactory(AppModule module,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<ConnectionManager> connectionManagerProvider) {
    this.module = module;
    this.userSessionManagerProvider = userSessionManagerProvider;
    this.connectionManagerProvider = connectionManagerProvider;
  }

  @Override
  public ProfileEditor get() {
    // Each call resolves both providers again, left to right, so the module method runs once per
    // get() and receives whatever the providers return at that moment.
    return provideProfileEditor(module, userSessionManagerProvider.get(), connectionManagerProvider.get());
  }

  public static AppModule_ProvideProfileEditorFactory create(AppModule module,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<ConnectionManager> connectionManagerProvider) {
    return new AppModule_ProvideProfileEditorFactory(module, userSessionManagerProvider, connectionManagerProvider);
  }

  public static ProfileEditor provideProfileEditor(AppModule instance,
      UserSessionManager userSessionManager, ConnectionManager connectionManager) {
    // A null from the module method ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileEditor(userSessionManager, connectionManager));
  }
}

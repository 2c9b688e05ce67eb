/*
 * Builds CuratedWikiListMapper instances for injection: get takes a ConnectionManager from the
 * stored provider and passes it to the mapper's constructor through newInstance, so every get call
 * returns a new mapper object.
 */
package com.midelin.app.wiki.home.domain;

import com.midelin.app.shared.ConnectionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CuratedWikiListMapper_Factory implements Factory<CuratedWikiListMapper> {
  private final Provider<ConnectionManager> connectionManagerProvider;

  public CuratedWikiListMapper_Factory(Provider<ConnectionManager> connectionManagerProvider) {
    this.connectionManagerProvider = connectionManagerProvider;
  }

  @Override
  public CuratedWikiListMapper get() {
    // The provider is read on each call, not when the factory is built, so the ConnectionManager
    // is only resolved once a mapper is asked for.
    return newInstance(connectionManagerProvider.get());
  }

  public static CuratedWikiListMapper_Factory create(
      Provider<ConnectionManager> connectionManagerProvider) {
    return new CuratedWikiListMapper_Factory(connectionManagerProvider);
  }

  public static CuratedWikiListMapper newInstance(ConnectionManager connectionManager) {
    return new CuratedWikiListMapper(connectionManager);
  }
}

/*
 * Sets the refresher dependency on a FandomShortcutsRefreshService that already exists. Dagger
 * calls injectMembers, which takes one FandomShortcutsRefresher from the provider and assigns it
 * to the service's field.
 */
package com.midelin.app.shortcuts;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FandomShortcutsRefreshService_MembersInjector implements MembersInjector<FandomShortcutsRefreshService> {
  private final Provider<FandomShortcutsRefresher> fandomShortcutsRefresherProvider;

  public FandomShortcutsRefreshService_MembersInjector(
      Provider<FandomShortcutsRefresher> fandomShortcutsRefresherProvider) {
    this.fandomShortcutsRefresherProvider = fandomShortcutsRefresherProvider;
  }

  public static MembersInjector<FandomShortcutsRefreshService> create(
      Provider<FandomShortcutsRefresher> fandomShortcutsRefresherProvider) {
    return new FandomShortcutsRefreshService_MembersInjector(fandomShortcutsRefresherProvider);
  }

  @Override
  public void injectMembers(FandomShortcutsRefreshService instance) {
    // Each injection calls get() once, so whether services share one refresher depends on how the
    // provider behind this injector is scoped.
    injectFandomShortcutsRefresher(instance, fandomShortcutsRefresherProvider.get());
  }

  public static void injectFandomShortcutsRefresher(FandomShortcutsRefreshService instance,
      FandomShortcutsRefresher fandomShortcutsRefresher) {
    instance.fandomShortcutsRefresher = fandomShortcutsRefresher;
  }
}

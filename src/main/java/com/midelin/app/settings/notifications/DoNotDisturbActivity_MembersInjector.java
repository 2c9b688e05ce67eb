/*
 * Injects a presenter into a DoNotDisturbActivity: injectMembers pulls one presenter from the
 * provider and hands it to injectPresenter.
 */
package com.midelin.app.settings.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoNotDisturbActivity_MembersInjector
    implements MembersInjector<DoNotDisturbActivity> {
  private final Provider<DoNotDisturbPresenter> presenterProvider;

  public DoNotDisturbActivity_MembersInjector(Provider<DoNotDisturbPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DoNotDisturbActivity> create(
      Provider<DoNotDisturbPresenter> presenterProvider) {
    return new DoNotDisturbActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DoNotDisturbActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      DoNotDisturbActivity instance, DoNotDisturbPresenter presenter) {
    // Writes the field directly, so the activity's presenter field must be reachable from this
    // package, and any earlier value is replaced on each injection.
    instance.presenter = presenter;
  }
}

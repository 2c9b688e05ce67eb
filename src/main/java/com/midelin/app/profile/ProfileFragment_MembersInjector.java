/*
 * Sets an injected ProfileFragment's presenter and tracker fields from two Dagger providers, first
 * the presenter and then the tracker; the static setters assign the fields directly and can be
 * called alone with ready values.
 */
package com.midelin.app.profile;

import com.midelin.app.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ProfilePresenter> presenterProvider;

  private final Provider<Tracker> trackerProvider;

  public ProfileFragment_MembersInjector(
      Provider<ProfilePresenter> presenterProvider,
      Provider<Tracker> trackerProvider) {
    this.presenterProvider = presenterProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // Each provider is queried once per call; if the presenter provider throws, the tracker field
    // stays unset.
    injectPresenter(instance, presenterProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  /**
   * Builds a new injector without calling either provider.
   */
  public static MembersInjector<ProfileFragment> create(
      Provider<ProfilePresenter> presenterProvider,
      Provider<Tracker> trackerProvider) {
    return new ProfileFragment_MembersInjector(presenterProvider, trackerProvider);
  }

  public static void injectPresenter(ProfileFragment instance, ProfilePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTracker(ProfileFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}

/*
 * Fills the tracker field of an InstallReferrerBroadcastReceiver that is created outside
 * constructor injection; injectMembers asks the held Provider for an EventTrackingManager on every
 * call and assigns it.
 */
package com.midelin.app.receivers;

import com.midelin.app.tracking.firebase.EventTrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstallReferrerBroadcastReceiver_MembersInjector implements MembersInjector<InstallReferrerBroadcastReceiver> {
  private final Provider<EventTrackingManager> trackerProvider;

  public InstallReferrerBroadcastReceiver_MembersInjector(Provider<EventTrackingManager> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<InstallReferrerBroadcastReceiver> create(Provider<EventTrackingManager> trackerProvider) {
    return new InstallReferrerBroadcastReceiver_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(InstallReferrerBroadcastReceiver instance) {
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(InstallReferrerBroadcastReceiver instance,
      EventTrackingManager tracker) {
    // Writes the field directly, so tracker must stay non-private in the receiver and keep this
    // name and type, or this assignment stops compiling.
    instance.tracker = tracker;
  }
}

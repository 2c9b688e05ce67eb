/*
 * Builds GlobalSearchTrackingHelper objects for Dagger. get() resolves the four Providers in
 * argument order (tracker, user session manager, device info provider, A/B test) and hands them to
 * newInstance, which calls the helper's constructor. This class keeps no instance between calls.
 */
package com.midelin.app.search;

import com.midelin.app.ab.search.GlobalSearchAbTest;
import com.midelin.app.login.di.UserSessionManager;
import com.cydanix.tracker.provider.DeviceInfoProvider;
import com.midelin.app.tracking.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlobalSearchTrackingHelper_Factory implements Factory<GlobalSearchTrackingHelper> {
  private final Provider<Tracker> trackerProvider;
  private final Provider<UserSessionManager> userSessionManagerProvider;
  private final Provider<DeviceInfoProvider> deviceInfoProvider;
  private final Provider<GlobalSearchAbTest> globalSearchAbTestProvider;

  public GlobalSearchTrackingHelper_Factory(Provider<Tracker> trackerProvider,
      Provider<UserSessionManager> userSessionManagerProvider, Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<GlobalSearchAbTest> globalSearchAbTestProvider) {
    this.trackerProvider = trackerProvider;
    this.userSessionManagerProvider = userSessionManagerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.globalSearchAbTestProvider = globalSearchAbTestProvider;
  }

  @Override
  public GlobalSearchTrackingHelper get() {
    // Each call asks all four Providers again and builds a new GlobalSearchTrackingHelper, so any
    // sharing of one helper has to come from whatever wraps this factory.
    return newInstance(trackerProvider.get(), userSessionManagerProvider.get(), deviceInfoProvider.get(), globalSearchAbTestProvider.get());
  }

  public static GlobalSearchTrackingHelper_Factory create(Provider<Tracker> trackerProvider,
      Provider<UserSessionManager> userSessionManagerProvider, Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<GlobalSearchAbTest> globalSearchAbTestProvider) {
    return new GlobalSearchTrackingHelper_Factory(trackerProvider, userSessionManagerProvider, deviceInfoProvider, globalSearchAbTestProvider);
  }

  /**
   * Static, so the constructor call can be reused without a factory instance; the argument order
   * must match the helper's constructor.
   */
  public static GlobalSearchTrackingHelper newInstance(Tracker tracker,
      UserSessionManager userSessionManager, DeviceInfoProvider deviceInfoProvider, GlobalSearchAbTest globalSearchAbTest) {
    return new GlobalSearchTrackingHelper(tracker, userSessionManager, deviceInfoProvider, globalSearchAbTest);
  }
}

/*
 * Supplies FirstBootTracker instances to Dagger by resolving a LaunchCounter and a Tracker from
 * two providers and passing them to the constructor. The factory keeps only the providers, so
 * neither dependency is looked up until get runs.
 */
package com.midelin.app.tracking;

import com.midelin.app.shared.LaunchCounter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirstBootTracker_Factory implements Factory<FirstBootTracker> {
  private final Provider<LaunchCounter> launchCounterProvider;

  private final Provider<Tracker> trackerProvider;

  public FirstBootTracker_Factory(
      Provider<LaunchCounter> launchCounterProvider,
      Provider<Tracker> trackerProvider) {
    this.launchCounterProvider = launchCounterProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public FirstBootTracker get() {
    // Java evaluates arguments left to right, so the launch counter is resolved before the
    // tracker. Both are fetched again on every call.
    return newInstance(launchCounterProvider.get(), trackerProvider.get());
  }

  public static FirstBootTracker_Factory create(Provider<LaunchCounter> launchCounterProvider,
      Provider<Tracker> trackerProvider) {
    return new FirstBootTracker_Factory(launchCounterProvider, trackerProvider);
  }

  public static FirstBootTracker newInstance(LaunchCounter launchCounter, Tracker tracker) {
    return new FirstBootTracker(launchCounter, tracker);
  }
}

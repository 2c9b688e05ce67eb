/*
 * Fills the intentProvider, tracker and durationProvider fields of an existing LightboxActivity
 * from three Dagger providers. The providers are kept from construction, and each injectMembers
 * call asks every provider for a value and writes it straight into the activity's fields. The
 * static inject methods let a caller set one field alone with an object it already holds.
 */
package com.midelin.app.lightbox;

import com.midelin.app.shared.IntentProvider;
import com.midelin.app.tracking.Tracker;
import com.cydanix.commons.utils.DurationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LightboxActivity_MembersInjector implements MembersInjector<LightboxActivity> {
  private final Provider<IntentProvider> intentProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<DurationProvider> durationProvider;

  public LightboxActivity_MembersInjector(Provider<IntentProvider> intentProvider,
      Provider<Tracker> trackerProvider, Provider<DurationProvider> durationProvider) {
    this.intentProvider = intentProvider;
    this.trackerProvider = trackerProvider;
    this.durationProvider = durationProvider;
  }

  public static MembersInjector<LightboxActivity> create(
      Provider<IntentProvider> intentProvider, Provider<Tracker> trackerProvider,
      Provider<DurationProvider> durationProvider) {
    return new LightboxActivity_MembersInjector(intentProvider, trackerProvider, durationProvider);
  }

  @Override
  public void injectMembers(LightboxActivity instance) {
    // Each provider's get runs on every injectMembers call, so the activity receives whatever that
    // binding returns at that moment.
    injectIntentProvider(instance, intentProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectDurationProvider(instance, durationProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible to this package; no null check is made
   * here.
   */
  public static void injectIntentProvider(LightboxActivity instance,
      IntentProvider intentProvider) {
    instance.intentProvider = intentProvider;
  }

  public static void injectTracker(LightboxActivity instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectDurationProvider(LightboxActivity instance,
      DurationProvider durationProvider) {
    instance.durationProvider = durationProvider;
  }
}

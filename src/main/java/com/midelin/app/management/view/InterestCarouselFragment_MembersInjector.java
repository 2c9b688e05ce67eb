/*
 * Fills six dependency fields of an InterestCarouselFragment, from its presenter and adapter to
 * its tracking and scheduling helpers, using Dagger providers captured at construction.
 * injectMembers fetches one value from each provider and routes it through a public static setter,
 * and those setters can also be called on their own by a caller holding ready values, without
 * going through providers.
 */
package com.midelin.app.management.view;

import com.midelin.app.shared.IntentProvider;
import com.midelin.app.tracking.Tracker;
import com.midelin.app.vignette.Vignette;
import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.commons.recycler.adapter.Adapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InterestCarouselFragment_MembersInjector implements MembersInjector<InterestCarouselFragment> {
  private final Provider<InterestCarouselPresenter> presenterProvider;

  private final Provider<Adapter> adapterProvider;

  private final Provider<Vignette> vignetteProvider;

  private final Provider<IntentProvider> intentProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public InterestCarouselFragment_MembersInjector(
      Provider<InterestCarouselPresenter> presenterProvider,
      Provider<Adapter> adapterProvider,
      Provider<Vignette> vignetteProvider,
      Provider<IntentProvider> intentProvider,
      Provider<Tracker> trackerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.vignetteProvider = vignetteProvider;
    this.intentProvider = intentProvider;
    this.trackerProvider = trackerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public void injectMembers(InterestCarouselFragment instance) {
    // Fields are set in this fixed order with one provider call each; a provider that throws stops
    // injection midway and leaves every later field unassigned.
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectVignette(instance, vignetteProvider.get());
    injectIntentProvider(instance, intentProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
  }

  /**
   * Returns a new injector on each call; the providers are only stored here and not invoked.
   */
  public static MembersInjector<InterestCarouselFragment> create(
      Provider<InterestCarouselPresenter> presenterProvider,
      Provider<Adapter> adapterProvider,
      Provider<Vignette> vignetteProvider,
      Provider<IntentProvider> intentProvider,
      Provider<Tracker> trackerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new InterestCarouselFragment_MembersInjector(presenterProvider, adapterProvider, vignetteProvider, intentProvider, trackerProvider, schedulerProvider);
  }

  /**
   * Assigns the field directly, which needs the fragment's field to be visible from this package;
   * the same holds for every setter below.
   */
  public static void injectPresenter(InterestCarouselFragment instance, InterestCarouselPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(InterestCarouselFragment instance, Adapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectVignette(InterestCarouselFragment instance, Vignette vignette) {
    instance.vignette = vignette;
  }

  public static void injectIntentProvider(InterestCarouselFragment instance, IntentProvider intentProvider) {
    instance.intentProvider = intentProvider;
  }

  public static void injectTracker(InterestCarouselFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectSchedulerProvider(InterestCarouselFragment instance, SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}

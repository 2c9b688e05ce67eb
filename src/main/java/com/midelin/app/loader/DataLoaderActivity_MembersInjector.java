/*
 * Fills the dependency fields of a DataLoaderActivity through Dagger's MembersInjector contract.
 * The injector keeps one Provider per dependency, handed in through create or the constructor, and
 * resolves nothing until injectMembers runs. injectMembers then calls the static setters in a
 * fixed order. Nine dependencies are resolved with get() on each call, while the rate dialog state
 * and the like payload handler are stored as Providers for the activity to resolve later. The
 * static setters can also be called alone to set one field.
 */
package com.midelin.app.loader;

import com.midelin.app.home.intent.HomeIntentHelper;
import com.midelin.app.login.manager.LoginStateManager;
import com.midelin.app.push.tracker.PushTracker;
import com.midelin.app.push.tracking.LikePayloadHandler;
import com.midelin.app.push.updater.MobileAppRegistryUpdater;
import com.midelin.app.rate.RateDialogState;
import com.midelin.app.shared.LaunchCounter;
import com.midelin.app.tracking.Tracker;
import com.midelin.core.scheduler.SchedulerProvider;
import com.midelin.gdpr.TrackingDataPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataLoaderActivity_MembersInjector implements MembersInjector<DataLoaderActivity> {
  /**
   * Each field holds a Provider rather than an instance, so one injector can inject many
   * activities and calls each provider anew every time; what a call returns depends on how that
   * dependency is bound.
   */
  private final Provider<DataLoaderPresenter> dataLoaderPresenterProvider;

  private final Provider<MobileAppRegistryUpdater> mobileAppRegistryUpdaterProvider;

  private final Provider<LoginStateManager> loginStateMangerProvider;

  private final Provider<HomeIntentHelper> homeIntentHelperProvider;

  private final Provider<PushTracker> pushTrackerProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<LaunchCounter> launchCounterProvider;

  private final Provider<RateDialogState> rateDialogStateProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<LikePayloadHandler> likePayloadHandlerProvider;

  private final Provider<TrackingDataPreferences> trackingDataPreferencesProvider;

  /**
   * Only stores the eleven providers and calls none of them, so building the injector never
   * creates a dependency.
   */
  public DataLoaderActivity_MembersInjector(
      Provider<DataLoaderPresenter> dataLoaderPresenterProvider,
      Provider<MobileAppRegistryUpdater> mobileAppRegistryUpdaterProvider,
      Provider<LoginStateManager> loginStateMangerProvider,
      Provider<HomeIntentHelper> homeIntentHelperProvider,
      Provider<PushTracker> pushTrackerProvider,
      Provider<Tracker> trackerProvider,
      Provider<LaunchCounter> launchCounterProvider,
      Provider<RateDialogState> rateDialogStateProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LikePayloadHandler> likePayloadHandlerProvider,
      Provider<TrackingDataPreferences> trackingDataPreferencesProvider) {
    this.dataLoaderPresenterProvider = dataLoaderPresenterProvider;
    this.mobileAppRegistryUpdaterProvider = mobileAppRegistryUpdaterProvider;
    this.loginStateMangerProvider = loginStateMangerProvider;
    this.homeIntentHelperProvider = homeIntentHelperProvider;
    this.pushTrackerProvider = pushTrackerProvider;
    this.trackerProvider = trackerProvider;
    this.launchCounterProvider = launchCounterProvider;
    this.rateDialogStateProvider = rateDialogStateProvider;
    this.schedulerProvider = schedulerProvider;
    this.likePayloadHandlerProvider = likePayloadHandlerProvider;
    this.trackingDataPreferencesProvider = trackingDataPreferencesProvider;
  }

  /**
   * Static entry point that returns the injector typed as the MembersInjector interface; the
   * arguments go to the constructor in the same order, one per field.
   */
  public static MembersInjector<DataLoaderActivity> create(
      Provider<DataLoaderPresenter> dataLoaderPresenterProvider,
      Provider<MobileAppRegistryUpdater> mobileAppRegistryUpdaterProvider,
      Provider<LoginStateManager> loginStateMangerProvider,
      Provider<HomeIntentHelper> homeIntentHelperProvider,
      Provider<PushTracker> pushTrackerProvider,
      Provider<Tracker> trackerProvider,
      Provider<LaunchCounter> launchCounterProvider,
      Provider<RateDialogState> rateDialogStateProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LikePayloadHandler> likePayloadHandlerProvider,
      Provider<TrackingDataPreferences> trackingDataPreferencesProvider) {
    return new DataLoaderActivity_MembersInjector(
        dataLoaderPresenterProvider,
        mobileAppRegistryUpdaterProvider,
        loginStateMangerProvider,
        homeIntentHelperProvider,
        pushTrackerProvider,
        trackerProvider,
        launchCounterProvider,
        rateDialogStateProvider,
        schedulerProvider,
        likePayloadHandlerProvider,
        trackingDataPreferencesProvider);
  }

  /**
   * Must run before the activity reads any of these fields, since they are set only here or
   * through the static setters below.
   */
  @Override
  public void injectMembers(DataLoaderActivity instance) {
    // Each get() is a separate call made in this order, so a provider that throws stops injection
    // partway and leaves the later fields unset.
    injectDataLoaderPresenter(instance, dataLoaderPresenterProvider.get());
    injectMobileAppRegistryUpdater(instance, mobileAppRegistryUpdaterProvider.get());
    injectLoginStateManger(instance, loginStateMangerProvider.get());
    injectHomeIntentHelper(instance, homeIntentHelperProvider.get());
    injectPushTracker(instance, pushTrackerProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectLaunchCounter(instance, launchCounterProvider.get());
    // Passes the provider itself instead of calling get(), so no RateDialogState is resolved
    // during injection; the activity gets an instance only when it calls get() on the stored
    // Provider.
    injectRateDialogState(instance, rateDialogStateProvider);
    injectSchedulerProvider(instance, schedulerProvider.get());
    // Like the rate dialog state, the like payload handler is handed over as a Provider and is not
    // resolved here.
    injectLikePayloadHandler(instance, likePayloadHandlerProvider);
    injectTrackingDataPreferences(instance, trackingDataPreferencesProvider.get());
  }

  /**
   * The static setters assign the activity's fields directly, which needs those fields to be
   * visible from this package; each writes exactly the value it is given.
   */
  public static void injectDataLoaderPresenter(DataLoaderActivity instance,
      DataLoaderPresenter dataLoaderPresenter) {
    instance.dataLoaderPresenter = dataLoaderPresenter;
  }

  public static void injectMobileAppRegistryUpdater(DataLoaderActivity instance,
      MobileAppRegistryUpdater mobileAppRegistryUpdater) {
    instance.mobileAppRegistryUpdater = mobileAppRegistryUpdater;
  }

  public static void injectLoginStateManger(DataLoaderActivity instance,
      LoginStateManager loginStateManger) {
    instance.loginStateManger = loginStateManger;
  }

  public static void injectHomeIntentHelper(DataLoaderActivity instance,
      HomeIntentHelper homeIntentHelper) {
    instance.homeIntentHelper = homeIntentHelper;
  }

  public static void injectPushTracker(DataLoaderActivity instance, PushTracker pushTracker) {
    instance.pushTracker = pushTracker;
  }

  public static void injectTracker(DataLoaderActivity instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectLaunchCounter(DataLoaderActivity instance, LaunchCounter launchCounter) {
    instance.launchCounter = launchCounter;
  }

  /**
   * Takes a Provider, not a RateDialogState, to match the Provider-typed field that injectMembers
   * fills without resolving it.
   */
  public static void injectRateDialogState(
      DataLoaderActivity instance, Provider<RateDialogState> rateDialogState) {
    instance.rateDialogState = rateDialogState;
  }

  public static void injectSchedulerProvider(DataLoaderActivity instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectLikePayloadHandler(DataLoaderActivity instance,
      Provider<LikePayloadHandler> likePayloadHandler) {
    instance.likePayloadHandler = likePayloadHandler;
  }

  public static void injectTrackingDataPreferences(DataLoaderActivity instance,
      TrackingDataPreferences trackingDataPreferences) {
    instance.trackingDataPreferences = trackingDataPreferences;
  }
}

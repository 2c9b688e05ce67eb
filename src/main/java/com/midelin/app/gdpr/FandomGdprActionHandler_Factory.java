/*
 * Dagger factory for FandomGdprActionHandler, built from an Android Context, a TrackerProvider, an
 * EventTracker, a GdprCookieManager and a FirstBootTracker. Each dependency is held as a Provider
 * and resolved only when get() runs, so each call constructs a new handler from whatever those
 * providers return at that moment. create() only wraps the providers, and newInstance() is the
 * direct constructor path for values that are already resolved.
 */
package com.midelin.app.gdpr;

import android.content.Context;

import com.midelin.app.tracking.FirstBootTracker;
import com.midelin.app.tracking.TrackerProvider;
import com.midelin.gdpr.GdprCookieManager;
import com.cydanix.tracker.EventTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FandomGdprActionHandler_Factory implements Factory<FandomGdprActionHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<TrackerProvider> trackerProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<GdprCookieManager> gdprCookieManagerProvider;

  private final Provider<FirstBootTracker> firstBootTrackerProvider;

  public FandomGdprActionHandler_Factory(Provider<Context> contextProvider,
      Provider<TrackerProvider> trackerProvider, Provider<EventTracker> eventTrackerProvider,
      Provider<GdprCookieManager> gdprCookieManagerProvider,
      Provider<FirstBootTracker> firstBootTrackerProvider) {
    this.contextProvider = contextProvider;
    this.trackerProvider = trackerProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.gdprCookieManagerProvider = gdprCookieManagerProvider;
    this.firstBootTrackerProvider = firstBootTrackerProvider;
  }

  @Override
  public FandomGdprActionHandler get() {
    // Providers are queried left to right in constructor order. No null check is applied to the
    // built handler, because a constructor cannot return null.
    return newInstance(contextProvider.get(), trackerProvider.get(), eventTrackerProvider.get(), gdprCookieManagerProvider.get(), firstBootTrackerProvider.get());
  }

  public static FandomGdprActionHandler_Factory create(Provider<Context> contextProvider,
      Provider<TrackerProvider> trackerProvider, Provider<EventTracker> eventTrackerProvider,
      Provider<GdprCookieManager> gdprCookieManagerProvider,
      Provider<FirstBootTracker> firstBootTrackerProvider) {
    return new FandomGdprActionHandler_Factory(contextProvider, trackerProvider, eventTrackerProvider, gdprCookieManagerProvider, firstBootTrackerProvider);
  }

  /**
   * The argument order must match the handler's constructor.
   */
  public static FandomGdprActionHandler newInstance(Context context, TrackerProvider trackerProvider,
      EventTracker eventTracker, GdprCookieManager gdprCookieManager,
      FirstBootTracker firstBootTracker) {
    return new FandomGdprActionHandler(context, trackerProvider, eventTracker, gdprCookieManager, firstBootTracker);
  }
}

/*
 * Dagger factory that obtains a GdprActionHandler by calling GdprModule's provideGdprActionHandler
 * rather than a constructor, so the module decides which implementation is returned. It keeps the
 * module instance plus five providers. get() resolves each provider and then delegates to the
 * static provideGdprActionHandler(), which calls the module method and passes the result through
 * Dagger's null check.
 */
package com.midelin.app.gdpr;

import android.content.Context;

import com.midelin.app.tracking.FirstBootTracker;
import com.midelin.app.tracking.TrackerProvider;
import com.midelin.gdpr.GdprActionHandler;
import com.midelin.gdpr.GdprCookieManager;
import com.cydanix.tracker.EventTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GdprModule_ProvideGdprActionHandlerFactory implements Factory<GdprActionHandler> {
  /**
   * The module instance is fixed at construction and used for every get() call, so any state the
   * module keeps is shared across those calls.
   */
  private final GdprModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TrackerProvider> trackerProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<GdprCookieManager> gdprCookieManagerProvider;

  private final Provider<FirstBootTracker> firstBootTrackerProvider;

  public GdprModule_ProvideGdprActionHandlerFactory(GdprModule module,
      Provider<Context> contextProvider, Provider<TrackerProvider> trackerProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<GdprCookieManager> gdprCookieManagerProvider,
      Provider<FirstBootTracker> firstBootTrackerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.trackerProvider = trackerProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.gdprCookieManagerProvider = gdprCookieManagerProvider;
    this.firstBootTrackerProvider = firstBootTrackerProvider;
  }

  @Override
  public GdprActionHandler get() {
    // All five providers are resolved on each call, in argument order, before the module is
    // invoked.
    return provideGdprActionHandler(module, contextProvider.get(), trackerProvider.get(), eventTrackerProvider.get(), gdprCookieManagerProvider.get(), firstBootTrackerProvider.get());
  }

  public static GdprModule_ProvideGdprActionHandlerFactory create(GdprModule module,
      Provider<Context> contextProvider, Provider<TrackerProvider> trackerProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<GdprCookieManager> gdprCookieManagerProvider,
      Provider<FirstBootTracker> firstBootTrackerProvider) {
    return new GdprModule_ProvideGdprActionHandlerFactory(module, contextProvider, trackerProvider, eventTrackerProvider, gdprCookieManagerProvider, firstBootTrackerProvider);
  }

  public static GdprActionHandler provideGdprActionHandler(GdprModule instance, Context context,
      TrackerProvider trackerProvider, EventTracker eventTracker,
      GdprCookieManager gdprCookieManager, FirstBootTracker firstBootTracker) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null handler never reaches the object graph.
    return Preconditions.checkNotNullFromProvides(instance.provideGdprActionHandler(context, trackerProvider, eventTracker, gdprCookieManager, firstBootTracker));
  }
}

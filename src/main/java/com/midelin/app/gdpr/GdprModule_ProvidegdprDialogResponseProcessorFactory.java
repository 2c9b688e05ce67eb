/*
 * Supplies a GdprDialogResponseProcessor for injection from a GdprActionHandler and the
 * TrackingDataPreferences. Both are handed to the module's providegdprDialogResponseProcessor.
 * Construction stores only the module and two providers. Each get() resolves the handler first and
 * the preferences second, then delegates to the static method, which callers holding both values
 * can also use directly.
 */
package com.midelin.app.gdpr;

import com.midelin.gdpr.GdprActionHandler;
import com.midelin.gdpr.GdprDialogResponseProcessor;
import com.midelin.gdpr.TrackingDataPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GdprModule_ProvidegdprDialogResponseProcessorFactory implements Factory<GdprDialogResponseProcessor> {
  private final GdprModule module;

  private final Provider<GdprActionHandler> actionHandlerProvider;

  private final Provider<TrackingDataPreferences> trackingDataPrefsProvider;

  public GdprModule_ProvidegdprDialogResponseProcessorFactory(GdprModule module,
      Provider<GdprActionHandler> actionHandlerProvider,
      Provider<TrackingDataPreferences> trackingDataPrefsProvider) {
    this.module = module;
    this.actionHandlerProvider = actionHandlerProvider;
    this.trackingDataPrefsProvider = trackingDataPrefsProvider;
  }

  @Override
  public GdprDialogResponseProcessor get() {
    // Nothing is cached here, so the result is only shared between callers if the module or an
    // outer binding reuses it.
    return providegdprDialogResponseProcessor(module, actionHandlerProvider.get(), trackingDataPrefsProvider.get());
  }

  public static GdprModule_ProvidegdprDialogResponseProcessorFactory create(GdprModule module,
      Provider<GdprActionHandler> actionHandlerProvider,
      Provider<TrackingDataPreferences> trackingDataPrefsProvider) {
    return new GdprModule_ProvidegdprDialogResponseProcessorFactory(module, actionHandlerProvider, trackingDataPrefsProvider);
  }

  public static GdprDialogResponseProcessor providegdprDialogResponseProcessor(GdprModule instance,
      GdprActionHandler actionHandler, TrackingDataPreferences trackingDataPrefs) {
    // Throws NullPointerException if the module returns null, since the binding is declared
    // non-null.
    return Preconditions.checkNotNullFromProvides(instance.providegdprDialogResponseProcessor(actionHandler, trackingDataPrefs));
  }
}

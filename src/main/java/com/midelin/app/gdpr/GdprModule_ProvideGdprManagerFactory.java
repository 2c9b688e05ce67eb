/*
 * Dagger factory that builds the GdprManager through GdprModule from tracking-data preferences, a
 * GDPR settings provider and a GdprActionHandler. get() resolves those three providers in that
 * order and passes them, with the module, to the static provideGdprManager(), which null-checks
 * the module's result. Every call invokes the module again, so whether repeated calls share one
 * manager depends on the module and the surrounding bindings, not on this class.
 */
package com.midelin.app.gdpr;

import com.midelin.gdpr.GdprActionHandler;
import com.midelin.gdpr.GdprManager;
import com.midelin.gdpr.GdprSettingsProvider;
import com.midelin.gdpr.TrackingDataPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GdprModule_ProvideGdprManagerFactory implements Factory<GdprManager> {
  private final GdprModule module;

  private final Provider<TrackingDataPreferences> trackingDataPrefsProvider;

  private final Provider<GdprSettingsProvider> gdprSettingsProvider;

  private final Provider<GdprActionHandler> actionHandlerProvider;

  public GdprModule_ProvideGdprManagerFactory(GdprModule module,
      Provider<TrackingDataPreferences> trackingDataPrefsProvider,
      Provider<GdprSettingsProvider> gdprSettingsProvider,
      Provider<GdprActionHandler> actionHandlerProvider) {
    this.module = module;
    this.trackingDataPrefsProvider = trackingDataPrefsProvider;
    this.gdprSettingsProvider = gdprSettingsProvider;
    this.actionHandlerProvider = actionHandlerProvider;
  }

  @Override
  public GdprManager get() {
    return provideGdprManager(module, trackingDataPrefsProvider.get(), gdprSettingsProvider.get(), actionHandlerProvider.get());
  }

  public static GdprModule_ProvideGdprManagerFactory create(GdprModule module,
      Provider<TrackingDataPreferences> trackingDataPrefsProvider,
      Provider<GdprSettingsProvider> gdprSettingsProvider,
      Provider<GdprActionHandler> actionHandlerProvider) {
    return new GdprModule_ProvideGdprManagerFactory(module, trackingDataPrefsProvider, gdprSettingsProvider, actionHandlerProvider);
  }

  public static GdprManager provideGdprManager(GdprModule instance,
      TrackingDataPreferences trackingDataPrefs, GdprSettingsProvider gdprSettingsProvider,
      GdprActionHandler actionHandler) {
    // If the module returns a null GdprManager, this throws a NullPointerException instead of
    // injecting a null.
    return Preconditions.checkNotNullFromProvides(instance.provideGdprManager(trackingDataPrefs, gdprSettingsProvider, actionHandler));
  }
}

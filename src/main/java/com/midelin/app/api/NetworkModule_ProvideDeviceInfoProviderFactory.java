/*
 * Dagger factory that combines a Context and TrackingDataPreferences from its two providers and
 * passes them to NetworkModule.provideDeviceInfoProvider, which builds the device info source.
 * Every get() asks both providers again and returns a new object, and the factory rejects a null
 * from the module.
 */
package com.midelin.app.api;

import android.content.Context;

import com.midelin.gdpr.TrackingDataPreferences;
import com.cydanix.tracker.provider.DeviceInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideDeviceInfoProviderFactory implements Factory<DeviceInfoProvider> {
  private final NetworkModule module;

  // Context source; the module method treats it as the application context.
  private final Provider<Context> contextProvider;

  private final Provider<TrackingDataPreferences> trackingDataPreferencesProvider;

  public NetworkModule_ProvideDeviceInfoProviderFactory(NetworkModule module,
      Provider<Context> contextProvider,
      Provider<TrackingDataPreferences> trackingDataPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.trackingDataPreferencesProvider = trackingDataPreferencesProvider;
  }

  @Override
  public DeviceInfoProvider get() {
    // Context is requested before the tracking preferences because arguments are evaluated left to
    // right, so a failure in the first request stops the second.
    return provideDeviceInfoProvider(module, contextProvider.get(), trackingDataPreferencesProvider.get());
  }

  public static NetworkModule_ProvideDeviceInfoProviderFactory create(NetworkModule module,
      Provider<Context> contextProvider,
      Provider<TrackingDataPreferences> trackingDataPreferencesProvider) {
    return new NetworkModule_ProvideDeviceInfoProviderFactory(module, contextProvider, trackingDataPreferencesProvider);
  }

  /**
   * Proxies {@link NetworkModule#provideDeviceInfoProvider(Context, TrackingDataPreferences)}.
   */
  public static DeviceInfoProvider provideDeviceInfoProvider(NetworkModule instance,
      Context applicationContext, TrackingDataPreferences trackingDataPreferences) {
    // Rejects a null from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceInfoProvider(applicationContext, trackingDataPreferences));
  }
}

/*
 * Dagger factory that builds a DeviceIdInterceptor by taking a DeviceInfoProvider from the graph
 * and handing it to NetworkModule.provideDeviceIdInterceptor, with a null check on the result.
 */
package com.midelin.app.api;

import com.midelin.app.login.http.DeviceIdInterceptor;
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
public final class NetworkModule_ProvideDeviceIdInterceptorFactory implements Factory<DeviceIdInterceptor> {
  private final NetworkModule module;

  // This field is named like the type it provides, but it is a Provider of DeviceInfoProvider, so
  // calling get() on it yields the device info source.
  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  public NetworkModule_ProvideDeviceIdInterceptorFactory(NetworkModule module,
      Provider<DeviceInfoProvider> deviceInfoProvider) {
    this.module = module;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public DeviceIdInterceptor get() {
    // Each call makes a new interceptor through the module; nothing is cached in this factory.
    return provideDeviceIdInterceptor(module, deviceInfoProvider.get());
  }

  public static NetworkModule_ProvideDeviceIdInterceptorFactory create(NetworkModule module,
      Provider<DeviceInfoProvider> deviceInfoProvider) {
    return new NetworkModule_ProvideDeviceIdInterceptorFactory(module, deviceInfoProvider);
  }

  /**
   * Proxies {@link NetworkModule#provideDeviceIdInterceptor(DeviceInfoProvider)}.
   */
  public static DeviceIdInterceptor provideDeviceIdInterceptor(NetworkModule instance,
      DeviceInfoProvider deviceInfoProvider) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceIdInterceptor(deviceInfoProvider));
  }
}

/*
 * Supplies a new DeviceInfoProvider on every get(), while create() always returns one factory
 * instance kept in the lazily loaded holder class.
 */
package com.midelin.app.shared;

import dagger.internal.Factory;

public final class DeviceInfoProvider_Factory implements Factory<DeviceInfoProvider> {
  @Override
  public DeviceInfoProvider get() {
    return newInstance();
  }

  public static DeviceInfoProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceInfoProvider newInstance() {
    return new DeviceInfoProvider();
  }

  private static final class InstanceHolder {
    private static final DeviceInfoProvider_Factory INSTANCE = new DeviceInfoProvider_Factory();
  }
}

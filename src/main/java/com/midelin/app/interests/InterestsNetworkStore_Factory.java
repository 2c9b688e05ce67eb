/*
 * Builds InterestsNetworkStore objects for Dagger from a MobileFandomService provider. The
 * provider is stored by the constructor or by create(). get() reads it and passes the service to
 * newInstance, which runs the store constructor.
 */
package com.midelin.app.interests;

import com.midelin.app.api.MobileFandomService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InterestsNetworkStore_Factory implements Factory<InterestsNetworkStore> {
  private final Provider<MobileFandomService> mobileFandomServiceProvider;

  public InterestsNetworkStore_Factory(
      Provider<MobileFandomService> mobileFandomServiceProvider) {
    this.mobileFandomServiceProvider = mobileFandomServiceProvider;
  }

  @Override
  public InterestsNetworkStore get() {
    // Each call builds a new store. Whether the service inside it is shared depends on how the
    // provider is bound.
    return newInstance(mobileFandomServiceProvider.get());
  }

  public static InterestsNetworkStore_Factory create(
      Provider<MobileFandomService> mobileFandomServiceProvider) {
    return new InterestsNetworkStore_Factory(mobileFandomServiceProvider);
  }

  public static InterestsNetworkStore newInstance(MobileFandomService mobileFandomService) {
    return new InterestsNetworkStore(mobileFandomService);
  }
}

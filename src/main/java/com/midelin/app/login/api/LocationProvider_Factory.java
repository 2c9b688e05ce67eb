/*
 * Dagger factory that builds a LocationProvider around a GeoIpService taken from the given
 * provider.
 */
package com.midelin.app.login.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationProvider_Factory implements Factory<LocationProvider> {
  private final Provider<GeoIpService> geoIpServiceProvider;

  public LocationProvider_Factory(Provider<GeoIpService> geoIpServiceProvider) {
    this.geoIpServiceProvider = geoIpServiceProvider;
  }

  @Override
  public LocationProvider get() {
    // Calls the service provider and constructs a new LocationProvider on each get(); create only
    // wraps the provider.
    return newInstance(geoIpServiceProvider.get());
  }

  public static LocationProvider_Factory create(Provider<GeoIpService> geoIpServiceProvider) {
    return new LocationProvider_Factory(geoIpServiceProvider);
  }

  public static LocationProvider newInstance(GeoIpService geoIpService) {
    return new LocationProvider(geoIpService);
  }
}

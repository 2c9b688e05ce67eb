/*
 * Retrofit interface fetching the caller's location from the geoip endpoint, wrapped in a Result.
 */
package com.midelin.app.login.api;

import com.midelin.app.login.api.geoip.Location;

import io.reactivex.Single;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.GET;

public interface GeoIpService {
  @GET("/mobile-fandom-app/geoip") Single<Result<Location>> getLocation();
}

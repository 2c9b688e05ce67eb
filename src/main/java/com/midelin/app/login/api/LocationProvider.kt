/*
 * Fetches the geo-IP location, substituting an empty Location when the call errors, reports an
 * error or has no body, so subscribers always get a value.
 */
package com.midelin.app.login.api

import com.midelin.app.login.api.geoip.Location
import io.reactivex.Single
import javax.inject.Inject

internal class LocationProvider @Inject constructor(private val geoIpService: GeoIpService) {

    fun getLocation(): Single<Location> = geoIpService.getLocation()
        .map {
            val response = it.response()?.body()
            if (!it.isError && response != null) response else Location()
        }
        .onErrorReturn { Location() }
}

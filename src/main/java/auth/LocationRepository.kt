/*
 * Turns the geo-IP service's location result into a Location, using a default Location() when the
 * result is an error, has no body, or the stream fails, so the returned Single emits a default
 * instead of an error.
 */
package auth

import com.midelin.authorization.data.api.geoip.Location
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result

class LocationRepository(private val geoIpService: GeoIpService) {

    fun fetchLocation(): Single<Location> {
        return geoIpService.location
            .map(LocationFallbackMapper())
            .onErrorReturn(::fallbackLocation)
    }

    private fun fallbackLocation(throwable: Throwable): Location = Location()

    private class LocationFallbackMapper : (Result<Location>) -> Location {

        override fun invoke(response: Result<Location>): Location {
            val fetchedLocation = response.response()?.body()
            // Both checks are what make the !! below non-null.
            val successfulFetch = !response.isError && fetchedLocation != null
            return if (successfulFetch) {
                fetchedLocation!!
            } else {
                Location()
            }
        }
    }
}

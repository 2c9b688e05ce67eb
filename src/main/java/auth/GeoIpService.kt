package auth

import com.midelin.authorization.data.api.geoip.Location
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET

/**
 * The user's location as the backend sees it (read by LocationRepository).
 */
interface GeoIpService {
    @get:GET("/mobile-fandom-app/geoip")
    val location: Single<Result<Location>>
}

/*
 * Retrofit call sending a tracking GET, with type and payload as path segments.
 */
package tracking

import retrofit2.http.GET
import retrofit2.http.Path
import io.reactivex.Completable

interface TrackingApi {

    @GET("__track/special/{type}/{payload}")
    fun trackSpecial(@Path("type") type: String,
                     @Path("payload") payload: String): Completable

}

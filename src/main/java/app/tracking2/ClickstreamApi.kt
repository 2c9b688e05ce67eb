/*
 * A Retrofit service that posts a packaged batch of tracking events as the request body.
 */
package app.tracking2

import com.cydanix.tracker.api.dto.AbsWikiaEventPackageDto
import retrofit2.http.Body
import retrofit2.http.POST

interface ClickstreamApi {

    @POST("/clickstream/mobile_apps")
    suspend fun sendEvents(
        @Body events: AbsWikiaEventPackageDto
    )
}

/*
 * Fetches interests and verticals from the service and turns every outcome into an
 * InterestsApiResponse, so HTTP and network failures arrive as values and not as errors on the
 * Single.
 */
package com.midelin.app.interests

import com.midelin.app.api.MobileFandomService
import com.midelin.app.interests.data.InterestApiUnauthorizedResponse
import com.midelin.app.interests.data.InterestsApiFailResponse
import com.midelin.app.interests.data.InterestsApiResponse
import com.midelin.app.interests.data.InterestsApiSuccessResponse
import io.reactivex.Single
import java.net.HttpURLConnection
import javax.inject.Inject

class InterestsNetworkStore @Inject constructor(private val mobileFandomService: MobileFandomService) {

    fun load(): Single<InterestsApiResponse> {
        return mobileFandomService.interests(false)
            .map { response ->
                val body = response.body()
                // A successful status with a null body is treated as a failure, not a success.
                if (response.isSuccessful && body != null) {
                    InterestsApiSuccessResponse(body.interests, body.verticals)
                } else {
                    if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        InterestApiUnauthorizedResponse
                    } else InterestsApiFailResponse
                }
            }.onErrorReturn {
                InterestsApiFailResponse
            }
    }
}

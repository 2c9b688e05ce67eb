/*
 * Loads interest details from MobileFandomService and turns every outcome into an
 * InterestDetailsApiResponse: Success with the mapped body, otherwise Fail or NoConnection.
 */
package com.midelin.app.interest.api

import com.midelin.app.api.MobileFandomService
import com.midelin.app.shared.ConnectionManager
import io.reactivex.Single

open class NetworkInterestDetailsStore(
    private val mobileFandomService: MobileFandomService,
    private val interestDetailsMapper: InterestDetailsMapper,
    private val connectionManager: ConnectionManager
) : InterestDetailsStore {

    override fun load(id: String): Single<InterestDetailsApiResponse> {
        return mobileFandomService
            .interestDetails(id, false)
            .map { response ->
                val body = response.body()
                // A successful HTTP status with a null body still counts as Fail.
                if (response.isSuccessful && body != null) {
                    InterestDetailsApiResponse.Success(interestDetailsMapper.map(body))
                } else
                    InterestDetailsApiResponse.Fail()
            }.onErrorReturn {
                // Errors are classified by connectivity checked when the error arrives, not when
                // the request started.
                if (!connectionManager.isConnected())
                    InterestDetailsApiResponse.NoConnection()
                else
                    InterestDetailsApiResponse.Fail()
            }

    }
}

/*
 * Result of loading interest details: success with the details, a general failure, or no
 * connection.
 */
package com.midelin.app.interest.api

sealed class InterestDetailsApiResponse {
    data class Success(val details: InterestDetails) : InterestDetailsApiResponse()
    class Fail : InterestDetailsApiResponse()
    class NoConnection : InterestDetailsApiResponse()
}

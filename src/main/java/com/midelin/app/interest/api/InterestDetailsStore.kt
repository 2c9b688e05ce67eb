/*
 * Loads interest details by id as a single InterestDetailsApiResponse.
 */
package com.midelin.app.interest.api

import io.reactivex.Single

interface InterestDetailsStore {

    fun load(id: String): Single<InterestDetailsApiResponse>
}

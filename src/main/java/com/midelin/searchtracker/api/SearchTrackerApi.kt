/*
 * Sends one tracking event as a GET request whose event type and encoded payload are path
 * segments.
 */
package com.midelin.searchtracker.api

import io.reactivex.Completable
import retrofit2.http.GET
import retrofit2.http.Path

interface SearchTrackerApi {

    @GET("__track/special/{type}/{payload}")
    fun sendEvent(@Path("type") type: String, @Path("payload") payload: String): Completable
}

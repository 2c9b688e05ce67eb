/*
 * Retrofit endpoint that fetches the JSON playlist details for one video id.
 */
package com.midelin.app.video.jw

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path

interface JwService {
    @GET("v2/media/{videoId}?format=json")
    fun fetchDetails(@Path("videoId") videoId: String): Observable<JwPlaylistResponse>
}

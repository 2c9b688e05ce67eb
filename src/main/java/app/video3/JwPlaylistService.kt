/*
 * Retrofit API that fetches a media playlist as JSON by video id.
 */
package app.video3

import com.midelin.app.video.jw.JwPlaylistResponse
import retrofit2.http.GET
import retrofit2.http.Path
import io.reactivex.Observable

interface JwPlaylistService {

    @GET("v2/media/{videoId}?format=json")
    fun fetchPlaylist(@Path("videoId") videoId: String): Observable<JwPlaylistResponse>
}

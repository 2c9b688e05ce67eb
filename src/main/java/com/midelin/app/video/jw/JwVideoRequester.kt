/*
 * Fetches JW playlist details for a video and turns them into VideoResult states: no connection,
 * loading, success with playable source URLs, or error. A connectivity check chooses between the
 * offline result and the network path. When the device is online, a network failure falls back to
 * the given video URL. Network results are observed on the main scheduler.
 */
package com.midelin.app.video.jw

import com.midelin.app.shared.ConnectionManager
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.extensions.EMPTY

import io.reactivex.Observable

import javax.inject.Inject

class JwVideoRequester @Inject constructor(
    private val jwService: JwService,
    private val connectionManager: ConnectionManager,
    private val schedulerProvider: SchedulerProvider
) {

    private val playlistType = "application/vnd.apple.mpegurl"
    private val videoType = "video/mp4"

    fun requestVideoDetails(videoId: String, videoUrl: String?): Observable<VideoResult> {
        // Connectivity is read once, when this method is called, not each time the returned stream
        // is subscribed.
        return Observable.just(connectionManager.isConnected())
            .flatMap { isOnline ->
                if (isOnline) {
                    fetchVideoDetails(videoId, videoUrl)
                } else {
                    Observable.just<VideoResult>(VideoNoConnection)
                }
            }
    }

    /**
     * Emits VideoLoading at once, then the network result when it arrives, because the request
     * runs on the io scheduler.
     */
    private fun fetchVideoDetails(videoId: String, videoUrl: String?): Observable<VideoResult> =
        Observable.merge(
            Observable.just<VideoResult>(VideoLoading),
            requestObservable(videoId, videoUrl)
        )

    private fun requestObservable(videoId: String, videoUrl: String?): Observable<VideoResult> =
        jwService.fetchDetails(videoId)
            .map<VideoResult> {
                // Only the first playlist entry is used. Example: sources [mp4 a, hls b, hls c]
                // give [b]. Sources [mp4 a, mp4 d] with no HLS give [a, d]. With neither type
                // present, the list is empty.
                if (it.playlist[0].sources.any { it.type == playlistType }) {
                    // get file for the first playlistType source in sources array
                    return@map VideoSuccess(listOf(it.playlist[0].sources.first { it.type == playlistType }
                        .file), it.playlist[0].tags)
                } else {
                    // Get files names for all type: video/mp4 sources in sources array
                    return@map VideoSuccess(it.playlist[0].sources.filter { it.type == videoType }
                        .map { it.file }, it.playlist[0].tags)
                }
            }
            .onErrorReturn {
                // Any failure lands here, including an exception thrown in the map above, such as
                // one from an empty playlist. Online with a fallback URL plays that URL with empty
                // tags. Online without one gives an error, and offline gives no connection.
                if (connectionManager.isConnected() && videoUrl != null) {
                    VideoSuccess(listOf(videoUrl), String.EMPTY)
                } else if (connectionManager.isConnected()) {
                    VideoError
                } else {
                    VideoNoConnection
                }
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
}

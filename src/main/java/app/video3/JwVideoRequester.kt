/*
 * Turns a video id into a stream of VideoResult states. It emits VideoOffline when offline.
 * Otherwise it emits VideoIdle and then the playlist outcome, which holds playable sources or, on
 * error, a fallback URL or an unavailable or offline state.
 */
package app.video3

import app.network.ConnectivityChecker
import com.midelin.core.scheduler.SchedulerProvider
import app.ui.extensions.empty
import io.reactivex.Observable

/**
 * Provides video details via Jw player REST API
 */
class JwVideoRequester(
    private val jwService: JwPlaylistService,
    private val connectionManager: ConnectivityChecker,
    private val schedulerProvider: SchedulerProvider
) {
    private val hlsMimeType = "application/vnd.apple.mpegurl"
    private val mp4MimeType = "video/mp4"

    fun requestVideoDetails(
        videoId: String,
        fallBackVideoUrl: String?
    ): Observable<VideoResult> {
        // Connectivity is read once when requestVideoDetails is called, not on each subscription,
        // because just() takes an already computed value.
        return Observable.just(connectionManager.isOnline())
            .flatMap {
                if (it) {
                    mergeVideoSources(videoId, fallBackVideoUrl)
                } else {
                    Observable.just(VideoOffline)
                }
            }
    }

    // Emits the idle state first, followed by the playlist result
    private fun mergeVideoSources(
        videoId: String,
        videoUrl: String?
    ): Observable<VideoResult> {
        return Observable.merge(
            Observable.just(VideoIdle),
            requestObservable(videoId, videoUrl)
        )
    }

    private fun requestObservable(
        videoId: String,
        fallBackVideoUrl: String?
    ): Observable<VideoResult> {
        return jwService.fetchPlaylist(videoId)
            .map<VideoResult> {
                // An empty playlist throws here, and onErrorReturn turns that into the fallback,
                // unavailable or offline result.
                val playlist = it.playlist[0]

                // One HLS and two MP4 sources give just the HLS file. With no HLS both MP4 files
                // are kept in order, and with neither the list is empty.
                val sources =
                    playlist.sources.firstOrNull { source -> source.type == hlsMimeType }?.let { source ->
                        listOf(source.file)
                    }
                            ?: playlist.sources.filter { source -> source.type == mp4MimeType }
                                .map { source -> source.file }

                VideoSuccess(sources, playlist.tags)
            }
            .onErrorReturn {
                // Connectivity is checked again at failure time. Online with a fallback URL gives
                // that URL with empty tags, online without one gives VideoUnavailable.
                when {
                    connectionManager.isOnline() && fallBackVideoUrl != null ->
                        VideoSuccess(listOf(fallBackVideoUrl), String.empty)
                    connectionManager.isOnline() -> VideoUnavailable
                    else -> VideoOffline
                }
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
    }

}

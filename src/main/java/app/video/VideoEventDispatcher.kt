/*
 * Routes playback events to a VideoTracker: producers push events into eventStream, and
 * trackingObservable calls the matching tracker method for each event. The publish subject keeps
 * no history, so events pushed while nothing subscribes are never tracked, and each subscriber
 * triggers its own tracking calls.
 */
package app.video

class VideoEventDispatcher(private val tracker: VideoTracker) {

    private val events: io.reactivex.subjects.PublishSubject<VideoEvent> = io.reactivex.subjects.PublishSubject.create()

    fun eventStream(): io.reactivex.Observer<VideoEvent> = events

    fun trackingObservable(): io.reactivex.Observable<VideoEvent> = events.doOnNext {
        when (it) {
            is Started -> tracker.trackPlay()
            is Paused -> tracker.trackPause()
            is Resumed -> tracker.trackResume()
            is Buffering -> tracker.trackBuffer()
            is Reloaded -> tracker.trackLoad()
            is Ended -> tracker.trackEnd()
            is VideoTimeChanged -> tracker.trackProgress(it.currentTime, it.totalTime)
        }
    }
}

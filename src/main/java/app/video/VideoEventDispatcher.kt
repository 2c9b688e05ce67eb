package app.video

class VideoEventDispatcher(private val tracker: VideoTracker) {

    private val events: au.b_2<VideoEvent> = au.b_2.d1()

    fun eventStream(): zs.s_2<VideoEvent> = events

    fun trackingObservable(): zs.m_2<VideoEvent> = events.J {
        // Each event type maps to one tracker call; Reloaded is reported as a load, time changes
        // as progress.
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

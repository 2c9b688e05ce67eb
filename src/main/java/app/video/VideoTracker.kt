/*
 * Turns playback callbacks for one video into analytics events keyed by its id, and remembers the
 * last position so that each progress mark is sent only once per pass.
 */
package app.video

import app.analytics4.EventsProvider

class VideoTracker(
    private val tracker: EventsProvider,
    private val videoId: String,
    private val videoTitle: String
) {
    /**
     * Starts at zero, so the first progress update reports every mark already reached.
     */
    private var lastPosition = 0L

    fun trackPlay() {
        tracker.videoTracker().trackVideoPlay(videoId)
    }

    fun trackPause() {
        tracker.videoTracker().trackVideoPause(videoId)
    }

    fun trackResume() {
        tracker.videoTracker().trackVideoResume(videoId)
    }

    fun trackBuffer() {
        tracker.videoTracker().trackVideoBuffer(videoId)
    }

    fun trackEnd() {
        tracker.videoTracker().trackVideoEnd(videoId)
    }

    // Reports every 20% mark (80% down to 20%) passed since the previous position.
    fun trackProgress(position: Long, duration: Long) {
        // With a duration of 100, fifth is 20, and moving from 10 to 65 reports 60, 40 and 20 in
        // that order; a duration under 5 gives a fifth of 0 and reports nothing.
        val fifth = duration / 5
        (4 downTo 1)
            .filter { i -> fifth > 0 && lastPosition < i * fifth && i * fifth <= position }
            .forEach { i -> tracker.videoTracker().trackVideoComplete(videoId, (i * 20).toString()) }
        // Updated even when no mark is passed, so after a seek backwards the marks are reported
        // again when crossed.
        lastPosition = position;
    }

    fun trackReplay() {
        tracker.videoTracker().trackVideoReplay(videoId)
    }

    fun trackLoad() {
        // A load sends both a view event and the video title.
        tracker.videoTracker().trackVideoView(videoId)
        tracker.videoTracker().trackVideoTitle(videoId, videoTitle)
    }
}

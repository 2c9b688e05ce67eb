/*
 * Reports video playback and ad lifecycle events under the "video" category, with the video id as
 * the label and a dotted action name.
 */
package com.midelin.app.tracking

import com.cydanix.tracker.EventTracker

class VideoTracker(eventTracker: EventTracker) : CategoryTracker(eventTracker, "video") {

    fun view(videoId: String) = onEvent(videoId, "video.view")
    /**
     * The title goes into the action text as given, so "Intro" becomes "video.title-Intro".
     */
    fun title(videoId: String, title: String) =
        onEvent(videoId, "video.title-$title")

    fun end(videoId: String) = onEvent(videoId, "video.end")
    fun adStart(videoId: String) = onEvent(videoId, "ad.start")
    fun adEnd(videoId: String) = onEvent(videoId, "ad.end")
    /**
     * The caller passes the percentage without a sign, so "50" becomes "video.complete-50%".
     */
    fun complete(videoId: String, percentage: String) =
        onEvent(videoId, "video.complete-$percentage%")
    fun play(videoId: String) = onEvent(videoId, "video.play")
    fun pause(videoId: String) = onEvent(videoId, "video.pause")
    fun notPlayable(videoId: String) = onEvent(videoId, "video.notPlayable")

}

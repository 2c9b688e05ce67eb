/*
 * Reports video player events under category "video". The video id is always the action and the
 * label names the event, so one video's events share an action. Only the completion and title
 * methods build their labels from caller input.
 */
package app.analytics4

import analytics.dummy.EventTracker

class VideoTracker(eventTracker: EventTracker) : BaseTracker(eventTracker, "video") {

  fun trackAdStart(videoId: String) = trackEvent(videoId, "ad.start")

  fun trackAdEnd(videoId: String) = trackEvent(videoId, "ad.end")

  fun trackVideoView(videoId: String) = trackEvent(videoId, "video.view")

  fun trackVideoPlay(videoId: String) = trackEvent(videoId, "video.play")

  fun trackVideoPause(videoId: String) = trackEvent(videoId, "video.pause")

  fun trackVideoEnd(videoId: String) = trackEvent(videoId, "video.end")

  fun trackVideoResume(videoId: String) = trackEvent(videoId, "video.resume")

  fun trackVideoBuffer(videoId: String) = trackEvent(videoId, "video.buffer")

  fun trackVideoReplay(videoId: String) = trackEvent(videoId, "video.replay")

  /**
   * The percentage is inserted as given, followed by a literal percent sign, so "50" gives
   * "video.complete-50%". Passing "50%" would give "video.complete-50%%".
   */
  fun trackVideoComplete(videoId: String, percentage: String) =
      trackEvent(videoId, "video.complete-$percentage%")

  /**
   * The title goes into the label unchanged, so title "Trailer" gives "video.title-Trailer".
   */
  fun trackVideoTitle(videoId: String, title: String) = trackEvent(videoId, "video.title-$title")

  fun trackVideoNotPlayable(videoId: String) = trackEvent(videoId, "video.notPlayable")
}

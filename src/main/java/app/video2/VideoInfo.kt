package app.video2

import app.video.VideoType

/**
 * Holds the parameters of the video being played.
 * It is scoped to the player activity.
 */
class VideoInfo {
    /**
     * Every field must be assigned before a scoped bean reads it; otherwise reading throws.
     */
    lateinit var videoTitle: String
    lateinit var videoId: String
    lateinit var videoUrl: String
    lateinit var contentUrl: String
    lateinit var contentId: String
    lateinit var videoType: VideoType
}

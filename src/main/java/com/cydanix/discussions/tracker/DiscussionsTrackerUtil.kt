package com.cydanix.discussions.tracker

/**
 * Discussion tracking helpers. Holds the kinds of open-graph link that tracking tells apart.
 */
object DiscussionsTrackerUtil {

    enum class OpenGraphType(val type: String) {
        YOUTUBE("youtube"),
        JWPLAYER("jwplayer"),
        TWITTER_IMAGE("twitter-image"),
        TWITTER_VIDEO("twitter-video"),
        INSTAGRAM("instagram"),
        TWITCH("twitch"),
        OTHER("other")
    }
}

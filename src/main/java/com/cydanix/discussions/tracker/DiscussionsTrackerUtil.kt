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

    /**
     * The screen an event comes from; its string is sent as the context in labels.
     */
    enum class Context(val screen: String) {
        POST_LIST("post-list"),
        POST_DETAIL("post-detail"),
        POST_CREATION("post-creation"),
        POST_PREVIEW("post-preview"),
        POST_TAG_SEARCH("post-search-tag"),
        DRAFT_LIST("draft-list"),
        RECENT_ACTIVITY("recent-activity"),
        REPLY("reply-create"),
        POST("post-create"),
        TAG("tag")
    }

    /** The kind of card an upvote or a more-action comes from. */
    enum class SourceCard(val source: String) {
        POST("post"),
        REPLY("reply")
    }
}

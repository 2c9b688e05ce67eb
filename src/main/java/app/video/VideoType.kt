package app.video

/** Where the played video comes from; news videos get a pre-roll, discussion videos none. */
enum class VideoType {
    NEWS_AND_STORIES,
    DISCUSSIONS
}

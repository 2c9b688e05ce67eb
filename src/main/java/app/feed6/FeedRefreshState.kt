/*
 * Tags FeedData: REFRESH_DATA from refreshFeed, NONE for every other emission.
 */
package app.feed6

enum class FeedRefreshState {
    REFRESH_DATA, NONE
}

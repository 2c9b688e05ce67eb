/*
 * Enumerates two feed tabs: news and stories, and discussions.
 */
package app.video

enum class FeedTab {
    NEWS_AND_STORIES, DISCUSSIONS
}

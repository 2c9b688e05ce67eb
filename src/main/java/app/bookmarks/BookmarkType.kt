/*
 * Kinds of bookmark payload; constant names are persisted in rows.
 */
package app.bookmarks

enum class BookmarkType {
    WIKI_ARTICLE,
    NEWS_AND_STORIES_ARTICLE
}

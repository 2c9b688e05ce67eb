/*
 * Persisted by name, so renaming a constant breaks parsing of saved rows.
 */
package com.midelin.app.bookmark

enum class BookmarkType {
    WIKI_ARTICLE, NEWS_AND_STORIES_ARTICLE
}

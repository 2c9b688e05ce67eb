/*
 * Sends bookmark tracking events, attaching a bookmark count cached from the manager's count
 * stream. init must run first to start that subscription, and dispose clears it.
 */
package com.midelin.app.bookmark

import com.midelin.app.tracking.Tracker
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.extensions.addTo
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class BookmarkTrackerHelper @Inject constructor(
    private val tracker: Tracker,
    private val bookmarksManager: BookmarksManager
) {

    private val disposables = CompositeDisposable()
    /**
     * Holds the latest value pushed by observeBookmarkCount; stays 0 until the first emission, so
     * events sent before then are based on 0.
     */
    private var bookmarkCount = 0

    fun init() {
        bookmarksManager.observeBookmarkCount()
            .subscribe { bookmarkCount = it }
            .addTo(disposables)
    }

    fun bookmarkTap(wikiId: String = String.EMPTY, articleId: String, bookmarkType: BookmarkType) {
        // Sends the cached count plus one, so with 3 bookmarks cached the tap goes out with 4,
        // while an untap goes out with 2.
        tracker.bookmarkTracker().bookmarkTap(wikiId, articleId, getArticleType(bookmarkType), bookmarkCount + 1)
    }

    fun bookmarkUntap(wikiId: String = String.EMPTY, articleId: String, bookmarkType: BookmarkType) {
        tracker.bookmarkTracker().bookmarkUntap(wikiId, articleId, getArticleType(bookmarkType), bookmarkCount - 1)
    }

    fun bookmarksListImpression() {
        tracker.bookmarkTracker().bookmarksListImpression(bookmarkCount)
    }

    fun bookmarkOpen(wikiId: String = String.EMPTY, articleId: String, bookmarkType: BookmarkType) {
        tracker.bookmarkTracker().bookmarkOpen(wikiId, articleId, getArticleType(bookmarkType), bookmarkCount)
    }

    fun dispose() {
        disposables.clear()
    }

    /**
     * Maps each bookmark type to the article-type string sent to the tracker.
     */
    private fun getArticleType(bookmarkType: BookmarkType): String {
        return when (bookmarkType) {
            BookmarkType.WIKI_ARTICLE -> "wiki-article"
            BookmarkType.NEWS_AND_STORIES_ARTICLE -> "news"
        }
    }
}

/*
 * Sends bookmark analytics events, each carrying a cached bookmark count that init keeps current
 * from the manager's count stream. init must run first or every event reports 0, and dispose ends
 * the subscription.
 */
package app.bookmarks

import app.analytics4.EventsProvider
import app.ui.extensions.addTo
import app.ui.extensions.empty
import io.reactivex.disposables.CompositeDisposable

class BookmarksPresenter(
    private val tracker: EventsProvider,
    private val bookmarksManager: BookmarksManager
) {
    private val disposables = CompositeDisposable()

    /**
     * Stays 0 until the first emission after init.
     */
    private var bookmarkCount = 0

    fun init() {
        bookmarksManager.observeBookmarkCount()
            .subscribe {
                bookmarkCount = it
            }
            .addTo(disposables)
    }

    fun addBookmark(
        wikiId: String = String.empty,
        articleId: String,
        bookmarkType: BookmarkType
    ) {
        tracker.bookmarksEvents().bookmarkTap(
            wikiId, articleId, bookmarkTypeName(bookmarkType), bookmarkCount
        )
    }

    fun removeBookmark(
        wikiId: String = String.empty,
        articleId: String,
        bookmarkType: BookmarkType
    ) {
        // Reports one more than the cached count; for example 4 cached gives 5 in the event.
        tracker.bookmarksEvents().bookmarkUntap(
            wikiId, articleId, bookmarkTypeName(bookmarkType), bookmarkCount + 1
        )
    }

    fun restoreBookmark(
        wikiId: String = String.empty,
        articleId: String,
        bookmarkType: BookmarkType
    ) {
        // Reports one less than the cached count; for example 5 cached gives 4.
        tracker.bookmarksEvents().bookmarkTap(
            wikiId, articleId, bookmarkTypeName(bookmarkType), bookmarkCount - 1
        )
    }

    private fun bookmarkTypeName(bookmarkType: BookmarkType): String = when (bookmarkType) {
        BookmarkType.WIKI_ARTICLE -> "wiki-article"
        BookmarkType.NEWS_AND_STORIES_ARTICLE -> "news"
    }

    fun commitPosition() {
        tracker.bookmarksEvents().bookmarkListImpression(bookmarkCount)
    }

    fun dispose() {
        disposables.dispose()
    }
}

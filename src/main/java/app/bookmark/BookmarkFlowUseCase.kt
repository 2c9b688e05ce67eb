package app.bookmark

import app.bookmarks.Bookmark
import app.bookmarks.BookmarksManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

/**
 * Observes the bookmark stored under the card's bookmark URL.
 * @param bookmarkUrlProvider Provides the formatted bookmark URL to bookmark.
 * @param bookmarksManager Provides the stream of the retrieved bookmark.
 */
class BookmarkFlowUseCase(
    private val bookmarkUrlProvider: BookmarkUrlProvider,
    private val bookmarksManager: BookmarksManager
) {
    /**
     * The URL is read once, at call time. A later setPosition does not redirect the returned flow.
     */
    fun observeBookmarks(): Flow<Bookmark?> = bookmarksManager.observeBookmark(bookmarkUrlProvider.webViewUrl).asFlow()
}

package app.bookmark

import app.bookmarks.BookmarksManager
import app.bookmarks.NewsAndStoriesBookmark
import app.device.DateUtils2
import com.midelin.app.feed.data.OriginalCard
import com.cydanix.discussions.data.WikiDate

/**
 * Saves or removes the bookmark of the card and sends the bookmark event.
 *
 * @param bookmarksManager Calling .upsertBookmark() saves the bookmark, .removeByUrl() removes it.
 * @param sendBookmarkArticleEventUseCase Sends the event for whenever an article is bookmarked.
 * @param bookmarkUrlProvider Provides the formatted bookmark URL to bookmark.
 * @param timeProvider Provides the current time used as the bookmark's creation date.
 * @param originalCard Provides the bookmark's card data.
 */
class BookmarkHandleUseCase(
    private val bookmarksManager: BookmarksManager,
    private val sendBookmarkArticleEventUseCase: SendBookmarkArticleEventUseCase,
    private val bookmarkUrlProvider: BookmarkUrlProvider,
    private val timeProvider: DateUtils2,
    private val originalCard: OriginalCard
) {
    /**
     * The event goes out before storage changes, so it is sent even if the upsert or removal then
     * fails.
     */
    suspend fun saveBookmark(save: Boolean) {
        sendBookmarkArticleEventUseCase.sendBookmarkEvent(save)
        if (save) {
            // The key is the query-free WebView URL. It is only set by
            // BookmarkUrlProvider.setPosition, so that must run first.
            bookmarksManager.upsertBookmark(
                NewsAndStoriesBookmark(
                    url = bookmarkUrlProvider.webViewUrl,
                    saveDate = WikiDate(timeProvider.getNowMillis() / 1000),
                    originalCard = originalCard
                )
            )
        } else {
            // Removal needs the same URL used when saving, or the stored bookmark stays.
            bookmarksManager.removeByUrl(bookmarkUrlProvider.webViewUrl)
        }
    }
}

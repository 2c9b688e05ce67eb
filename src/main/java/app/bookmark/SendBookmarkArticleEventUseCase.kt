package app.bookmark

import analytics2.AnalyticsParam
import app.bookmarks.BookmarkType
import app.bookmarks.BookmarksPresenter
import app.di12.HeaderSink
import com.midelin.app.feed.data.OriginalCard

/**
 * Sends the event telling whether the article was bookmarked or not.
 * @param eventManager Provides the transmission of the event with its parameters.
 * @param oldTracking Provides the transmission of the old event with bookmark types.
 * @param eventName Used for mapping the event.
 * @param originalCard Provides the bookmark card's data.
 * @param screenName Used for mapping the screen the bookmark was clicked at.
 */
class SendBookmarkArticleEventUseCase(
    private val eventManager: HeaderSink,
    private val oldTracking: BookmarksPresenter,
    private val eventName: String,
    private val originalCard: OriginalCard,
    private val screenName: String
) {

    suspend fun sendBookmarkEvent(bookmarked: Boolean) {
        val id = originalCard.id
        // VALUE carries the flag as the string "true" or "false". The same card id keys both
        // trackers.
        eventManager.addHeaders(
            eventName = eventName,
            headers = mapOf(
                AnalyticsParam.ID.key to id,
                AnalyticsParam.VALUE.key to bookmarked.toString(),
                AnalyticsParam.SOURCE.key to screenName
            )
        )
        // The legacy tracker always gets the news-and-stories type, whatever the card. It is
        // called after the new analytics event.
        val type = BookmarkType.NEWS_AND_STORIES_ARTICLE
        if (bookmarked) {
            oldTracking.addBookmark(articleId = id, bookmarkType = type)
        } else {
            oldTracking.removeBookmark(articleId = id, bookmarkType = type)
        }
    }
}

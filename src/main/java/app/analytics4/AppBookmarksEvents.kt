/*
 * Sends bookmark analytics under the "app-bookmarks" category through the inherited trackEvent.
 * Each method picks an action name and builds one label string. The three per-item events put the
 * same four fields into a map turned into a label by encode, while the list impression writes its
 * single field by hand.
 */
package app.analytics4

import analytics.dummy.EventTracker
import app.ui.extensions.encode

class AppBookmarksEvents(eventTracker: EventTracker) : BaseTracker(eventTracker, "app-bookmarks") {
    /**
     * The count is sent as its decimal text, so 5 becomes "5". Item open, tap and untap differ
     * only in the action name.
     */
    fun bookmarkItemOpen(wikiId: String, articleId: String, articleType: String, bookmarksNumber: Int) =
            trackEvent("bookmark-item-open", mapOf(
                "wiki-id" to wikiId,
                "article-id" to articleId,
                "article-type" to articleType,
                "bookmarks-number" to "$bookmarksNumber"
            ).encode())
    fun bookmarkTap(wikiId: String, articleId: String, articleType: String, bookmarksNumber: Int) =
            trackEvent("bookmark-tap", mapOf(
                "wiki-id" to wikiId,
                "article-id" to articleId,
                "article-type" to articleType,
                "bookmarks-number" to "$bookmarksNumber"
            ).encode())
    fun bookmarkUntap(wikiId: String, articleId: String, articleType: String, bookmarksNumber: Int) =
            trackEvent("bookmark-untap", mapOf(
                "wiki-id" to wikiId,
                "article-id" to articleId,
                "article-type" to articleType,
                "bookmarks-number" to "$bookmarksNumber"
            ).encode())
    fun bookmarkListImpression(bookmarksNumber: Int) = trackEvent(
        "bookmark-list-impression",
        "bookmarks-number=$bookmarksNumber"
    )
}

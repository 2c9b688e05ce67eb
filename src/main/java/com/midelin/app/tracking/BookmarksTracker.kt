/*
 * Reports bookmark taps, untaps, list impressions and item opens under "app-bookmarks". Three of
 * the methods pack the wiki id, article id, article type and bookmark count into a map and turn it
 * into one label with toLabel. The list impression builds its label with a string template
 * instead.
 */
package com.midelin.app.tracking

import com.cydanix.commons.extensions.toLabel
import com.cydanix.tracker.EventTracker

class BookmarksTracker(eventTracker: EventTracker)
    : CategoryTracker(eventTracker, "app-bookmarks") {
    
    fun bookmarkTap(wikiId: String, articleId: String, articleType: String, bookmarksNumber: Int) {
        // The count is converted with toString so that every map value is a String, like the three
        // ids.
        onEvent(
                "bookmark-tap",
                mapOf(
                        "wiki-id" to wikiId,
                        "article-id" to articleId,
                        "article-type" to articleType,
                        "bookmarks-number" to bookmarksNumber.toString()
                ).toLabel()
        )
    }

    fun bookmarkUntap(wikiId: String, articleId: String, articleType: String, bookmarksNumber: Int) {
        onEvent(
                "bookmark-untap",
                mapOf(
                        "wiki-id" to wikiId,
                        "article-id" to articleId,
                        "article-type" to articleType,
                        "bookmarks-number" to bookmarksNumber.toString()
                ).toLabel()
        )
    }

    fun bookmarksListImpression(bookmarksNumber: Int) {
        // The label is "bookmarks-number=" followed by the count, so a count of 3 gives
        // "bookmarks-number=3".
        onEvent("bookmark-list-impression", "bookmarks-number=${bookmarksNumber}")
    }

    fun bookmarkOpen(wikiId: String, articleId: String, articleType: String, bookmarksNumber: Int) {
        onEvent(
                "bookmark-item-open",
                mapOf(
                        "wiki-id" to wikiId,
                        "article-id" to articleId,
                        "article-type" to articleType,
                        "bookmarks-number" to bookmarksNumber.toString()
                ).toLabel()
        )
    }
}

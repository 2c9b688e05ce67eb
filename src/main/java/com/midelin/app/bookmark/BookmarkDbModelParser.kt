/*
 * Converts bookmarks to and from database rows, storing each bookmark's own payload as JSON
 * through Moshi adapters built once per parser. toDbModel writes the type enum's name and the save
 * date as epoch seconds. fromDbModel reads that name back to choose which adapter parses the
 * payload. Failures to write or parse JSON yield null instead of a row or bookmark.
 */
package com.midelin.app.bookmark

import com.midelin.app.api.articleinfo.ArticleInfo
import com.midelin.app.feed.data.OriginalCard
import com.midelin.app.shared.database.dto.BookmarkDbModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.cydanix.discussions.data.WikiDate
import java.io.IOException
import javax.inject.Inject

class BookmarkDbModelParser @Inject constructor(
    moshi: Moshi
) {

    private val wikiArticleDataJsonAdapter: JsonAdapter<ArticleInfo> = moshi.adapter(ArticleInfo::class.java)
    private val originalCardJsonAdapter: JsonAdapter<OriginalCard> = moshi.adapter(OriginalCard::class.java)

    /**
     * Returns null both for NotExistingBookmark and for JSON write errors, so callers get either a
     * complete row or nothing.
     */
    fun toDbModel(bookmark: Bookmark): BookmarkDbModel? {
        val bookmarkData = when (bookmark) {
            is WikiArticleBookmark -> try {
                wikiArticleDataJsonAdapter.toJson(bookmark.articleInfo)
            } catch (ex: IOException) {
                return null
            }
            is NewsAndStoriesBookmark -> try {
                originalCardJsonAdapter.toJson(bookmark.originalCard)
            } catch (ex: IOException) {
                return null
            }
            is NotExistingBookmark -> return null
        }
        // Repeats the when over the sealed type to pick the stored type name; NotExistingBookmark
        // has already returned above, so its branch here only keeps the when exhaustive.
        val bookmarkType = when (bookmark) {
            is WikiArticleBookmark -> BookmarkType.WIKI_ARTICLE
            is NewsAndStoriesBookmark -> BookmarkType.NEWS_AND_STORIES_ARTICLE
            NotExistingBookmark -> return null
        }
        return BookmarkDbModel(bookmark.url, bookmark.saveDate.epochSecond, bookmarkType.name, bookmarkData)
    }

    fun fromDbModel(bookmarkDbModel: BookmarkDbModel): Bookmark? {
        // valueOf throws IllegalArgumentException for a name that matches no BookmarkType
        // constant; only the JSON parsing below is turned into null.
        val bookmarkType = BookmarkType.valueOf(bookmarkDbModel.bookmarkType)
        return when (bookmarkType) {
            BookmarkType.WIKI_ARTICLE -> parseWikiArticleBookmark(bookmarkDbModel)
            BookmarkType.NEWS_AND_STORIES_ARTICLE -> parseOriginalCardBookmark(bookmarkDbModel)
        }
    }

    private fun parseWikiArticleBookmark(bookmarkDbModel: BookmarkDbModel): WikiArticleBookmark? {
        val wikiArticleData = try {
            // A payload that is the JSON literal null parses to null and is treated the same as a
            // read failure.
            wikiArticleDataJsonAdapter.fromJson(bookmarkDbModel.bookmarkData) ?: return null
        } catch (ex: IOException) {
            return null
        }
        return WikiArticleBookmark(bookmarkDbModel.url, WikiDate(bookmarkDbModel.saveDate), wikiArticleData)
    }

    private fun parseOriginalCardBookmark(bookmarkDbModel: BookmarkDbModel): NewsAndStoriesBookmark? {
        val originalCard = try {
            originalCardJsonAdapter.fromJson(bookmarkDbModel.bookmarkData) ?: return null
        } catch (ex: IOException) {
            return null
        }
        return NewsAndStoriesBookmark(bookmarkDbModel.url, WikiDate(bookmarkDbModel.saveDate), originalCard)
    }
}

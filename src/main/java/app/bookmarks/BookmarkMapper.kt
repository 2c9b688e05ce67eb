/*
 * Converts bookmarks to and from database rows, storing each bookmark's payload as JSON through
 * the Moshi adapters built in the constructor. The row's stored type name chooses which adapter
 * reads the payload back, and toDbModel writes that name from the bookmark's subclass, so the two
 * directions stay paired through BookmarkType. Payload read or write failures give null instead of
 * throwing.
 */
package app.bookmarks

import com.midelin.app.api.articleinfo.ArticleInfo
import com.midelin.app.feed.data.OriginalCard
import com.cydanix.discussions.data.WikiDate
import app.storage.BookmarkDbModel
import java.io.IOException
import com.squareup.moshi.Moshi

class BookmarkMapper(moshi: Moshi) {
    private val articleAdapter = moshi.adapter<ArticleInfo>(
        ArticleInfo::class.java
    )
    private val originalCardAdapter = moshi.adapter<OriginalCard>(
        OriginalCard::class.java
    )

    fun fromDbModel(bookmarkDbModel: BookmarkDbModel): Bookmark? {
        // An unknown type name makes valueOf throw IllegalArgumentException, which is not caught
        // here, so only payload problems turn into null.
        return when (BookmarkType.valueOf(bookmarkDbModel.bookmarkType)) {
            BookmarkType.WIKI_ARTICLE -> articleFromDb(
                bookmarkDbModel
            )
            BookmarkType.NEWS_AND_STORIES_ARTICLE -> newsFromDb(
                bookmarkDbModel
            )
        }
    }

    private fun newsFromDb(
        bookmarkDbModel: BookmarkDbModel
    ): NewsAndStoriesBookmark? {
        // A malformed payload (IOException) and a JSON literal null both end in a null bookmark.
        val data = try {
            originalCardAdapter.fromJson(bookmarkDbModel.bookmarkData)
        } catch (e: IOException) {
            return null
        } ?: return null

        // The stored save date is the number toDbModel took from epochSecond, fed straight back
        // into WikiDate.
        return NewsAndStoriesBookmark(
            url = bookmarkDbModel.url,
            saveDate = WikiDate(bookmarkDbModel.saveDate),
            originalCard = data
        )
    }

    private fun articleFromDb(
        bookmarkDbModel: BookmarkDbModel
    ): WikiArticleBookmark? {
        val data = try {
            articleAdapter.fromJson(bookmarkDbModel.bookmarkData)
        } catch (e: IOException) {
            return null
        } ?: return null
        return WikiArticleBookmark(
            url = bookmarkDbModel.url,
            saveDate = WikiDate(bookmarkDbModel.saveDate),
            articleInfo = data
        )
    }

    /**
     * Returns null for EmptyBookmark, which has no row form, and when serialization throws
     * IOException.
     */
    fun toDbModel(bookmark: Bookmark): BookmarkDbModel? {
        // Both vals are assigned in every branch that does not return, so they are definitely set
        // when the row is built below.
        val data: String
        val bookmarkType: BookmarkType
        try {
            when (bookmark) {
                is NewsAndStoriesBookmark -> {
                    data = originalCardAdapter.toJson(bookmark.originalCard)
                    bookmarkType = BookmarkType.NEWS_AND_STORIES_ARTICLE
                }
                is WikiArticleBookmark -> {
                    data = articleAdapter.toJson(bookmark.articleInfo)
                    bookmarkType = BookmarkType.WIKI_ARTICLE
                }
                is EmptyBookmark ->
                    return null
            }
        } catch (e: IOException) {
            return null
        }

        // The type is stored by enum constant name and parsed back with valueOf, so renaming a
        // constant stops existing rows from reading.
        return BookmarkDbModel(
            url = bookmark.url,
            saveDate = bookmark.saveDate.epochSecond,
            bookmarkType = bookmarkType.name,
            bookmarkData = data
        )
    }
}

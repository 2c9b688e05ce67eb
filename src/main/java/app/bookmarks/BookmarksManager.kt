/*
 * Wraps the draft DAO as bookmark storage, converting between Bookmark and database models through
 * the mapper. It offers suspend writes, Completable writes that run only when subscribed, and
 * Observable reads built on the DAO's streams.
 */
package app.bookmarks

import app.database.dao.DraftRemoteApi
import io.reactivex.Completable
import io.reactivex.Observable

class BookmarksManager(
        private val bookmarkDao: DraftRemoteApi,
        private val bookmarkDbModelParser: BookmarkMapper
) {
    suspend fun removeByUrl(url: String) {
        bookmarkDao.removeDraftsForUrl(url)
    }

    suspend fun upsertBookmark(bookmark: Bookmark) {
        // If the mapper yields no database model, the bookmark is silently not written.
        bookmarkDbModelParser.toDbModel(bookmark)?.let { dbModel -> bookmarkDao.saveDraft(dbModel) }
    }

    fun deleteBookmarkByUrl(url: String) =
            Completable.fromCallable { bookmarkDao.removeDraftsForUrl(url) }

    /**
     * Emits EmptyBookmark when no row matches the url or the first match cannot be mapped; with
     * several rows only the first is used.
     */
    fun observeBookmark(url: String) = bookmarkDao.findDraftsByUrl(url)
            .map {
                if (it.isNotEmpty()) {
                    bookmarkDbModelParser.fromDbModel(it.first()) ?: EmptyBookmark
                } else {
                    EmptyBookmark
                }
            }

    fun observeBookmarkCount() = bookmarkDao.countDrafts()

    fun observeBookmarks(): Observable<List<Bookmark>> = bookmarkDao.getAllDrafts()
            .map {
                // Rows the mapper cannot convert are dropped, so the list may be shorter than the
                // stored count.
                it.mapNotNull { bookmarkDbModel ->
                    bookmarkDbModelParser.fromDbModel(bookmarkDbModel)
                }
            }

    // A bookmark without a database model gives a Completable that never completes
    fun saveBookmark(bookmark: Bookmark) =
            bookmarkDbModelParser.toDbModel(bookmark)?.let {
                Completable.fromCallable { bookmarkDao.saveDraft(it) }
            } ?: Completable.never()
}

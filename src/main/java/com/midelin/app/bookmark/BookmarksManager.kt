/*
 * Turns stored bookmark rows into Bookmark objects for observers, and inserts or deletes rows
 * through the bookmark DAO. Reads are streams mapped through the parser; writes are Completables
 * that touch the database only once subscribed.
 */
package com.midelin.app.bookmark

import com.midelin.app.shared.database.AppDatabase
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject

class BookmarksManager @Inject constructor(
    private val appDatabase: AppDatabase,
    private val bookmarkDbModelParser: BookmarkDbModelParser
) {
    /**
     * Rows the parser cannot convert are dropped, so the emitted list can be shorter than the
     * table.
     */
    fun observeBookmarks(): Observable<List<Bookmark>> {
        return appDatabase.bookmarkDao()
            .bookmarksObservable
            .map { bookmarkDbModels ->
                bookmarkDbModels.mapNotNull(bookmarkDbModelParser::fromDbModel)
            }
    }

    fun observeBookmarkCount(): Observable<Int> {
        return appDatabase.bookmarkDao().bookmarksCountObservable
    }

    /**
     * Emits NotExistingBookmark both when no row has this url and when the first row cannot be
     * parsed.
     */
    fun observeBookmark(url: String): Observable<Bookmark> {
        return appDatabase.bookmarkDao()
            .getBookmarkObservable(url)
            .map { list ->
                if (list.isEmpty()) {
                    NotExistingBookmark
                } else {
                    bookmarkDbModelParser.fromDbModel(list.first()) ?: NotExistingBookmark
                }
            }
    }

    fun saveBookmark(bookmark: Bookmark): Completable {
        // If the parser returns null, nothing is inserted and the Completable never completes.
        return bookmarkDbModelParser.toDbModel(bookmark)
            ?.run { Completable.fromCallable { appDatabase.bookmarkDao().insert(this) } }
            ?: Completable.never()
    }

    fun deleteBookmark(url: String): Completable {
        return Completable.fromCallable { appDatabase.bookmarkDao().delete(url) }
    }
}

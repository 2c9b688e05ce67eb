package app.database.dao

import app.storage.BookmarkDbModel
import io.reactivex.Observable

/**
 * Data source for stored drafts.
 *
 * Provides methods to save, find, and remove drafts, as well as observe
 * draft count and retrieve all drafts.
 */
interface DraftRemoteApi {

    /**
     * Returns an [Observable] of the total number of stored drafts.
     *
     * @return Observable emitting the count of drafts.
     */
    fun countDrafts(): Observable<Int>

    /**
     * Returns an [Observable] of all stored drafts.
     *
     * @return Observable emitting a list of all [BookmarkDbModel] drafts.
     */
    fun getAllDrafts(): Observable<List<BookmarkDbModel>>

    /**
     * Finds all drafts associated with the given [url].
     *
     * @param url the URL used to look up drafts
     * @return an [Observable] emitting a list of matching [BookmarkDbModel] drafts
     */
    fun findDraftsByUrl(url: String): Observable<List<BookmarkDbModel>>

    /**
     * Removes the drafts associated with the given [url].
     *
     * @param url the URL whose drafts should be removed
     */
    fun removeDraftsForUrl(url: String)

    /**
     * Saves a draft.
     *
     * @param draft the draft model to insert
     * @return the ID of the stored draft
     */
    fun saveDraft(draft: BookmarkDbModel): Long

    /**
     * Deletes all drafts.
     */
    fun clearDrafts()
}

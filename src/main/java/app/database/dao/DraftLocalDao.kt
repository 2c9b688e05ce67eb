/*
 * Declares local draft storage: observe a site's drafts, look up by id, insert (returning a Long)
 * and delete.
 */
package app.database.dao

import app.storage.DraftDbModel
import io.reactivex.Observable

interface DraftLocalDao {

    fun getDraftsBySite(siteId: String): Observable<List<DraftDbModel>>

    fun deleteDraft(id: Long)

    fun insertDraft(draft: DraftDbModel): Long

    fun findDraftsById(id: Long): List<DraftDbModel>
}

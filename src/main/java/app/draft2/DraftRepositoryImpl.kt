/*
 * Stores discussion drafts in a local database through a DAO, converting between stored rows and
 * draft payloads with the mapper; each operation runs when it is subscribed.
 */
package app.draft2

import app.database.dao.DraftLocalDao
import app.discussions.drafts.DraftStorage
import app.storage.DraftMapper
import com.cydanix.discussions.draft.DraftImage
import com.cydanix.discussions.draft.DraftPayload
import java.io.File
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

class DraftRepositoryImpl(
    private val draftDao: DraftLocalDao,
    private val draftDtoConverter: DraftMapper
) : DraftStorage {

    override fun getDraft(draftId: Long): Maybe<DraftPayload> {
        // If no rows match the id, first() throws, so the Maybe signals an error rather than
        // completing empty.
        return Maybe.fromCallable {
            draftDao.findDraftsById(draftId)
                .let { draftDtoConverter.toPayloads(it) }
                .first()
        }
    }

    override fun removeDraft(draftId: Long, draftImage: DraftImage?): Completable {
        return Completable.fromAction {
            // The image file is deleted only after the row, and a failed file delete is not
            // reported.
            draftDao.deleteDraft(draftId).also {
                if (draftImage != null) File(draftImage.uri).delete()
            }
        }
    }

    /**
     * The insert runs on subscription, so the subscriber's thread does the database work.
     */
    override fun insertDraft(draftPayload: DraftPayload): Single<DraftPayload> {
        return Single.fromCallable {
            val draftDto = draftDtoConverter.toDbModel(draftPayload)
            val draftLocalID = draftDao.insertDraft(draftDto)
            // The returned copy carries the row id from the DAO as its index.
            draftPayload.copy(index = draftLocalID)
        }
    }

    override fun getDrafts(siteId: String): Observable<List<DraftPayload>> {
        // Each list the DAO emits is converted, so a new payload list follows every emission.
        return draftDao.getDraftsBySite(siteId)
            .map { draftDtoConverter.toPayloads(it) }
    }
}

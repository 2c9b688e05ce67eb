/*
 * Adapts the draft DAO to the DraftStorage interface, converting between DAO records and
 * DraftPayload through DraftDtoConverter. Each operation is deferred in an RxJava type, so nothing
 * touches the database until something subscribes.
 */
package com.midelin.app.shared.draft

import com.midelin.app.shared.database.dao.DraftDao
import com.midelin.app.shared.database.dto.DraftDtoConverter
import com.cydanix.discussions.draft.DraftImage
import com.cydanix.discussions.draft.DraftPayload
import com.cydanix.discussions.draft.DraftStorage
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File

class DraftStorageImpl(
    private val draftDao: DraftDao,
    private val draftDtoConverter: DraftDtoConverter
) : DraftStorage {

    override fun drafts(siteId: String): Observable<List<DraftPayload>> =
        draftDao
            .getDraftsObservable(siteId)
            .map {
                // Converts the whole list again on every DAO emission for this site.
                draftDtoConverter.convertToDraftPayloads(it)
            }

    override fun insertDraft(draftPayload: DraftPayload): Single<DraftPayload> {
        // The insert runs on subscription, on the subscriber's thread, and the returned index is
        // copied into the payload.
        return Single.fromCallable {
            val draftDto = draftDtoConverter.convert(draftPayload)
            val index = draftDao.insert(draftDto)
            draftPayload.copy(
                index = index
            )
        }
    }

    override fun deleteDraft(index: Long, draftImage: DraftImage?): Completable =
        Completable.fromAction {
            draftDao.delete(index)
            // The row is deleted before the image file. With a null draftImage only the row is
            // removed, and File.delete returns false rather than throwing when the file is absent.
            draftImage?.run {
                File(uri).delete()
            }
        }

    override fun draft(index: Long): Maybe<DraftPayload> = Maybe.fromCallable {
        draftDao
            .getDraft(index)
            .run(draftDtoConverter::convertToDraftPayloads)
            .first()
    }
}

/*
 * Storage contract for drafts: single reads and deletes are keyed by index, and the list is an
 * Observable keyed by siteId.
 */
package com.cydanix.discussions.draft

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface DraftStorage {

    fun draft(index: Long): Maybe<DraftPayload>

    fun drafts(siteId: String): Observable<List<DraftPayload>>

    fun insertDraft(draftPayload: DraftPayload): Single<DraftPayload>

    fun deleteDraft(index: Long, draftImage: DraftImage?): Completable

}

/*
 * Persistence contract for drafts: list them by site, look up or remove one by index, and insert a
 * payload. removeDraft also receives the draft's image alongside its index.
 */
package app.discussions.drafts

import com.cydanix.discussions.draft.DraftImage
import com.cydanix.discussions.draft.DraftPayload
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface DraftStorage {
  fun getDrafts(siteId: String): Observable<List<DraftPayload>>

  fun getDraft(index: Long): Maybe<DraftPayload>

  fun insertDraft(draftPayload: DraftPayload): Single<DraftPayload>

  fun removeDraft(index: Long, draftImage: DraftImage?): Completable
}

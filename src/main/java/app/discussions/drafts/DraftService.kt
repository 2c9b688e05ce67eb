/*
 * Declares the draft operations: saving a draft built from post fields, fetching one by index,
 * listing the drafts of a site, and removing one by index. Each result is an Rx type that the
 * caller subscribes to.
 */
package app.discussions.drafts

import com.cydanix.discussions.data.Category
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.NewPoll
import com.cydanix.discussions.data.PostPermissions
import com.cydanix.discussions.data.mapper.Attachments
import com.cydanix.discussions.data.tag.ArticleTag
import com.cydanix.discussions.draft.DraftPayload
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface DraftService {
  /**
   * The index is the key that getDraft and removeDraft use later. The returned payload is the one
   * the storage layer reports back after saving.
   */
  fun addDraft(index: Long,
               title: String?,
               content: String?,
               jsonModel: Map<String, Any?>?,
               attachments: Attachments?,
               category: Category?,
               funnel: Funnel,
               siteId: String,
               userPermissions: PostPermissions,
               poll: NewPoll?,
               tags: List<ArticleTag>?): Single<DraftPayload>

  fun getDraft(index: Long): Maybe<DraftPayload>
  fun getDrafts(siteId: String): Observable<List<DraftPayload>>
  fun removeDraft(index: Long): Completable
}

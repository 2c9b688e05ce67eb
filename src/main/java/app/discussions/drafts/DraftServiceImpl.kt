/*
 * Implements DraftService by chaining DraftCreator and DraftStorage. Adding a draft first builds
 * the payload and then inserts it, so nothing is stored if building fails. Reads go straight to
 * storage. Removal first looks the draft up, so that storage receives the image recorded with it.
 */
package app.discussions.drafts

import android.content.Context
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

class DraftServiceImpl(private val context: Context,
                       private val draftCreator: DraftCreator,
                       private val draftStorage: DraftStorage) : DraftService {

  override fun addDraft(index: Long,
                        title: String?,
                        content: String?,
                        jsonModel: Map<String, Any?>?,
                        attachments: Attachments?,
                        category: Category?,
                        funnel: Funnel,
                        siteId: String,
                        userPermissions: PostPermissions,
                        poll: NewPoll?,
                        tags: List<ArticleTag>?): Single<DraftPayload> {

    // flatMap calls insertDraft only after createDraft succeeds, and the payload emitted to the
    // caller is whatever insertDraft returns.
    return draftCreator.createDraft(
        index,
        title,
        content,
        jsonModel,
        attachments,
        category,
        funnel,
        siteId,
        userPermissions,
        poll,
        tags
    ).flatMap { draft ->
      draftStorage.insertDraft(draft)
    }
  }

  override fun getDraft(index: Long): Maybe<DraftPayload> {
    return draftStorage.getDraft(index)
  }

  override fun getDrafts(siteId: String): Observable<List<DraftPayload>> {
    return draftStorage.getDrafts(siteId)
  }

  override fun removeDraft(index: Long): Completable {
    // If no draft exists for the index, the Maybe completes empty and flatMapCompletable completes
    // without calling storage. The index and image passed on both come from the stored draft.
    return getDraft(index).flatMapCompletable { draft ->
      draftStorage.removeDraft(draft.index, draft.image)
    }
  }
}

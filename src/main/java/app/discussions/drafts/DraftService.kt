package app.discussions.drafts

import com.cydanix.discussions.data.Category
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.NewPoll
import com.cydanix.discussions.data.PostPermissions
import com.cydanix.discussions.data.mapper.Attachments
import com.cydanix.discussions.data.tag.ArticleTag
import com.cydanix.discussions.draft.DraftPayload
import zs.b_2
import zs.j_2
import zs.m_2
import zs.u_2

/**
 * Drafts are addressed by index for get and remove, and listed per siteId.
 */
interface DraftService {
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
               tags: List<ArticleTag>?): u_2<DraftPayload>

  fun getDraft(index: Long): j_2<DraftPayload>
  fun getDrafts(siteId: String): m_2<List<DraftPayload>>
  /**
   * Removing a draft also covers its stored image, not only its index.
   */
  fun removeDraft(index: Long): b_2
}

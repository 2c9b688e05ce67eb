package app.discussions.drafts

import com.cydanix.discussions.draft.DraftImage
import com.cydanix.discussions.draft.DraftPayload
import zs.b_2
import zs.j_2
import zs.m_2
import zs.u_2

interface DraftStorage {
  fun getDrafts(siteId: String): m_2<List<DraftPayload>>

  fun getDraft(index: Long): j_2<DraftPayload>

  fun insertDraft(draftPayload: DraftPayload): u_2<DraftPayload>

  /**
   * Takes the draft's image along with its index, so both can be removed together.
   */
  fun removeDraft(index: Long, draftImage: DraftImage?): b_2
}

/*
 * Declares the draft operations: read one draft by index, watch all drafts of a site, build and
 * store a draft from post fields, and remove a draft by index.
 */
package com.cydanix.discussions.draft

import com.cydanix.discussions.data.Category
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.NewPoll
import com.cydanix.discussions.data.PostPermissions
import com.cydanix.discussions.data.mapper.Attachments
import com.cydanix.discussions.data.tag.ArticleTag
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface DraftManager {

    fun getDraft(index: Long): Maybe<DraftPayload>

    fun getDrafts(siteId: String): Observable<List<DraftPayload>>

    fun addDraft(
        index: Long, title: String?, content: String?, jsonModel: Map<String, Any?>?,
        attachments: Attachments?, category: Category?, funnel: Funnel, siteId: String,
        userPermissions: PostPermissions, poll: NewPoll?, tags: List<ArticleTag>?
    ): Single<DraftPayload>

    fun removeDraft(index: Long): Completable
}

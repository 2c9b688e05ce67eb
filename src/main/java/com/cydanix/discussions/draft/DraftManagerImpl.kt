/*
 * Implements DraftManager by chaining DraftCreator and DraftStorage. addDraft builds the payload
 * and then inserts it, and the other methods hand their index or siteId to storage.
 */
package com.cydanix.discussions.draft

import android.content.Context
import com.cydanix.commons.di.qualifier.ForCommonsLib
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
import javax.inject.Inject

class DraftManagerImpl @Inject constructor(
    @ForCommonsLib val context: Context,
    private val draftCreator: DraftCreator,
    private val draftStorage: DraftStorage
) : DraftManager {

    override fun addDraft(
        index: Long, title: String?, content: String?, jsonModel: Map<String, Any?>?,
        attachments: Attachments?, category: Category?, funnel: Funnel, siteId: String,
        userPermissions: PostPermissions, poll: NewPoll?, tags: List<ArticleTag>?
    ): Single<DraftPayload> {
        return draftCreator.create(index, title, content, jsonModel, attachments, category, funnel,
                siteId, userPermissions, poll, tags)
                .flatMap { draftPayload ->  draftStorage.insertDraft(draftPayload) }
    }

    override fun removeDraft(index: Long): Completable {
        // onErrorComplete turns a failed lookup into an empty Maybe, and flatMapCompletable
        // completes without calling deleteDraft when the Maybe is empty. So removing a missing or
        // unreadable draft still completes. The draft's image is passed to deleteDraft along with
        // its index.
        return getDraft(index).onErrorComplete()
            .flatMapCompletable{ draft -> draftStorage.deleteDraft(draft.index, draft.image) }
    }

    override fun getDraft(index: Long): Maybe<DraftPayload> = draftStorage.draft(index)


    override fun getDrafts(siteId: String): Observable<List<DraftPayload>> = draftStorage.drafts(siteId)

}

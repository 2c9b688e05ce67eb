/*
 * Applies an edit payload to items in the profile activity list, returning a new copy when the ids
 * match and the given item otherwise. Both methods convert the optional last editor, re-parse the
 * payload's title, JSON model, thread id, post id and attachments into sections through the
 * injected parser, then rebuild the post or thread with `with` and copy it into the item.
 */
package com.midelin.app.profile.activity.domain

import com.midelin.app.profile.activity.data.PostContributionItem
import com.midelin.app.profile.activity.data.ThreadContributionItem
import com.cydanix.discussions.data.EditPostPayload
import com.cydanix.discussions.data.PostCreatorTransformation
import com.cydanix.discussions.data.mapper.SectionsParser
import javax.inject.Inject

class PostEditHandler @Inject constructor(
    private val sectionsParser: SectionsParser
) {

    fun modifyPost(item: PostContributionItem, payload: EditPostPayload): PostContributionItem {
        // An edit for a different post leaves this item as it is; the same instance is returned
        // unchanged.
        if (item.postContribution.contribution.postId != payload.postId) {
            return item
        }
        // A null last editor stays null instead of being transformed.
        val postCreator = payload.lastEditor?.run { PostCreatorTransformation.transform(this) }
        val sections = sectionsParser.parse(
            payload.title,
            payload.jsonModel,
            payload.threadId,
            payload.postId,
            payload.attachments
        )
        val modifiedPost =  item.postContribution.with(
            sections,
            payload.jsonModel,
            payload.attachments,
            postCreator,
            payload.title)
        return item.copy(postContribution = modifiedPost)
    }

    fun modifyThread(
        item: ThreadContributionItem,
        payload: EditPostPayload
    ): ThreadContributionItem {
        // A thread item is matched by its own postId against the payload's postId, not by thread
        // id.
        if (payload.postId != item.thread.postId) {
            return item
        }
        val postCreator = payload.lastEditor?.run { PostCreatorTransformation.transform(this) }
        val sections = sectionsParser.parse(
            payload.title,
            payload.jsonModel,
            payload.threadId,
            payload.postId,
            payload.attachments
        )
        // Unlike the reply path, this also applies the payload's category and tags.
        val modifiedThread = item.thread.with(
            payload.title,
            payload.jsonModel,
            payload.attachments,
            postCreator,
            payload.category,
            payload.tags,
            sections
        )
        return item.copy(modifiedThread)
    }

}

/*
 * Builds the HTTP request for each action type from the edited content and the current discussion
 * context. The user, site, thread and post ids are read on every call, tags become article ids,
 * and the json model is serialized, with a null model sent as an empty map. Thread actions carry a
 * category and put the poll inside the attachments. Reply actions send their attachments as they
 * are, with no poll.
 */
package com.cydanix.discussions.domain

import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider
import com.cydanix.discussions.api.response.DiscussionPostResponseDTO
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.EditPost
import com.cydanix.discussions.data.EditThread
import com.cydanix.discussions.data.EditablePostContent
import com.cydanix.discussions.data.NewPost
import com.cydanix.discussions.data.NewThread
import com.cydanix.discussions.data.SerializableNewPoll
import com.cydanix.discussions.data.toSerializable
import com.cydanix.discussions.data.mapper.Attachments
import com.cydanix.discussions.data.mapper.JsonModelParser
import com.cydanix.discussions.data.mapper.ThreadCreatorAttachments
import com.cydanix.discussions.user.DiscussionUserProvider

import io.reactivex.Observable

import retrofit2.Response

class ReplyRequestProvider(
    private val discussionData: DiscussionData,
    private val userProvider: DiscussionUserProvider,
    private val mediaWikiDiscussionRequestProvider: MediaWikiDiscussionRequestProvider,
    private val jsonModelParser: JsonModelParser
) {

    fun provideReplyRequest(
        actionType: ActionType,
        postContent: EditablePostContent
    ): Observable<Response<DiscussionPostResponseDTO>> {
        val userId = userProvider.userId
        val siteId = discussionData.siteId
        val threadId = discussionData.threadId
        val postId = discussionData.postId
        val articleIds = postContent.tags.map { it.articleId }
        val jsonModel = jsonModelParser.serialize(postContent.jsonModel ?: emptyMap())
        return when (actionType) {
            // Creating or editing a thread needs a category. categoryId throws before any request
            // is made, and because ReplyCreator calls this inside flatMap, the exception ends as
            // FailedToCreatePost.
            ActionType.CREATE_THREAD ->
                NewThread(siteId, postContent.title, postContent.content, userId, discussionData.source, postContent.funnel,
                    articleIds, jsonModel, postContent.attachments.withPoll(postContent.poll?.toSerializable())).run {
                        mediaWikiDiscussionRequestProvider.postNewThread(siteId,
                            categoryId(postContent), this)
                    }
            ActionType.EDIT_THREAD ->
                EditThread(postContent.title, postContent.content,
                    categoryId(postContent),
                    postContent.funnel, articleIds, jsonModel, postContent.attachments.withPoll(postContent.poll?.toSerializable())).run {
                        mediaWikiDiscussionRequestProvider.editThread(
                            siteId, threadId, this)
                    }
            // New replies attach to threadId, while reply edits target postId. Neither includes
            // the poll.
            ActionType.ADD_REPLY -> NewPost(siteId, threadId, postContent.content, userId, jsonModel, postContent.attachments).run {
                    mediaWikiDiscussionRequestProvider.postNewReply(siteId, this)
            }
            ActionType.EDIT_REPLY -> EditPost(postContent.title, postContent.content, jsonModel, postContent.attachments).run {
                mediaWikiDiscussionRequestProvider.editPost(siteId, postId, this)
            }
        }
    }

    private fun categoryId(postContent: EditablePostContent): String {
        return postContent.category?.id ?: throw IllegalArgumentException("Category id is required")
    }

    /**
     * Thread attachments carry the poll; without attachments the poll is dropped as well.
     */
    private fun Attachments?.withPoll(poll: SerializableNewPoll?): ThreadCreatorAttachments? {
        // The poll becomes a list of zero or one element. Content images, open graphs and mentions
        // are copied across unchanged.
        return this?.let {
            ThreadCreatorAttachments(it.contentImages, it.openGraphs, listOfNotNull(poll), it.atMentions)
        }
    }
}

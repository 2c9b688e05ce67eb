/*
 * Builds the network request for each post action. createRequest reads the user id and the site,
 * thread and post ids on every call and picks one builder. Each builder fills a request body and
 * returns the matching DiscussionApi call's Response stream unchanged. Thread bodies also carry
 * the category, funnel, tag ids and a poll packed into attachments. Reply bodies carry only text,
 * the JSON model and attachments.
 */
package app.discussions.post2

import com.cydanix.discussions.api.response.DiscussionPostResponseDTO
import com.cydanix.discussions.data.EditPost
import com.cydanix.discussions.data.EditThread
import com.cydanix.discussions.data.EditablePostContent
import com.cydanix.discussions.data.NewPost
import com.cydanix.discussions.data.NewThread
import com.cydanix.discussions.data.SerializableNewPoll
import com.cydanix.discussions.data.mapper.Attachments
import com.cydanix.discussions.data.mapper.ThreadCreatorAttachments
import com.cydanix.discussions.data.toSerializable
import retrofit2.Response
import social.api.DiscussionApi
import app.discussions2.JsonModelParser
import io.reactivex.Observable
import com.cydanix.discussions.data.DiscussionData
import session.SessionActions

class PostRequestFactory(private val discussionData: DiscussionData,
                         private val userProvider: SessionActions,
                         private val mediaWikiDiscussionRequestProvider: DiscussionApi,
                         private val jsonModelParser: JsonModelParser) {

    /**
     * The siteId here comes from DiscussionData, not from the siteId passed to
     * PostActionRepository.send. Because the when is used as an expression without else, it must
     * cover every PostAction value.
     */
    fun createRequest(action: PostAction, postContent: EditablePostContent): Observable<Response<DiscussionPostResponseDTO>> {
        val userId = userProvider.userId()
        val siteId = discussionData.siteId()
        return when (action) {
            PostAction.CREATE_THREAD -> createThread(userId, siteId, postContent)
            PostAction.EDIT_THREAD -> updateThread(siteId, discussionData.threadId(), postContent)
            PostAction.ADD_REPLY -> createReply(userId, siteId, discussionData.threadId(), postContent)
            PostAction.EDIT_REPLY -> updatePost(siteId, discussionData.postId(), postContent)
        }
    }

    private fun updateThread(siteId: String, threadId: String, postContent: EditablePostContent): Observable<Response<DiscussionPostResponseDTO>> {
        val threadContent = with(postContent) {
            // A null jsonModel is serialized as an empty map. requireCategoryId throws before any
            // request is made when no category is set.
            EditThread(title, content, requireCategoryId(), funnel, tags.map { it.articleId }, jsonModelParser.toJson(jsonModel ?: mapOf()), buildAttachments(attachments, poll?.toSerializable()))
        }
        return mediaWikiDiscussionRequestProvider.updateThread(siteId, threadId, threadContent)
    }

    private fun createThread(userId: String, siteId: String, postContent: EditablePostContent): Observable<Response<DiscussionPostResponseDTO>> {
        val threadContent = with(postContent) {
            NewThread(siteId, title, content, userId, discussionData.source(), funnel, tags.map { it.articleId }, jsonModelParser.toJson(jsonModel ?: mapOf()), buildAttachments(attachments, poll?.toSerializable()))
        }
        // For new threads, the category id goes to createThread as its own argument rather than
        // inside NewThread.
        return mediaWikiDiscussionRequestProvider.createThread(siteId, postContent.requireCategoryId(), threadContent)
    }

    /**
     * Throws IllegalArgumentException when category or its id is null, and PostActionRepository
     * turns that into FailedToCreatePost.
     */
    private fun EditablePostContent.requireCategoryId() = category?.id ?: throw IllegalArgumentException("Category id is required")

    private fun updatePost(siteId: String, postId: String, postContent: EditablePostContent): Observable<Response<DiscussionPostResponseDTO>> {
        val editContentContent = with(postContent) {
            // Reply edits send the attachments as given, with no poll, tags or category.
            EditPost(title, content, jsonModelParser.toJson(jsonModel ?: mapOf()), attachments)
        }
        return mediaWikiDiscussionRequestProvider.updatePost(siteId, postId, editContentContent)
    }

    private fun createReply(userId: String, siteId: String, threadId: String, postContent: EditablePostContent): Observable<Response<DiscussionPostResponseDTO>> {
        val replyContent = with(postContent) {
            NewPost(siteId, threadId, content, userId, jsonModelParser.toJson(jsonModel ?: mapOf()), attachments)
        }
        return mediaWikiDiscussionRequestProvider.createPost(siteId, replyContent)
    }

    private fun buildAttachments(attachments: Attachments?, poll: SerializableNewPoll?): ThreadCreatorAttachments? {
        // The poll travels only inside attachments. With null attachments the result is null and
        // the poll is not sent. Otherwise, a missing poll becomes an empty list and a present one
        // becomes a one-item list.
        return attachments?.let {
            ThreadCreatorAttachments(
                    contentImages = attachments.contentImages,
                    openGraphs = attachments.openGraphs,
                    poll = poll?.let { listOf(it) } ?: listOf(),
                    atMentions = attachments.atMentions)
        }
    }

}

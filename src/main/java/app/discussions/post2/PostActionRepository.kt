package app.discussions.post2

import com.cydanix.discussions.data.EditablePostContent
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.FileImage
import com.cydanix.discussions.data.NewPoll
import responsemapper.toDiscussionPostResponse
import discussions.tracking.FunnelEventTracker
import discussion.image.RemoteImage
import social.api.NegatableMatcher
import postresult.PollImagesResult
import postresult.PollImageUploadResult
import postresult.ReplyResult
import app.discussions2.JsonModelParser
import zs.m_2

class PostActionRepository(
        private val requestProvider: PostRequestFactory,
        private val replyResultHandler: PostResultHandler,
        private val imageCreator: PostImageUploader,
        private val permissionVerifier: PostPermissionChecker,
        private val networkStateProvider: NegatableMatcher,
        private val jsonModelParser: JsonModelParser,
        private val sendThreadCreateEventUseCase: FunnelEventTracker
) {

    /**
     * The offline result and the create flow are combined here, and every result passes through
     * transformResult for this action before callers see it.
     */
    fun send(siteId: String, action: PostAction, postContent: EditablePostContent): m_2<ReplyResult> = m_2
            .l0(connectivityResult(), createReply3(siteId, action, postContent))
            .k0(replyResultHandler.transformResult(action))

    // Emits Disconnected only while there is no network connection
    private fun connectivityResult(): m_2<ReplyResult> = m_2
            .i0<ReplyResult>(ReplyResult.Disconnected)
            .O(networkStateProvider.toPredicate())

    /**
     * When there is no connection at call time, no request is built; the Disconnected result comes
     * from connectivityResult instead.
     */
    private fun createReply3(siteId: String, action: PostAction, postContent: EditablePostContent): m_2<ReplyResult> {
        if (!networkStateProvider.matches()) {
            return m_2.n0<ReplyResult>()
        }

        // Poll images are settled before the post is sent. Success swaps in the uploaded images,
        // Empty keeps the content as it is, and any other result stops here with
        // FailedToCreatePost without sending a request.
        return validatePollImages(siteId, postContent)
                .S { pollImagesResult ->
                    val editablePostContent = when (pollImagesResult) {
                        is PollImagesResult.Success -> attachPollImages(pollImagesResult, postContent)
                        is PollImagesResult.Empty -> postContent
                        else -> return@S m_2.i0<ReplyResult>(ReplyResult.FailedToCreatePost)
                    }
                    uploadPost2(siteId, action, editablePostContent)
                }.q0 { ReplyResult.FailedToCreatePost }
    }

    /**
     * Expects one Uploaded entry per answer, at the same index. A shorter list or any other entry
     * throws here.
     */
    private fun attachPollImages(pollImagesResult: PollImagesResult.Success, editablePostContent: EditablePostContent): EditablePostContent {
        val poll = editablePostContent.poll ?: return editablePostContent
        val newAnswers = poll.answers.mapIndexed { index, answer ->
            val uploadedImage = pollImagesResult.results[index] as PollImageUploadResult.Uploaded
            answer.copy(image = uploadedImage.value)
        }
        val newPoll = poll.copy(answers = newAnswers)
        return editablePostContent.copy(poll = newPoll)
    }

    /**
     * A non-poll funnel never uploads. A poll funnel needs either every answer with an image
     * (upload) or none (Empty). For example, 3 answers with 2 images gives Error.
     */
    private fun validatePollImages(siteId: String, editablePostContent: EditablePostContent): m_2<PollImagesResult> {
        if (editablePostContent.funnel != Funnel.POLL) {
            return m_2.i0<PollImagesResult>(PollImagesResult.Empty)
        }
        val poll = editablePostContent.poll ?: return m_2.i0<PollImagesResult>(PollImagesResult.Error)
        val filledAnswerCount = poll.answers.filter { it.image != null }.size
        return when (filledAnswerCount) {
            poll.answers.size ->  uploadPollImages(siteId, poll)
            0 -> m_2.i0<PollImagesResult>(PollImagesResult.Empty)
            else -> m_2.i0<PollImagesResult>(PollImagesResult.Error)
        }
    }

    /**
     * If every answer keeps a RemoteImage, or there are no answers, nothing is uploaded and the
     * existing images stay in the content.
     */
    private fun uploadPollImages(siteId: String, poll: NewPoll): m_2<PollImagesResult> {
        var notChangedImages = poll.answers.all { it.image is RemoteImage }
        if (notChangedImages) return m_2.i0(PollImagesResult.Empty)
        return m_2.c0(poll.answers)
                .q { answer ->
                    if (answer.image != null && answer.image is FileImage) {
                        imageCreator.uploadImageOrEmpty(siteId, answer.image as FileImage, 500)
                                // a failed image upload fails the whole poll upload
                                .J { result -> if (result !is PollImageUploadResult.Uploaded) throw Exception() }
                    } else {
                        // A non-file image gives Empty here, which collectPollAnswers turns into
                        // Error for the whole poll.
                        m_2.i0<PollImageUploadResult>(PollImageUploadResult.Empty)
                    }
                }
                .W0()
                .u { results -> collectPollAnswers(results) }
                .B { PollImagesResult.Error }
                .O()
    }

    /**
     * One non-Uploaded entry fails the whole poll. The filter and map only narrow the type.
     */
    private fun collectPollAnswers(results: List<PollImageUploadResult>): PollImagesResult {
        val uploadedList = if (results.all { it is PollImageUploadResult.Uploaded }) {
            results
                    .filter { it is PollImageUploadResult.Uploaded }
                    .map { it as PollImageUploadResult.Uploaded }
        } else {
            return PollImagesResult.Error
        }
        return PollImagesResult.Success(uploadedList)
    }

    private fun uploadPost2(siteId: String, action: PostAction, postContent: EditablePostContent): m_2<ReplyResult> {
        val request = requestProvider.createRequest(action, postContent)
        return request.S { response ->
            val post = response.a()
            // The funnel event is tracked only when f() holds and a() is non-null.
            if (response.f() && post != null) {
                sendThreadCreateEventUseCase.track(action, postContent.funnel)
                m_2.i0<ReplyResult>(ReplyResult.Success(post.toDiscussionPostResponse(jsonModelParser)))
            } else {
                when {
                    // Only 404 on ADD_REPLY becomes PostNotFound. A 404 on any other action falls
                    // through to FailedToCreatePost, and the permission checker decides the result
                    // for 403.
                    response.b() == 401 -> m_2.i0<ReplyResult>(ReplyResult.AuthError)
                    response.b() == 404 && action == PostAction.ADD_REPLY -> m_2.i0<ReplyResult>(ReplyResult.PostNotFound)
                    response.b() == 403 -> permissionVerifier.checkPermission(siteId, action)
                    else -> m_2.i0<ReplyResult>(ReplyResult.FailedToCreatePost)
                }
            }
        }
    }

    private companion object
}

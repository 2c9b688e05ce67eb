/*
 * Sends a new or edited discussion post and reduces the outcome to one ReplyResult stream. send
 * merges a connectivity check with the posting path, and each result passes through
 * PostResultHandler before the caller sees it. The posting path checks the poll answer images and
 * uploads local ones in order. It then swaps the uploaded images into the content and builds the
 * request through PostRequestFactory. Errors along the way become FailedToCreatePost rather than
 * an error signal.
 */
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
import io.reactivex.Observable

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
     * The merge lets whichever source applies supply the result, and mapping with
     * transformResult(action) runs the handler's side effects for every result, Disconnected
     * included.
     */
    fun send(siteId: String, action: PostAction, postContent: EditablePostContent): Observable<ReplyResult> = Observable
            .merge(connectivityResult(), createReply3(siteId, action, postContent))
            .map(replyResultHandler.transformResult(action))

    // Emits Disconnected only while there is no network connection
    private fun connectivityResult(): Observable<ReplyResult> = Observable
            .just<ReplyResult>(ReplyResult.Disconnected)
            .filter(networkStateProvider.toPredicate())

    /**
     * onErrorReturn turns any error inside into FailedToCreatePost, including an
     * IllegalArgumentException thrown while uploadPost2 builds the request.
     */
    private fun createReply3(siteId: String, action: PostAction, postContent: EditablePostContent): Observable<ReplyResult> {
        // When matches() is false, this path never emits or completes, so the merged stream in
        // send gets its result only from connectivityResult.
        if (!networkStateProvider.matches()) {
            return Observable.never<ReplyResult>()
        }

        // Success puts the uploaded images into the poll and Empty keeps the content as it is. Any
        // other case yields FailedToCreatePost without sending the post.
        return validatePollImages(siteId, postContent)
                .flatMap { pollImagesResult ->
                    val editablePostContent = when (pollImagesResult) {
                        is PollImagesResult.Success -> attachPollImages(pollImagesResult, postContent)
                        is PollImagesResult.Empty -> postContent
                        else -> return@flatMap Observable.just<ReplyResult>(ReplyResult.FailedToCreatePost)
                    }
                    uploadPost2(siteId, action, editablePostContent)
                }.onErrorReturn { ReplyResult.FailedToCreatePost }
    }

    /**
     * Answers are paired with upload results by position, so results must hold one Uploaded entry
     * per answer in answer order. For example, the answer at index 2 takes results[2]. Content
     * without a poll comes back unchanged.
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
     * Only POLL funnels are checked, and images must be on all answers or on none. For example,
     * four answers with images on two give Error.
     */
    private fun validatePollImages(siteId: String, editablePostContent: EditablePostContent): Observable<PollImagesResult> {
        if (editablePostContent.funnel != Funnel.POLL) {
            return Observable.just<PollImagesResult>(PollImagesResult.Empty)
        }
        val poll = editablePostContent.poll ?: return Observable.just<PollImagesResult>(PollImagesResult.Error)
        val filledAnswerCount = poll.answers.filter { it.image != null }.size
        return when (filledAnswerCount) {
            poll.answers.size ->  uploadPollImages(siteId, poll)
            0 -> Observable.just<PollImagesResult>(PollImagesResult.Empty)
            else -> Observable.just<PollImagesResult>(PollImagesResult.Error)
        }
    }

    private fun uploadPollImages(siteId: String, poll: NewPoll): Observable<PollImagesResult> {
        // When every image is already a RemoteImage, nothing needs uploading, and Empty leaves the
        // content as it was.
        var notChangedImages = poll.answers.all { it.image is RemoteImage }
        if (notChangedImages) return Observable.just(PollImagesResult.Empty)
        // concatMap uploads one answer at a time and keeps answer order, which attachPollImages
        // relies on. Any thrown exception ends in PollImagesResult.Error.
        return Observable.fromIterable(poll.answers)
                .concatMap { answer ->
                    if (answer.image != null && answer.image is FileImage) {
                        imageCreator.uploadImageOrEmpty(siteId, answer.image as FileImage, 500)
                                // a failed image upload fails the whole poll upload
                                .doOnNext { result -> if (result !is PollImageUploadResult.Uploaded) throw Exception() }
                    } else {
                        // A kept remote image passes through as Uploaded, so local and remote
                        // images can be mixed.
                        Observable.just<PollImageUploadResult>(PollImageUploadResult.Uploaded(answer.image as RemoteImage))
                    }
                }
                .toList()
                .map { results -> collectPollAnswers(results) }
                .onErrorReturn { PollImagesResult.Error }
                .toObservable()
    }

    /**
     * An empty list passes all() and yields Success with an empty list.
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

    private fun uploadPost2(siteId: String, action: PostAction, postContent: EditablePostContent): Observable<ReplyResult> {
        val request = requestProvider.createRequest(action, postContent)
        return request.flatMap { response ->
            val post = response.body()
            // The funnel event is tracked only when isSuccessful() holds and body() is non-null.
            if (response.isSuccessful() && post != null) {
                sendThreadCreateEventUseCase.track(action, postContent.funnel)
                Observable.just<ReplyResult>(ReplyResult.Success(post.toDiscussionPostResponse(jsonModelParser)))
            } else {
                // The checks run in order. 401 gives AuthError. 404 gives PostNotFound only for
                // ADD_REPLY; for other actions it falls to FailedToCreatePost. 403 hands the
                // outcome to verifyUser, whose stream becomes the result.
                when {
                    response.b() == 401 -> Observable.just<ReplyResult>(ReplyResult.AuthError)
                    response.b() == 404 && action == PostAction.ADD_REPLY -> Observable.just<ReplyResult>(ReplyResult.PostNotFound)
                    response.b() == 403 -> permissionVerifier.verifyUser(siteId, action)
                    else -> Observable.just<ReplyResult>(ReplyResult.FailedToCreatePost)
                }
            }
        }
    }

    private companion object
}

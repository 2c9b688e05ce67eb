/*
 * Turns edited content into a thread or reply request and reports the outcome as a ReplyResult
 * stream. create merges an offline branch with the request branch, then passes each result through
 * the handler for the action type. The request branch first resolves poll answer images: local
 * ones are uploaded one at a time, remote ones are kept, and the images are written back into the
 * answers by index before the post is sent. The response is then mapped to a ReplyResult by status
 * code, and errors along the way become FailedToCreatePost.
 */
package com.cydanix.discussions.domain

import com.cydanix.discussions.api.DiscussionNetworkStateProvider
import com.cydanix.discussions.api.response.toDiscussionPostResponse
import com.cydanix.discussions.data.EditablePostContent
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.LocalImage
import com.cydanix.discussions.data.NewPoll
import com.cydanix.discussions.data.creator.ImageResult
import com.cydanix.discussions.data.creator.PollImagesResult
import com.cydanix.discussions.data.creator.ReplyResult
import com.cydanix.discussions.data.mapper.JsonModelParser
import com.cydanix.discussions.image.RemoteImage

import io.reactivex.Observable

class ReplyCreator(
    private val requestProvider: ReplyRequestProvider,
    private val replyResultHandler: ReplyResultHandler,
    private val imageCreator: ImageCreator,
    private val permissionVerifier: PermissionVerifier,
    private val networkStateProvider: DiscussionNetworkStateProvider,
    private val jsonModelParser: JsonModelParser
) {

    fun create(
        siteId: String,
        actionType: ActionType,
        editablePostContent: EditablePostContent
    ): Observable<ReplyResult> {
        // When isNetworkConnected() is false, createReply returns never() and adds nothing, while
        // OfflineError passes only if the isDisconnected() predicate accepts it.
        return Observable.merge(
            offlineResult(),
            createReply(siteId, actionType, editablePostContent)
        ).map(replyResultHandler.handleResult(actionType))
    }

    private fun offlineResult(): Observable<ReplyResult> {
        return Observable.just<ReplyResult>(ReplyResult.OfflineError)
            .filter(networkStateProvider.isDisconnected())
    }

    private fun createReply(
        siteId: String,
        actionType: ActionType,
        editablePostContent: EditablePostContent
    ): Observable<ReplyResult> {
        if (!networkStateProvider.isNetworkConnected()) {
            return Observable.never()
        }
        // Success merges the uploaded images into the answers, Empty sends the content unchanged,
        // and Error ends with FailedToCreatePost without making any request.
        return uploadPollImages(siteId, editablePostContent)
            .flatMap {
                if (it is PollImagesResult.Success) {
                    uploadPost(siteId, actionType,
                        mergePollImagesResultWithPostContent(it, editablePostContent))
                } else if (it is PollImagesResult.Empty) {
                    uploadPost(siteId, actionType, editablePostContent)
                } else {
                    Observable.just<ReplyResult>(ReplyResult.FailedToCreatePost)
                }
            }
            .onErrorReturn {
                // This covers failures from the image upload, from building the request (such as a
                // missing category) and from the request itself.
                ReplyResult.FailedToCreatePost
            }
    }

    private fun mergePollImagesResultWithPostContent(
        pollImagesResult: PollImagesResult.Success,
        editablePostContent: EditablePostContent
    ): EditablePostContent {
        // The results must match the answers one to one and in order, so answer 2 takes
        // results[2]. A null poll leaves the content unchanged.
        val newAnswers = editablePostContent.poll?.answers?.mapIndexed { index, answer ->
            answer.copy(image = (pollImagesResult.results[index] as ImageResult.Success).image)
        }
        return if (newAnswers != null ) {
            editablePostContent.copy(poll = editablePostContent.poll?.copy(answers = newAnswers))
        } else {
            editablePostContent
        }
    }

    private fun uploadPollImages(
        siteId: String,
        editablePostContent: EditablePostContent
    ): Observable<PollImagesResult> {
        if (editablePostContent.funnel != Funnel.POLL) {
            return Observable.just(PollImagesResult.Empty)
        }
        return if (editablePostContent.poll != null) {
            val localImagesSize = editablePostContent.poll.answers.count {
                it.image != null
            }
            // Either every answer has an image or none does. For 3 answers with 2 images, the
            // count of 2 matches neither 3 nor 0, which gives Error. A poll with no answers counts
            // 0 == 0, takes the upload branch and ends as Empty.
            if (localImagesSize == editablePostContent.poll.answers.size) {
                uploadPollImages(siteId, editablePostContent.poll)
            } else if (localImagesSize == 0) {
                Observable.just<PollImagesResult>(PollImagesResult.Empty)
            } else {
                Observable.just(PollImagesResult.Error)
            }
        } else {
            Observable.just(PollImagesResult.Error)
        }
    }

    private fun uploadPollImages(
        siteId: String,
        poll: NewPoll
    ): Observable<PollImagesResult> {
        // When every image is already remote, nothing is uploaded, and Empty sends the answers
        // unchanged.
        if (poll.answers.all { it.image is RemoteImage }) {
            return Observable.just(PollImagesResult.Empty)
        }
        // concatMap handles one answer at a time and keeps answer order, so each list index equals
        // its answer index in the merge above.
        return Observable.fromIterable(poll.answers)
            .concatMap {
                // A remote image here is kept as a Success, so local and remote images can be
                // mixed.
                if (it.image is LocalImage) {
                    // A result that is not Success is thrown, so onErrorReturn below turns the
                    // whole poll into Error.
                    imageCreator.createImage(siteId, it.image, MAX_POLL_IMAGE_SIZE)
                        .doOnNext { result ->
                            if (result !is ImageResult.Success) {
                                throw Exception()
                            }
                        }
                } else {
                    // This is reached only when every answer has an image, so a non-local image is
                    // cast to RemoteImage.
                    Observable.just(ImageResult.Success(it.image as RemoteImage))
                }
            }.toList().map {
                if (it.all { result -> result is ImageResult.Success }) {
                    PollImagesResult.Success(it.filterIsInstance<ImageResult.Success>())
                } else {
                    PollImagesResult.Error
                }
            }.onErrorReturn {
                PollImagesResult.Error
            }.toObservable()
    }

    private fun uploadPost(siteId: String, actionType: ActionType,
                           editablePostContent: EditablePostContent): Observable<ReplyResult> {
        return requestProvider.provideReplyRequest(actionType, editablePostContent)
            .flatMap { response ->
                val replyDto = response.body()
                val statusCode = response.code()
                // The first matching case wins. A successful response with a null body matches no
                // status case and falls through to FailedToCreatePost.
                when {
                    response.isSuccessful && replyDto != null -> Observable.just<ReplyResult>(
                        ReplyResult.Success(replyDto.toDiscussionPostResponse(jsonModelParser))
                    )
                    statusCode == 401 -> Observable.just<ReplyResult>(ReplyResult.AuthError)
                    // A 404 means PostNotFound only when adding a reply. A 404 on an edit or on
                    // creating a thread gives FailedToCreatePost.
                    statusCode == 404 && actionType == ActionType.ADD_REPLY ->
                        Observable.just<ReplyResult>(ReplyResult.PostNotFound)
                    // On a 403, the result comes from permissionVerifier for this site and action
                    // instead of a fixed value.
                    statusCode == 403 -> permissionVerifier.verifyUser(siteId, actionType)
                    else -> Observable.just<ReplyResult>(ReplyResult.FailedToCreatePost)
                }
            }
    }

    private companion object {
        const val MAX_POLL_IMAGE_SIZE = 500
    }
}

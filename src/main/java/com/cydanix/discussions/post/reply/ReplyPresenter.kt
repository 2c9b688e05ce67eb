/*
 * Drives the reply screen, for both new replies and edits. The view is attached first. Then
 * setContentProvider seeds the editor and subscribes to its content and state streams. Pressing
 * post asks the provider for content. Each emitted content is sent through the reply creator off
 * the main thread, and the result goes back to the view. All subscriptions share one
 * CompositeDisposable that detachView clears.
 */
package com.cydanix.discussions.post.reply

import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.extensions.addTo
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.EditPostPayload
import com.cydanix.discussions.data.EditablePostContent
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.creator.ReplyResult
import com.cydanix.discussions.data.mapper.LegacyContentConverter
import com.cydanix.discussions.domain.ActionType
import com.cydanix.discussions.domain.ReplyCreator
import com.cydanix.discussions.post.creation.posteditor.PostEditorContentProvider
import com.cydanix.discussions.session.DiscussionSessionManager
import io.reactivex.disposables.CompositeDisposable

class ReplyPresenter(
    private val discussionData: DiscussionData,
    private val post: Post?,
    private val replyCreator: ReplyCreator,
    private val discussionSessionManager: DiscussionSessionManager,
    private val schedulerProvider: SchedulerProvider,
    private val legacyContentConverter: LegacyContentConverter
) {
    /**
     * Must be set through setContentProvider before postButtonClicked, or the lateinit access
     * throws.
     */
    private lateinit var contentProvider: PostEditorContentProvider
    /**
     * Null while detached; every view call is null-safe so late results are dropped quietly.
     */
    private var view: ReplyView? = null
    private val isInEditMode = post != null
    private val disposables = CompositeDisposable()

    fun attachView(view: ReplyView) {
        this.view = view
        initView()
    }

    fun detachView() {
        disposables.clear()
        view = null
    }

    /**
     * Progress is shown before content arrives; the reply itself starts only when
     * contentObservable emits.
     */
    fun postButtonClicked() {
        view?.displayProgress()
        contentProvider.requestContent()
    }

    /**
     * Request runs on the io scheduler and its result is delivered on the main one.
     */
    private fun createReply(postContent: EditablePostContent) {
        val actionType = if (isInEditMode) ActionType.EDIT_REPLY else ActionType.ADD_REPLY
        replyCreator.create(discussionData.siteId, actionType, postContent)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe { result ->
                view?.hideProgress()
                if (result is ReplyResult.Success) {
                    // Only edits build a payload. Missing title, threadId or postId become empty
                    // strings.
                    val editPostPayload = if (isInEditMode) {
                        val response = result.response
                        EditPostPayload(
                            response.title ?: String.EMPTY,
                            response.rawContent,
                            null,
                            threadId = response.threadId ?: String.EMPTY,
                            postId = response.postId ?: String.EMPTY,
                            lastEditor = response.lastEditor,
                            tags = response.tags,
                            jsonModel = response.jsonModel,
                            attachments = response.attachments
                        )
                    } else {
                        null
                    }

                    // Both adding and editing mark the thread as followed, skipped when threadId
                    // is null.
                    discussionData.threadId?.let { discussionSessionManager.followingManager().markAsFollowed(it) }
                    view?.finishWithSuccess(discussionData, editPostPayload)
                } else {
                    // Any non-Success result is left to the view to report.
                    view?.handleNotSuccessfulResult(result)
                }
            }.addTo(disposables)
    }

    private fun initView() {
        if (post != null) {
            view?.changeActionToSave()
        }
    }

    /**
     * Legacy posts get their jsonModel and attachments from the converter's pair: the first
     * element and the second.
     */
    private fun convertPostToEditablePostContent(post: Post): EditablePostContent {
        val convertedPost = legacyContentConverter.convert(
            post.content.body,
            post.content.openGraph,
            post.content.image
        )

        return EditablePostContent(
            content = post.content.body,
            rawContent = String.EMPTY,
            jsonModel = convertedPost.first,
            attachments = convertedPost.second
        )
    }

    fun setContentProvider(contentProvider: PostEditorContentProvider) {
        this.contentProvider = contentProvider

        // With no post the editor starts empty; non-legacy posts reuse their stored jsonModel and
        // attachments.
        val editablePostContent = post?.let {
            if (it.isLegacy) {
                convertPostToEditablePostContent(it)
            } else {
                EditablePostContent(
                    rawContent = String.EMPTY,
                    content = it.content.body,
                    jsonModel = it.jsonModel,
                    attachments = it.attachments
                )
            }
        } ?: EditablePostContent(rawContent = String.EMPTY, content = String.EMPTY)

        contentProvider.initContent(editablePostContent, false, true)

        // Each emitted content is repacked: its rawContent becomes content, with null turned into
        // an empty string, and rawContent is cleared.
        contentProvider.contentObservable()
            .observeOn(schedulerProvider.main())
            .subscribe { editablePostContent ->
                createReply(
                    EditablePostContent(
                        rawContent = String.EMPTY,
                        content = editablePostContent.rawContent ?: String.EMPTY,
                        jsonModel = editablePostContent.jsonModel,
                        attachments = editablePostContent.attachments
                    )
                )
            }
            .addTo(disposables)

        // The post button is enabled only while the editor state is not empty.
        contentProvider.stateObservable().observeOn(schedulerProvider.main())
            .subscribe { state ->
                view?.setPostButtonEnabled(!state.isEmpty)
            }
            .addTo(disposables)
    }
}

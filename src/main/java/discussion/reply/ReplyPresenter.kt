/*
 * Runs the reply editor for a new reply or for editing the given post, and sends the editor's
 * content to the reply creator. setContentProvider fills the editor and subscribes to its content
 * and events. Each content emission becomes a create call on the IO scheduler, and its result goes
 * to the view on the main scheduler. Edit mode is fixed at construction: it is on exactly when
 * post is non-null. All subscriptions share one CompositeDisposable, which detachView clears.
 */
package discussion.reply

import app.discussion.PostEditorContentView
import app.ui.extensions.addTo
import app.ui.extensions.empty
import com.cydanix.discussions.data.EditPostData
import com.cydanix.discussions.data.EditablePostContent
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.creator.ReplyResult
import com.cydanix.discussions.data.mapper.LegacyContentConverter
import com.cydanix.discussions.domain.ActionType
import com.cydanix.discussions.domain.ReplyCreator
import discussions.follow.ThreadFollowManager
import io.reactivex.disposables.CompositeDisposable
import com.midelin.core.scheduler.SchedulerProvider

class ReplyPresenter(
    private val discussionData: DiscussionData,
    private val post: Post?,
    private val replyCreator: ReplyCreator,
    private val followManager: ThreadFollowManager,
    private val schedulerProvider: SchedulerProvider,
    private val legacyContentConverter: LegacyContentConverter,
) {

    private var view: ReplyView? = null
    /**
     * Being lateinit, reload throws UninitializedPropertyAccessException if it runs before
     * setContentProvider.
     */
    private lateinit var contentProvider: PostEditorContentView
    private val isEditing = post != null
    private val disposables = CompositeDisposable()

    /**
     * Safe to call before or after setContentProvider, since the view is only used through
     * null-safe calls.
     */
    fun attachView(view: ReplyView) {
        this.view = view
        notifyEditState()
    }

    fun detachView() {
        disposables.clear()
        view = null
    }

    /**
     * Shows progress and asks the editor for a preview; submission only starts when observeContent
     * emits.
     */
    fun reload() {
        view?.showProgress()
        contentProvider.showPreview()
    }

    /**
     * Seeds the editor with either the edited post's body, document model and attachments, or with
     * empty content for a new reply.
     */
    fun setContentProvider(contentProvider: PostEditorContentView) {
        this.contentProvider = contentProvider
        this.contentProvider.initContent(
            if (post != null) {
                if (post.isLegacy) convertLegacyPost(post)
                else EditablePostContent(title = String.empty, content = post.content.body, jsonModel = post.jsonModel, attachments = post.attachments)
            } else EditablePostContent(title = String.empty, content = String.empty),
            false,
            true
        )
        this.contentProvider.observeContent()
            .observeOn(schedulerProvider.main())
            .subscribe {
                // Title is always empty for replies, and a null rawContent is sent as an empty
                // string.
                createReply(EditablePostContent(title = String.empty, content = it.rawContent ?: String.empty, jsonModel = it.jsonModel, attachments = it.attachments))
            }
            .addTo(disposables)

        // An empty editor event disables submit, so an emptied editor greys the button out.
        this@ReplyPresenter.contentProvider.observeEvents()
            .observeOn(schedulerProvider.main())
            .subscribe { event -> view?.setSubmitEnabled(!event.isEmpty) }
            .addTo(disposables)
    }

    private fun createReply(editablePostContent: EditablePostContent) {
        // Matches the action chosen for ReplyActionHandler in the module, because both test
        // whether the post is non-null.
        val action = if (isEditing) ActionType.EDIT_REPLY else ActionType.ADD_REPLY
        replyCreator.create(
            discussionData.siteId,
            action,
            editablePostContent
        ).subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe { result ->
                view?.hideProgress()
                if (result is ReplyResult.Success) {
                    // Only edits hand the changed post back to the view; null titles, thread ids
                    // and post ids become empty strings, and a new reply passes null.
                    val data = if (isEditing) {
                        val post = result.response
                        EditPostData(
                            post.title ?: String.empty,
                            post.rawContent,
                            null,
                            post.threadId ?: String.empty,
                            post.postId ?: String.empty,
                            post.lastEditor,
                            post.tags,
                            post.jsonModel, post.attachments
                        )
                    } else null
                    // Any successful add or edit follows the thread; skipped when threadId is null.
                    discussionData.threadId?.let { followManager.markFollowed(it) }
                    view?.showReplyResult(discussionData, data)
                } else view?.showError(result)
            }
            .addTo(disposables)

    }

    // Legacy posts only carry a raw body, so the document model and attachments are rebuilt from it.
    private fun convertLegacyPost(post: Post): EditablePostContent {
        // The converter returns a pair, destructured into the document model and the attachments.
        val (jsonModel, attachments) = legacyContentConverter.convert(post.content.body, post.content.openGraph, post.content.image)
        return EditablePostContent(
            title = String.empty,
            content = post.content.body,
            jsonModel = jsonModel,
            attachments = attachments
        )
    }

    private fun notifyEditState() {
        if (post != null) view?.showEditForm()
    }
}

/*
 * Runs the side effects that follow a posting result and passes the result on unchanged.
 * PostActionRepository applies transformResult to every emitted ReplyResult. Successes lead to an
 * intent for localBroadcastManager, auth errors refresh the session, and a missing post notifies
 * ModerationObserver. For edits, the intent waits for the site's categories to load so that the
 * edited post's category can be included.
 */
package app.discussions.post2

import app.category2.CategoryManager
import broadcast.EditPostListener
import broadcast.NewPostListener
import com.cydanix.discussions.data.Category
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.EditPostData
import com.midelin.core.scheduler.SchedulerProvider
import app.ui.extensions.empty
import util.function.h_2
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import session.SessionActions
import app.moderation.ModerationObserver
import postresult.ReplyResult

class PostResultHandler(private val discussionData: DiscussionData,
                        private val localBroadcastManager: LocalBroadcastManager,
                        private val discussionUserProvider: SessionActions,
                        private val schedulerProvider: SchedulerProvider,
                        private val categoryManager: CategoryManager
) {
    /**
     * The lambda always returns its input, so the stream's values stay the same. Results other
     * than Success, AuthError and PostNotFound cause no action.
     */
    fun transformResult(action: PostAction): h_2<ReplyResult, ReplyResult> {
        return h_2 { result ->
            when (result) {
                is ReplyResult.Success -> broadcastPostCreated(result, action)
                is ReplyResult.AuthError -> refreshUser()
                is ReplyResult.PostNotFound -> showPostError()
                else -> {/* no op */}
            }
            result
        }
    }

    private fun showPostError() {
        // A null or empty thread id leaves nothing to notify, so it is skipped.
        if (!discussionData.threadId().isNullOrEmpty()) {
            ModerationObserver.getInstance().notifyChanged(discussionData.siteId(), discussionData.threadId())
        }
    }

    private fun refreshUser() = discussionUserProvider.refresh()

    private fun broadcastPostCreated(result: ReplyResult.Success, action: PostAction) {
        // Edits send the updated post data through navigateToPost. New threads and replies send
        // only an intent built from the site id.
        if (action == PostAction.EDIT_REPLY || action == PostAction.EDIT_THREAD) {
            navigateToPost(result)
        } else {
            val intent = NewPostListener.createIntent(discussionData.siteId())
            localBroadcastManager.d(intent)
        }
    }

    private fun navigateToPost(result: ReplyResult.Success) {
        val response = result.value
        // Categories load on the io scheduler and the intent is built on main. A null title, tags
        // or poll becomes String.empty, and category is null when no category has the post's
        // forumId.
        categoryManager.getCategories(discussionData.siteId()).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.main())
                .subscribe({ categories ->
                    val category = findCategory(categories, response.forumId)
                    val editData = EditPostData(
                            title = response.title ?: String.empty,
                            content = response.content,
                            category = category,
                            tags = response.tags ?: String.empty,
                            poll = response.poll ?: String.empty,
                            postImages = response.postImages,
                            threadId = response.threadId,
                            postType = response.postType,
                            postId = response.postId
                    )
                    val intent = EditPostListener.createIntent(editData)
                    localBroadcastManager.d(intent)
                }, { /* no broadcast when the category list cannot be loaded */ })
    }

    /**
     * Returns the first category whose id equals forumId, so a null forumId matches only a
     * category with a null id.
     */
    private fun findCategory(categories: MutableList<Category>, forumId: String?): Category? {
        return categories.firstOrNull { category -> category.id == forumId }
    }

}

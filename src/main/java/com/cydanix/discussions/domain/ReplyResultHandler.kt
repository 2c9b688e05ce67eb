/*
 * Reacts to the outcome of a reply action as a side step in an RxJava chain. handleResult builds a
 * Function that looks at each ReplyResult, runs a side effect for auth errors, missing posts and
 * successes, and passes the same result on unchanged. An auth error logs the user out. A missing
 * post notifies ModerationObserver for the current site and thread. A success sends a new-post
 * broadcast or, for edits, an EditPostData broadcast that is built after the site's categories are
 * loaded.
 */
package com.cydanix.discussions.domain

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.discussions.api.response.DiscussionPostResponse
import com.cydanix.discussions.categories.CategoryManager
import com.cydanix.discussions.data.Category
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.EditPostData
import com.cydanix.discussions.data.creator.ReplyResult
import app.moderation.ModerationObserver
import com.cydanix.discussions.receiver.EditPostBroadcastReceiver
import com.cydanix.discussions.receiver.NewPostBroadcastReceiver
import com.cydanix.discussions.user.DiscussionUserProvider
import io.reactivex.functions.Function

class ReplyResultHandler(
    private val discussionData: DiscussionData,
    private val localBroadcastManager: LocalBroadcastManager,
    private val discussionUserProvider: DiscussionUserProvider,
    private val schedulerProvider: SchedulerProvider,
    private val categoryManager: CategoryManager
) {

    /**
     * The Function is meant for a map step and always returns its input, so downstream code sees
     * exactly what upstream emitted. actionType is captured when the Function is built, so each
     * chain needs a Function made for its own action.
     */
    fun handleResult(actionType: ActionType): Function<ReplyResult, ReplyResult> =
        Function { result ->
            when (result) {
                is ReplyResult.AuthError -> handleAuthError()
                is ReplyResult.PostNotFound -> handleRemovedThread()
                is ReplyResult.Success -> handleSuccess(result, actionType)
                // The other results need no side effect.
                else -> Unit
            }
            result
        }

    private fun handleAuthError() {
        discussionUserProvider.logout()
    }

    private fun handleRemovedThread() {
        // A null threadId gives false through the elvis, so neither a null nor an empty thread id
        // triggers a notification.
        if (discussionData.threadId?.isNotEmpty() ?: false) {
            ModerationObserver.getInstance().notifyChanged(
                discussionData.siteId,
                discussionData.threadId
            )
        }
    }

    private fun handleSuccess(result: ReplyResult.Success, actionType: ActionType) {
        // Only EDIT_THREAD and EDIT_REPLY count as edits; every other action type sends the
        // new-post broadcast.
        if (actionType == ActionType.EDIT_THREAD || actionType == ActionType.EDIT_REPLY) {
            handleSuccessEdit(result)
        } else {
            localBroadcastManager.sendBroadcast(
                NewPostBroadcastReceiver.getIntent(discussionData.siteId)
            )
        }
    }

    private fun handleSuccessEdit(result: ReplyResult.Success) {
        val response = result.response
        // The edit broadcast is asynchronous: categories load on the io scheduler and the intent
        // goes out on the main scheduler, after handleResult has already returned the result.
        categoryManager.categoryListObservable(discussionData.siteId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe { categories ->
                val category = categories.find { it.id == response.forumId }

                val data = EditPostData(
                    response.title ?: String.EMPTY,
                    response.rawContent,
                    category,
                    response.threadId ?: String.EMPTY,
                    response.postId ?: String.EMPTY,
                    response.lastEditor,
                    response.tags,
                    @Suppress("UNCHECKED_CAST") (response.jsonModel as Map<String, Any>),
                    response.attachments
                )
                localBroadcastManager.sendBroadcast(
                    EditPostBroadcastReceiver.getBroadcastIntent(data)
                )
            }
    }

}

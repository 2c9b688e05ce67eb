/*
 * Outcome of submitting a reply or an edit. Each failure kind is its own case, and only a success
 * carries the server's post response.
 */
package com.cydanix.discussions.data.creator

import com.cydanix.discussions.api.response.DiscussionPostResponse
import com.cydanix.discussions.data.permission.UserPermissions

sealed class ReplyResult {
    object OfflineError : ReplyResult()
    object FailedToCreatePost : ReplyResult()
    object AuthError : ReplyResult()
    object PostNotFound : ReplyResult()
    data class UserBlocked(val userPermissions: UserPermissions) : ReplyResult()
    data class Success(val response: DiscussionPostResponse) : ReplyResult()
    /**
     * The flag records whether the refused edit targeted a thread.
     */
    data class NotEditable(val isEditThread: Boolean) : ReplyResult()
}

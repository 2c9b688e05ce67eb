/*
 * Fetches the current user's discussions-scope permissions for a site and turns the first entry
 * into a ReplyResult explaining why a post action cannot go ahead. A failed response or an error
 * signal gives FailedToCreatePost.
 */
package com.cydanix.discussions.domain

import com.cydanix.discussions.api.ServicesDiscussionRequestProvider
import com.cydanix.discussions.data.creator.ReplyResult
import com.cydanix.discussions.data.permission.PermissionsScope
import com.cydanix.discussions.data.permission.UserPermissions
import com.cydanix.discussions.user.DiscussionUserProvider
import io.reactivex.Observable

class PermissionVerifier(
    private val userProvider: DiscussionUserProvider,
    private val discussionRequestProvider: ServicesDiscussionRequestProvider
) {

    fun verifyUser(siteId: String, actionType: ActionType): Observable<ReplyResult> {
        return discussionRequestProvider.getUserPermission(
            siteId,
            PermissionsScope.DISCUSSIONS.scope,
            userProvider.userId
        ).map {
            if (it.isSuccessful) {
                val permissionList = it.body()
                // A null or empty body gives a null permission, which parsePermission treats as
                // not blocked.
                val permission = permissionList?.firstOrNull()
                parsePermission(actionType, permission)
            } else {
                ReplyResult.FailedToCreatePost
            }
        }.onErrorReturn { ReplyResult.FailedToCreatePost }
    }

    private fun parsePermission(
        actionType: ActionType,
        userPermission: UserPermissions?
    ): ReplyResult {
        return when {
            // Blocking is checked before the action type, so a blocked user editing gets
            // UserBlocked; EDIT_REPLY by an unblocked user gives NotEditable(false), and
            // CREATE_THREAD gives FailedToCreatePost.
            userPermission?.isBlocked == true -> ReplyResult.UserBlocked(userPermission)
            actionType.isEdit() -> ReplyResult.NotEditable(actionType == ActionType.EDIT_THREAD)
            else -> ReplyResult.FailedToCreatePost
        }
    }

}

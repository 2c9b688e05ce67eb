/*
 * Checks whether the current user may perform a post action on a site. It fetches the user's
 * permissions for the discussions product, takes the first entry and maps it to a ReplyResult.
 * HTTP failures and thrown errors both become FailedToCreatePost.
 */
package app.discussions.post2

import com.cydanix.discussions.data.permission.UserPermissions
import io.reactivex.Observable
import ks.SessionActions
import social.api.SocialApi
import vp.ReplyResult
import xp.ProductType

class PostPermissionChecker(private val userProvider: SessionActions,
                            private val discussionRequestProvider: SocialApi) {

    /**
     * A block wins over the action type, and a null permission skips the block check; Permitted
     * carries true only for EDIT_THREAD.
     */
    private fun evaluatePermission(actionType: PostAction, userPermission: UserPermissions?): ReplyResult {
        return when {
            userPermission != null && userPermission.isBlocked -> ReplyResult.Blocked(userPermission)
            actionType.isEditAction() -> ReplyResult.Permitted(actionType == PostAction.EDIT_THREAD)
            else -> ReplyResult.FailedToCreatePost
        }
    }

    fun verifyUser(siteId: String, actionType: PostAction): Observable<ReplyResult> {
        // An empty or missing body yields a null permission, which is then treated as not blocked.
        return discussionRequestProvider.getBulkUserPermissions(siteId, ProductType.DISCUSSIONS.key(), userProvider.getUserId())
                .map {
                    if (it.isSuccessful) {
                        evaluatePermission(actionType, it.body()?.firstOrNull())
                    } else {
                        ReplyResult.FailedToCreatePost
                    }
                }
                .onErrorReturn(PermissionErrorFallback)
    }

    private object PermissionErrorFallback : (Throwable) -> ReplyResult {
        override fun invoke(it: Throwable): ReplyResult = ReplyResult.FailedToCreatePost
    }

}

/*
 * Requests a user's discussion permissions for a wiki and turns the first recognised badge name
 * into an icon resource, emitting it as BadgeState. The request runs on the io scheduler and
 * results arrive on main. Each failure ends in BadgeState.Empty: an unsuccessful response, a null
 * body, no matching entry, no known badge name, or a thrown error.
 */
package app.postpreview

import social.api.SocialApi
import discussions.badges.BadgeMapper
import com.cydanix.discussions.data.BadgeMapping
import com.cydanix.discussions.data.UserBadge
import io.reactivex.Observable
import com.midelin.core.scheduler.SchedulerProvider

class DefaultBadgeProvider(
    private val discussionRequestProvider: SocialApi,
    private val avatarResourceProvider: BadgeMapper,
    private val schedulerProvider: SchedulerProvider
) : BadgeProvider {

    override fun getUserBadge(userId: String, wikiId: String): Observable<BadgeState> {
        // The "discussions" argument scopes the request, and the same key selects the permission
        // list read below.
        return discussionRequestProvider.getUserPermissions(wikiId, "discussions", userId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .map { response ->
                var userBadge: UserBadge? = null
                if (response.isSuccessful) {
                    val permissions = response.body()
                    if (permissions != null) {
                        // Only the first entry matching both userId and wikiId is read. From its
                        // "discussions" list, the first name that is a key of BADGES_BY_NAME wins;
                        // with [a, b] where only b is a key, b is mapped.
                        userBadge = permissions.firstOrNull { it.userId == userId && it.wikiId == wikiId }
                            ?.permissions
                            ?.get("discussions")
                            ?.find { BadgeMapping.BADGES_BY_NAME.containsKey(it) }
                            ?.let { BadgeMapping.BADGES_BY_NAME[it] }
                    }
                }
                if (userBadge != null) {
                    BadgeState.Resource(avatarResourceProvider.getBadgeIconRes(userBadge))
                } else {
                    BadgeState.Empty
                }
            }
            .onErrorReturn { BadgeState.Empty }
    }
}

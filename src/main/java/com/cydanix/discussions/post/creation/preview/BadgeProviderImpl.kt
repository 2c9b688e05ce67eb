/*
 * Looks up a user's badge by requesting discussion-scope permissions for the user on a wiki. The
 * first entry matching both ids is used, and its first permission known to BADGES_MAP is mapped to
 * an avatar resource id. The request runs on the io scheduler and its results are delivered on
 * main. An unsuccessful response, a null body, no matching entry, no known permission or a stream
 * error each produce BadgeResponse.Empty rather than an error.
 */
package com.cydanix.discussions.post.creation.preview

import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.discussions.api.ServicesDiscussionRequestProvider
import com.cydanix.discussions.avatar.AvatarResourceProvider
import com.cydanix.discussions.data.BADGES_MAP
import io.reactivex.Observable
import javax.inject.Inject

class BadgeProviderImpl @Inject constructor(
    private val discussionRequestProvider: ServicesDiscussionRequestProvider,
    private val avatarResourceProvider: AvatarResourceProvider,
    private val schedulerProvider: SchedulerProvider
): BadgeProvider {

    private companion object {
        /**
         * Serves both as the request scope and as the key into each entry's permissions map.
         */
        const val SCOPE = "discussions"
    }

    override fun getUserBadge(userId: String, wikiId: String): Observable<BadgeResponse> {
        return discussionRequestProvider.getUserPermission(wikiId, SCOPE, userId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .map { response ->
                response.body()?.takeIf { response.isSuccessful }?.let { permissions ->
                    val badgeUrl = permissions
                        .firstOrNull { it.userId == userId && it.wikiId == wikiId }
                        ?.permissions?.get(SCOPE)
                        ?.firstOrNull { BADGES_MAP.containsKey(it) }
                        ?.let { BADGES_MAP[it] }
                    badgeUrl?.let { BadgeResponse.Resource(avatarResourceProvider.getAvatarResource(it)) } ?: BadgeResponse.Empty
                } ?: BadgeResponse.Empty
            }
            .onErrorReturn { BadgeResponse.Empty }
    }
}

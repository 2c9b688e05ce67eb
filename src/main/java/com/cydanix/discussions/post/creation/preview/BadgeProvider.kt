package com.cydanix.discussions.post.creation.preview

import io.reactivex.Observable

/**
 * Contract for fetching a user's badge on a given wiki as a stream.
 */
interface BadgeProvider {
    fun getUserBadge(userId: String, wikiId: String): Observable<BadgeResponse>
}

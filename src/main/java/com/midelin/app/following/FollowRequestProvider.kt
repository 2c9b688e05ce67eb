/*
 * Sends one follow and unfollow request for interest ids. It then turns the server reply into a
 * response that repeats the ids that were sent.
 */
package com.midelin.app.following

import com.midelin.app.api.MobileFandomService
import com.midelin.app.api.interests.InterestsFollowPayload
import com.midelin.app.api.interests.InterestsFollowResponse

import io.reactivex.Single

class FollowRequestProvider(
    private val mobileFandomService: MobileFandomService
) {

    fun followInterests(
        idsToFollow: List<String> = listOf(),
        idsToUnfollow: List<String> = listOf()
    ): Single<InterestsFollowResponse> {
        return mobileFandomService.followInterests(
            InterestsFollowPayload(
                add = idsToFollow,
                remove = idsToUnfollow
            )
        ).map { followInterestsResponse ->
            if (!followInterestsResponse.isSuccessful) {
                // Throwing inside map makes the returned Single end with onError carrying this
                // exception instead of a value.
                throw IllegalStateException("Could not perform follow request")
            }

            // The ids come from the caller's arguments, not from the server body, so they report
            // what was requested.
            return@map InterestsFollowResponse(
                followedIds = idsToFollow,
                unfollowedIds = idsToUnfollow
            )
        }
    }
}

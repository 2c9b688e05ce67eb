/*
 * Sends the ids to follow and to unfollow in one payload and maps the HTTP reply. A 2xx reply
 * gives a response that carries the same two lists back, and any other status becomes an error on
 * the returned Single.
 */
package interests

import app.di.FandomService
import app.interests2.InterestsFollowResponse
import com.midelin.app.api.interests.InterestsFollowPayload
import io.reactivex.Single
import retrofit2.Response

class InterestsFollower(private val mobileFandomService: FandomService) {
    fun followInterests(idsToFollow: MutableList<String>, idsToUnfollow: MutableList<String>): Single<InterestsFollowResponse> {
        return mobileFandomService.followInterests(InterestsFollowPayload(idsToFollow, idsToUnfollow))
                .map(FollowResponseMapper(idsToFollow, idsToUnfollow))
    }

    private class FollowResponseMapper(private val idsToFollow: MutableList<String>, private val idsToUnfollow: MutableList<String>) : Function1<Response<Void>, InterestsFollowResponse> {
        override fun invoke(response: Response<Void>): InterestsFollowResponse {
            if (response.isSuccessful()) {
                // The response body is Void, so the result is built only from the lists that were
                // sent.
                return InterestsFollowResponse(idsToFollow, idsToUnfollow)
            } else {
                // Throwing inside map makes RxJava deliver this exception as the Single's error.
                throw IllegalStateException("Could not perform follow request")
            }
        }
    }
}

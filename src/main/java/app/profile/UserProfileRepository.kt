/*
 * Loads a user's profile (another user's by id, or the signed-in user's own) through the fandom
 * service and turns the reply into a UserProfileResult. Both loaders share one response mapper and
 * one error mapper. A 2xx response with a body becomes Success, with each API interest converted
 * by InterestDetailsMapper. Any other completed response becomes Failure. Thrown errors become
 * Offline or Failure based on connectivity at the time the error is handled.
 */
package app.profile

import app.interests7.InterestDetailsMapper
import app.network.ConnectivityChecker
import app.di20.ServiceProvider
import com.midelin.app.api.wiki.ProfileResponse
import retrofit2.Response
import io.reactivex.Single

class UserProfileRepository(
        private val userSessionManager: ServiceProvider,
        private val connectionManager: ConnectivityChecker,
        private val interestDetailsMapper: InterestDetailsMapper
) {

    private fun mapUserProfileResult(apiResponse: Response<ProfileResponse>): UserProfileResult {
        val profileResponse = apiResponse.body()

        // An empty body on a 2xx status is treated as Failure, not as an empty profile.
        return if (apiResponse.isSuccessful && profileResponse != null) {
            UserProfileResult.Success(
                    UserProfile(profileResponse.username,
                            profileResponse.bio,
                            profileResponse.avatarUrl,
                            profileResponse.interests.map {
                                // Interests keep the API's order, and an empty list maps to an
                                // empty list.
                                interestDetailsMapper.toInterestDetails(it)
                            }
                    )
            )
        } else {
            UserProfileResult.Failure()
        }
    }

    // A request error counts as a failure while online, otherwise as being offline
    private fun mapUserProfileError(error: Throwable): UserProfileResult = if (connectionManager.isOnline()) {
        // Non-2xx responses are handled by mapUserProfileResult, so only thrown errors reach this
        // check.
        UserProfileResult.Failure()
    } else {
        UserProfileResult.Offline()
    }

    fun loadUserProfile(userId: String): Single<UserProfileResult> {
        // Loads the profile of the user with this id.
        val single = userSessionManager.fandomService.getUserProfile(userId, false)
        // Map the response, and turn an error into an error result
        return single.map(this::mapUserProfileResult)
                .onErrorReturn(this::mapUserProfileError)
    }

    fun loadOwnProfile(): Single<UserProfileResult> {
        // Loads the signed-in user's profile, which needs no id.
        val single = userSessionManager.fandomService.getMyProfile(false)
        // Map the response, and turn an error into an error result
        return single.map(this::mapUserProfileResult)
                .onErrorReturn(this::mapUserProfileError)
    }
}

/*
 * Fetches a user's profile over the network and turns every outcome into a UserProfileResult, so
 * callers never get an error signal from the Single. Both public methods share one pipeline. The
 * HTTP response becomes Success only when the status is successful and the body is present. A
 * thrown error becomes Error or NetworkError, depending on connectivity at that moment.
 */
package com.midelin.app.profile

import com.midelin.app.api.wiki.ProfileResponse
import com.midelin.app.interest.api.InterestDetailsMapper
import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.shared.ConnectionManager
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response

class ProfileLoader @Inject constructor(
    private val userSessionManager: UserSessionManager,
    private val connectionManager: ConnectionManager,
    private val interestDetailsMapper: InterestDetailsMapper
) {

    fun getCurrentUserProfile(): Single<UserProfileResult> =
        userSessionManager.mobileFandomService()
            .currentUserProfile(false)
            .map(::mapUserProfileResult)
            .onErrorReturn(::mapUserProfileError)

    fun getUserProfile(userId: String): Single<UserProfileResult> =
        userSessionManager.mobileFandomService()
            .userProfile(userId, false)
            .map(::mapUserProfileResult)
            .onErrorReturn(::mapUserProfileError)

    private fun mapUserProfileResult(httpResponse: Response<ProfileResponse>): UserProfileResult {
        val response = httpResponse.body()

        // A non-successful status and a null body both give the generic Error. For example, a 404
        // gives Error, never NetworkError.
        return if (httpResponse.isSuccessful && response != null) {
            // Each raw interest goes through the mapper in list order. An empty list gives a
            // profile with no interests rather than a failure.
            val interests = response.interests.map {
                interestDetailsMapper.map(it)
            }

            val userProfile = UserProfile(
                username = response.username,
                bio = response.bio,
                avatarUrl = response.avatarUrl,
                interests = interests
            )

            UserProfileResult.Success(userProfile)
        } else {
            UserProfileResult.Error()
        }
    }

    private fun mapUserProfileError(error: Throwable): UserProfileResult {
        // Connectivity is read when the error arrives, and the throwable itself is not inspected.
        // So a failure while connected is reported as a plain Error.
        return if (connectionManager.isConnected()) {
            UserProfileResult.Error()
        } else {
            UserProfileResult.NetworkError()
        }
    }

}

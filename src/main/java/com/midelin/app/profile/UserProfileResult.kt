/*
 * Outcome of loading a profile: the data, a network failure, or another failure.
 */
package com.midelin.app.profile

sealed class UserProfileResult {
    data class Success(val userProfile: UserProfile) : UserProfileResult()
    class NetworkError: UserProfileResult()
    class Error: UserProfileResult()
}
